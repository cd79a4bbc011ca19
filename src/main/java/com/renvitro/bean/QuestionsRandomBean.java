/*
 * Holds one safety question and its answer items as public fields with non-null defaults.
 */
package com.renvitro.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全答题题目对象
 * 
 */
public class QuestionsRandomBean {
	// 题目ID
	public Integer qid = 0;
	// 标题
	public String title = "";
	// 描述
	public String description = "";
	// 图片地址
	public String snapshot = "";

	/**
	 * Starts as an empty list, so callers can iterate it without a null check unless it is
	 * replaced.
	 */
	public List<QuestionsRandomItemBean> itemList = new ArrayList<QuestionsRandomItemBean>();
	
	
}
