/*
 * Response holding recharge accounts in a list that starts empty rather than null, plus the JSON
 * string.
 */
package com.renvitro.service.server.bean;

import com.renvitro.bean.RechargeListBean;
import com.renvitro.service.server.base.AbstractRspBean;

import java.util.ArrayList;
import java.util.List;

public class RspRechargeListBean extends AbstractRspBean
{
	public List<RechargeListBean> rechargeLists = new ArrayList<RechargeListBean>();
	public String rechargeListJsonString = "";
}
