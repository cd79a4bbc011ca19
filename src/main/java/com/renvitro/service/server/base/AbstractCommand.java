/*
 * Base class for commands. setCommand stores the code and request bean, then copies shared header
 * constants into a fresh ReqHeadBean that subclasses can use when they build a request. Two
 * helpers turn response bytes into a string and escape backslashes and single quotes.
 */
package com.renvitro.service.server.base;

import com.renvitro.service.server.CommandConstants;
import com.renvitro.service.server.bean.ReqHeadBean;

import org.json.JSONObject;

public abstract class AbstractCommand implements ICommand {
	
	public String head = "";
	public String body = "";

	public int code = 0;
	
	public IRequsetBean requsetBean;
	
	public JSONObject totalJsonObj = new JSONObject();
	
	public JSONObject bodyJsonObj = new JSONObject();

	public ReqHeadBean reqHeadBean = new ReqHeadBean();

	@Override
	public void setCommand(int code, IRequsetBean requsetBean) {
		this.code = code;
		this.requsetBean = requsetBean;
		
		// 处理头信息
		reqHeadBean.ip = CommandConstants.MyReqHeadBean.ip;
		reqHeadBean.uniqueId = CommandConstants.MyReqHeadBean.uniqueId;
		reqHeadBean.otherInfo = CommandConstants.MyReqHeadBean.otherInfo;
		reqHeadBean.ver = CommandConstants.MyReqHeadBean.ver;
		reqHeadBean.version = CommandConstants.MyReqHeadBean.version;
		reqHeadBean.platform = CommandConstants.MyReqHeadBean.platform;
		// The header's command code comes from the argument, not from the shared constants, so
		// each command instance carries its own code.
		reqHeadBean.commandCode = code;
	}
	
	/**
	 * Decodes with the platform default charset; no characters are replaced here.
	 */
	public String toStringAndReplaceChars(byte[] rspByte) {
		return new String(rspByte);
	}
	
	/**
	 * The order of the steps matters: backslashes are doubled first, so the backslash later added
	 * before a quote is not doubled again. Traced through the three steps, a\/b'c becomes a\\/b'c,
	 * then a\/b'c, then a\/b\'c.
	 */
	public String replaceChars(String temp) {
		String result = temp.replace("\\", "\\\\");
        temp = result.replace("\\/", "/");
        result = temp.replace("'", "\\'");
        return result;
	}
	
}
