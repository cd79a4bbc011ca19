/*
 * Response carrying the registered user's uid, zero until set.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspRegistBean extends AbstractRspBean
{
	public int uid = 0;
}
