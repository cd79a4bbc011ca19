/*
 * Response whose recommend list starts null, unlike the other list responses here, plus the JSON
 * string.
 */
package com.renvitro.service.server.bean;

import com.renvitro.bean.RecommendListBean;
import com.renvitro.service.server.base.AbstractRspBean;

import java.util.List;

public class RspRecommendListBean extends AbstractRspBean
{
	public List<RecommendListBean> recommendLists = null;
	public String recommendListJsonString = "";
}
