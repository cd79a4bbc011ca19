/*
 * Carries the outcome of a service call: a success flag, a message, the numeric response code, the
 * response body and an optional parent-and-baby record. Message and body can be set here but have
 * no getter.
 */
package cn.norlatia.bean;

import com.renvitro.service.server.bean.RspParentAndBabyInfoBean;

/**
 * The outcome of a service call: success, the server's message, code and body.
 */
public class ResultVO {
	private boolean success;
	private String message;
	private int responseCode;
	private String responseBody;
	/**
	 * Null unless the call returned a parent-and-baby record; AccountTest reads it after
	 * UserService.getParentAndBabyInfo.
	 */
	private RspParentAndBabyInfoBean parentAndBabyInfoBean;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}

	public RspParentAndBabyInfoBean getParentAndBabyInfoBean() {
		return parentAndBabyInfoBean;
	}

	public void setParentAndBabyInfoBean(RspParentAndBabyInfoBean parentAndBabyInfoBean) {
		this.parentAndBabyInfoBean = parentAndBabyInfoBean;
	}
}
