/*
 * Response carrying one integer status, zero until the answer sets it.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspParentPwdVerifyBean extends AbstractRspBean
{
	public int status = 0;
}
