/*
 * Request bean adding no fields to the inherited request base.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;

public class ReqParentControlLocaltimeReadBean extends AbstractRequestBean
{
	//家长控制：本地时间段：读取
	
}
