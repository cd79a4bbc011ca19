/*
 * One recharge record; every field starts at zero or empty, never null.
 */
package com.renvitro.bean;

/**
 * 充值记录对象
 */
public class RechargeListHistoryBean {
	public String time = "";
	public int subject = 0;
	public double amount = 0;
	public String method = "";
	public String status = "";
}
