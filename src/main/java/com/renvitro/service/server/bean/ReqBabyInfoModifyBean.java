/*
 * Request carrying the baby's name, interest, sex, birthday and head, all serialised;
 * RspParentAndBabyInfoBean.setBabyInfo copies these same five fields.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqBabyInfoModifyBean extends AbstractRequestBean
{
	@JSONValue
	public String babyName = "";
	@JSONValue
	public String babyInterest = "";
	@JSONValue
	public int babySex = 0;
	@JSONValue
	public String babyBirthday = "";
	@JSONValue
	public String head = "";
}
