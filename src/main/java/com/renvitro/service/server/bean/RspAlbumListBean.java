/*
 * Response holding the parsed albums in a list that starts empty, not null, alongside the JSON
 * text.
 */
package com.renvitro.service.server.bean;

import com.renvitro.bean.AlbumInfoBean;
import com.renvitro.service.server.base.AbstractRspBean;

import java.util.ArrayList;

public class RspAlbumListBean extends AbstractRspBean
{
	public ArrayList<AlbumInfoBean> albumLists = new ArrayList<AlbumInfoBean>();
	public String albumListJsonString = "";
}
