package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

/**
 * AbstractCommand.setCommand overwrites ip, uniqueId, otherInfo, ver, version, platform and
 * commandCode, so those defaults here are replaced for every command.
 */
public class ReqHeadBean extends AbstractRequestBean
{
  @JSONValue
  public int commandCode = 0;// 协议号
  @JSONValue
  public String timestamp = "";// 时间戳 服务器时间
  @JSONValue
  public String rd = "";// 随机数
  @JSONValue
  public String sig = "";// 签名
  @JSONValue
  public double ver = 4.0;// 协议编号
  @JSONValue
  public String version = "1.0.03";// 软件版本号
  @JSONValue
  public String platform = "gpadtv";// apad：个人台，tv：电视
  @JSONValue
  public String vpn = "";// 运营商
  @JSONValue
  public int screenWidth = 0;// 屏幕宽度
  @JSONValue
  public int screenHeight = 0;// 屏幕高度
  @JSONValue
  public String uniqueId = "";// 唯一码 imei mac android
  @JSONValue
  public String otherInfo = "huanwang";// 其他信息 用于IOS验证
  @JSONValue
  public String sessionId = "";// session id
  @JSONValue
  public int uid = 0;// 用户ID
  @JSONValue
  public String ip = "";// IP地址 Ipv4
  public ReqHeadBean() {
  }
}
