package com.renvitro.bean;

import java.io.Serializable;

/**
 * 视频信息
 * 
 * 
 */
public class VideoInfo implements Serializable{
	
	//专辑ID
	public int aid = 0;
	//视频ID
	public int vid = 0;
	//名称
	public String name = "";
	//截屏
	public String snapshot = "";
    //星级
	public double startLevel = 0;
	//摘要
	public String summary = "";
	//时长
	public String time = "";
	//导演
	public String director = "";
    //主演
	public String starring = "";
	//第几集
	public int episode = 1;
	public String years = "2011";
	//是否收藏
	public boolean isCollected = false;
	//提交时间
	public String submitTime = "2011-01-01 18:08";
	//视频地址
	public String videoUrl = "";
	//是否锁定
	public boolean isLocked = true;
	//点播位置
	public int pointAt = 0;

	public String albumName;

	public int totalCount;

}
