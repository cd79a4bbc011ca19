/*
 * Pairs an album id and name with its total count; defaults zero or empty.
 */
package com.renvitro.bean;

/**
 * 收藏专辑的集数信息
 */
public class VideoTotalInfo {
	public int aid = 0;
	public String albumName = "";
	public int totalCount = 0;
}
