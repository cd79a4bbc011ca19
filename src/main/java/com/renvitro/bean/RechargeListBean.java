/*
 * Holds one recharge account's name, status, VIP expiry, two URLs and its history, all starting
 * empty rather than null.
 */
package com.renvitro.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值帐户对象
 */
public class RechargeListBean {
	public String accountName = "";
	public String accountStatus = "";
	public String vipExpire = "";
	public String creditURL = "";
	public String diankaURL = "";
	public List<RechargeListHistoryBean> rechargeListHistorys = new ArrayList<RechargeListHistoryBean>();
}
