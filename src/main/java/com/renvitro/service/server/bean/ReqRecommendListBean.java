/*
 * Request bean carrying a user id for the recommendation list, which is zero by default.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqRecommendListBean extends AbstractRequestBean
{
  //获取推荐列表
        @JSONValue
        public int uid = 0;//用户id
}
