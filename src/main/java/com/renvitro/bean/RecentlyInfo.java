/*
 * Holds one watched-video record as public fields. The class is marked @JSONEntity and every field
 * @JSONValue for the project's JSON annotations.
 */
package com.renvitro.bean;

import com.renvitro.utils.json.annotation.JSONEntity;
import com.renvitro.utils.json.annotation.JSONValue;

/**
 * 视听信息
 * 
 */
@JSONEntity
public class RecentlyInfo {

	//视频ID
	@JSONValue
	public int vid = 0;
	//专辑名
	@JSONValue
	public String albumName = "";
	//视频名
	@JSONValue
	public String videoName = "";
	//序号
	@JSONValue
	public int episode = 0;
	//专辑ID
	@JSONValue
	public int aid = 0;
	//点播位置
	@JSONValue
	public int pointAt = 0;
	//星级
	@JSONValue
	public double startLevel = 0;
	
	@JSONValue
	public String snapshot = "";


}
