/*
 * Response with a single count, zero by default.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspRechargeCountBean extends AbstractRspBean
{
	public int count = 0;
}
