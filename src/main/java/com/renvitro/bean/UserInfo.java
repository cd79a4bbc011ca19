/*
 * Plain holder for a user's login details and viewing-control settings as public fields with
 * defaults. It mixes wrapper types (Boolean, Integer), which can also hold null, with primitives.
 */
package com.renvitro.bean;

/**
 * 用户登录信息
 * 
 */
public class UserInfo {

	//用户ID
	public int uid = 0;
	//用户名称
	public String name = "";
	//登录密码
	public String logonPwd = "";
	//家长密码
	public String ParentPwd = "";
	//是否记住密码
	public boolean rememberLogonPwd = false;
	//是否自动登录
	public boolean autoLogon = false;
	//登录时间
	public String logonTime = "";
	//每天观影时长
	public String watchTime = "";
	//观影间隔
	public String watchInterval = "";
	//安全答题是否开启
	public Boolean questionOpen = false;
	//观影时长控制第一次提示
	public Integer watchTimeInt = 3600;
	//观影连续使用提示时长
	public Integer watchIntervalInt = 0;

	/**
	 * Both watch counters are longs that start at 0, unlike the String watch settings above.
	 */
	public long nextWatchTime = 0;
	
	public long hadWatchTime = 0;
	
	/**
	 * Declared as a Boolean wrapper, so unlike the primitive flags it can be null if assigned so.
	 */
	public Boolean notifyOpen = false;
	
	public int systemMsgId = 0;
	
	/**
	 * Defaults to true, while questionOpen and notifyOpen default to false.
	 */
	public boolean watchTimeOpen = true;
	
}
