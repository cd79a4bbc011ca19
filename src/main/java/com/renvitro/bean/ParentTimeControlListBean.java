package com.renvitro.bean;

/**
 * 使用时间控制List<Object>对象
 */
public class ParentTimeControlListBean {

	//开始时间
	public String startTime = "";
	//结束时间
	public String endTime = "";
}
