/*
 * Response bean describing an app version: version name, size, update time, language, store and
 * download addresses, resolution, device type, update type and description.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspVersionBean extends AbstractRspBean
{
  /**
   * Defaults to 1.2.1 rather than empty, so a bean that is never filled still reports that
   * version.
   */
  public String version = "1.2.1";
  public double size = 0;
  public String updateTime = "";
  public String lang = "";
  public String storeUrl = "";
  public String downloadUrl = "";
  public String resolution = "";
  public String mobileType = "";
  public int updateType = 0;//0全量1 增量2，必要更新
  public String description = "";
}
