package com.renvitro.bean;

/**
 * 频道信息
 * 
 */
public class ChannelInfo {

	//名称
	public String name = "";
	//ID
	public int cid = 0;

	
}
