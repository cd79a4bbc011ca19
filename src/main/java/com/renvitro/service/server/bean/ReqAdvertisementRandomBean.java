/*
 * Request bean for a random advertisement. Position defaults to 3 and resolution to 2, within the
 * ranges noted on each field.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqAdvertisementRandomBean extends AbstractRequestBean
{
  //获取某一区域的随机广告
        @JSONValue
        public int position = 3;//广告位置 (1-7)
        @JSONValue
        public int resolution = 2;//分辨率 (1-5)
}
