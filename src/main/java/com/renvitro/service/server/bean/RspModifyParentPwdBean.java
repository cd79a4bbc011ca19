/*
 * Response with no fields of its own beyond its base class.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspModifyParentPwdBean extends AbstractRspBean
{
}
