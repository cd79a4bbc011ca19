/*
 * Request whose only JSON field is the integer age, default 0.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqQuestionsRandomBean extends AbstractRequestBean
{
	@JSONValue
	public int age = 0;
}
