/*
 * Request bean carrying one flag for online time control, which is false unless the caller sets
 * it.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqParentControlOnlinetimeSaveBean extends AbstractRequestBean
{
	//家长控制：在线时间段：保存
	@JSONValue
	public boolean open = false;//是否开启在线时间控制  必传参数
	
}
