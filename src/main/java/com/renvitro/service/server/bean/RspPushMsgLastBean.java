/*
 * Response bean with an id, content text and a redirect address.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspPushMsgLastBean extends AbstractRspBean
{
  /**
   * The id is a boxed Integer, so, unlike an int field, it can be set to null.
   */
  public Integer id = 0;
  public String content = "";
  public String redirect = "";
}
