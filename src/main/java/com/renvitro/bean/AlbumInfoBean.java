/*
 * Serializable holder for one album's fields. Each field gets a default, so unset values read as
 * empty strings, zeros, or the boolean defaults.
 */
package com.renvitro.bean;

import java.io.Serializable;

/**
 * 专辑bean
 * 
 */
public class AlbumInfoBean  implements Serializable{
    
	/**
	 * Fixed serialization id for this class's serialized form.
	 */
	private static final long serialVersionUID = 1L;
	//专辑截图
	public String snapshot = "";
    //专辑级别
	public double startLevel = 0;
	//专辑名称
	public String name = "";
	//所属栏目名
	public String channelNames = "";
	//专辑描述
	public String description = "";
	//导演
	public String director = "";
	//播放次数
	public int playtimes = 0;
	//子集总数
	public int totalCount = 0;
	//专辑ID
	public int aid = 0;
	//年代
	public String years = "";

	public int type = 0;
	
	/**
	 * Defaults to true, so a new instance reads as collected until set otherwise.
	 */
	public boolean isCollected = true;
	
	public boolean vip = false;

}
