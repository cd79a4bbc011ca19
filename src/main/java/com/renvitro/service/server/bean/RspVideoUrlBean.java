/*
 * Response bean holding three playback addresses, one for each quality level, each empty unless
 * filled.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspVideoUrlBean extends AbstractRspBean
{
        public String v360 = "";//流畅模式视频的视频播放地址
        public String v480 = "";//标清模式视频的视频播放地址
        public String v720 = "";//高清模式视频的视频播放地址  没有就传“”
}
