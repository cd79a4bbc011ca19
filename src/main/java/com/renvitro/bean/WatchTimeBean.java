package com.renvitro.bean;

/**
 * 观影时间控制
 * 
 */
public class WatchTimeBean {
	//开始时间
	public String startTime = "00:00";
	//结束时间
	public String endTime = "00:00";
	
}
