/*
 * Request bean carrying one time range as HH:MM start and end strings; both are empty until set,
 * although both are marked required.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqParentTimeControlAddBean extends AbstractRequestBean
{
	//家长控制：时间限制列表添加
	@JSONValue
	public String startTime = "";//起始时间HH:MM   必传参数
	@JSONValue
	public String endTime = "";//结束时间HH:MM   必传参数
}
