/*
 * Request with no annotated fields, so its JSON object is empty.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;

public class ReqUserStatusBean extends AbstractRequestBean
{
}
