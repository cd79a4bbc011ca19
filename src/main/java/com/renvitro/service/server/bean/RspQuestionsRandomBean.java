/*
 * Response holding the parsed questions in a list that starts empty, plus a string for the JSON
 * text.
 */
package com.renvitro.service.server.bean;

import com.renvitro.bean.QuestionsRandomBean;
import com.renvitro.service.server.base.AbstractRspBean;

import java.util.ArrayList;
import java.util.List;

public class RspQuestionsRandomBean extends AbstractRspBean
{
	public List<QuestionsRandomBean> questionsRandom = new ArrayList<QuestionsRandomBean>();
	public String questionsJSONSTRIG = "";
}
