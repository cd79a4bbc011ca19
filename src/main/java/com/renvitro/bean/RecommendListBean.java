package com.renvitro.bean;

import java.io.Serializable;

/**
 * 推荐列表对象
 * 
 */
public class RecommendListBean  implements Serializable {
	
	//图片名
	public String snapshot = "";
	//描述摘要
	public String summary = "";
	//文件名标题名称
	public String name = "";
	//类型，新片或者专辑
	public String type = "";
	//专辑ID
	public int aid = 0;
	//排行ID
	public int rid = 0;


}
