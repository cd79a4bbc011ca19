package com.renvitro.bean;

/**
 * 安全答题选项对象
 */
public class QuestionsRandomItemBean {
	// 选项
	public String item = "";
	// 是否正确答案
	public boolean correct = false;
}
