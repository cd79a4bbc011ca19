/*
 * Response bean adding one disable flag, false by default, to the base fields.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspAdvertisementDisableBean extends AbstractRspBean
{
  public boolean disable = false;
}
