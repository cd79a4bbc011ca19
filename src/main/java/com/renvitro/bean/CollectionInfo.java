package com.renvitro.bean;

/**
 * 收藏信息
 * 
 */
public class CollectionInfo {

	//文件名标题名称
	public String name = "";
	//描述摘要
	public String summary = "";
	//序号
	public int sid = 0;


}
