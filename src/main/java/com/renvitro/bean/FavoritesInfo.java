package com.renvitro.bean;

import com.renvitro.utils.json.annotation.JSONEntity;
import com.renvitro.utils.json.annotation.JSONValue;

/**
 * 专辑收藏信息
 * 
 * 
 */
@JSONEntity
public class FavoritesInfo {

	//用户ID
	@JSONValue
	public int uid = 0;
	//专辑ID
	@JSONValue
	public int aid = 0;
	//文件名标题名称
	@JSONValue
	public String name = "";
	//视频数量
	@JSONValue
	public int totalCount = 0;
	//序号
	public int fid = 0;


}
