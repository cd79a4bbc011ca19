/*
 * Request with seven serialised parent and address strings, each empty by default;
 * RspParentAndBabyInfoBean.setParentInfo copies all seven into the stored record.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqParentInfoModifyBean extends AbstractRequestBean
{
	@JSONValue
	public String parentName = "";
	@JSONValue
	public String parentPhone = "";
	@JSONValue
	public String parentEmail = "";
	@JSONValue
	public String parentZip = "";
	@JSONValue
	public String address = "";
	@JSONValue
	public String province = "";
	@JSONValue
	public String city = "";
}
