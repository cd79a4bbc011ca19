/*
 * Request carrying account and password, both serialised; AccountTest fills them when registering
 * a new account.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqRegistBean extends AbstractRequestBean
{
	@JSONValue
	public String account = "";
	@JSONValue
	public String password = "";
}
