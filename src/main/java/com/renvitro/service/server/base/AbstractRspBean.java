/*
 * Base response holding a code, its info text and a body string, which start as zero or empty.
 */
package com.renvitro.service.server.base;

public abstract class AbstractRspBean {
	public int RESPONSECODE = 0;
	public String RESPONSE_CODE_INFO = "";
	public String RESPONSEBODY = "";
}
