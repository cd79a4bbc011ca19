/*
 * Request bean for a video list query. It carries album and column ids, a search name, and paging
 * by start offset and limit, all zero or empty by default.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqVideoListBean extends AbstractRequestBean
{
        //aid  专辑id 
        @JSONValue
        public int aid = 0;
        //cid  栏目id
        @JSONValue
        public int cid = 0;
        //searchName  检索名称
        @JSONValue
        public String searchName = "";
        //start  起始
        @JSONValue
        public int start = 0;
        //limit  返回数量
        @JSONValue
        public int limit = 0;
        
}
