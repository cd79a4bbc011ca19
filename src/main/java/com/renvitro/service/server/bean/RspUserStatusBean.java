/*
 * Response carrying an integer accountStatus, zero until the answer sets it.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspUserStatusBean extends AbstractRspBean
{
	public int accountStatus = 0;
}
