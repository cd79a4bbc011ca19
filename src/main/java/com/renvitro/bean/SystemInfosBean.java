/*
 * Stored system details; strings start empty and numbers at zero, never null.
 */
package com.renvitro.bean;

/**
 * 系统信息对象
 */
public class SystemInfosBean {
	public String version = "";
	public String create_time = "";
	public int view_intrduce = 0;
	// 最后读取的系统消息ID
	public int systemMsgId = 0;
}
