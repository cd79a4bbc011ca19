/*
 * Response bean adding an open flag for local time control, false by default.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspParentControlLocaltimeReadBean extends AbstractRspBean
{
        public boolean open = false;//当前是否开启家长控制功能
        
}
