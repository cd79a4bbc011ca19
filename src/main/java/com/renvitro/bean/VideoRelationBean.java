/*
 * Fields of the video being played, defaulting to zero or empty strings, never null.
 */
package com.renvitro.bean;

/**
 * 播放中视频的相关信息
 */
public class VideoRelationBean {
	public int vid = 0;
	public int aid = 0;
	public String albumName = "";
	public String videoName = "";
	public String aSnapshot = "";
	public int startLevel = 0;
	public int episode = 0;
}
