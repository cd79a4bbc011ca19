/*
 * Response with a single integer status, defaulting to zero.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspUserPGPwdStatusBean extends AbstractRspBean
{
	public int status = 0;
}
