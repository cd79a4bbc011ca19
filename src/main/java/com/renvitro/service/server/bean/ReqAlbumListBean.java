package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

/**
 * Defaults ask from offset 0 with no limit, all channels, no search text, mode "new".
 */
public class ReqAlbumListBean extends AbstractRequestBean
{
        
        @JSONValue
        public int start = 0;//起始（0）
        @JSONValue
        public int limit = 0;//返回数量（0：不限制）
        @JSONValue
        public String searchName = "";//检索名称 搜索 albumName like keyword
        @JSONValue
        public int cid = 0;//(第一层频道 0:全部 1：影视 2：少儿 3：综艺 4：资讯 5：娱乐)
        @JSONValue
        public int aid = 0;//专辑id
        @JSONValue
        public String mode = "new";//模式（new：最新  this：专辑）
}
