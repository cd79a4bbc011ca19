package com.renvitro.service.server;

import com.renvitro.service.server.bean.ReqHeadBean;

public class CommandConstants {
	/** The request head of this device, filled by SystemInitialization and copied into every command. */
	public static ReqHeadBean MyReqHeadBean = new ReqHeadBean();
	/** The current (cid 0) album list. */
	public static final int CMD_CURRENT_ALBUM_LIST = 216;
}
