/*
 * Request bean carrying an account name and a password as @JSONValue fields, both empty by
 * default.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqLoginBean extends AbstractRequestBean
{
	@JSONValue
	public String account = "";//登录名
	@JSONValue
	public String password = "";//密码
}
