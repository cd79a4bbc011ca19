/*
 * Response holding one parsed album, null until set, and its JSON text.
 */
package com.renvitro.service.server.bean;

import com.renvitro.bean.AlbumInfoBean;
import com.renvitro.service.server.base.AbstractRspBean;

public class RspAlbumBean extends AbstractRspBean
{
	public AlbumInfoBean albumInfoBean = null;
	public String albumJsonString = "";
}
