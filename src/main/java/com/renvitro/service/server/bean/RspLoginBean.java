/*
 * Response bean adding a user id, zero by default, to the base fields.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspLoginBean extends AbstractRspBean
{
	public int uid = 0;//用户ID
}
