/*
 * Request carrying the new login password as its single serialised field, default empty.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqModifyLogonPwdBean extends AbstractRequestBean
{
	@JSONValue
	public String password = "";
}
