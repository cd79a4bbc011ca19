/*
 * Holds one user's locally kept session state: a login flag, numeric id, account and password, a
 * cached parent-and-baby info response with a flag for whether it has been loaded, a login time
 * string, and four on/off setting switches. Each field has a plain getter and setter, and nothing
 * here checks or stores values.
 */
package cn.norlatia.bean;

import com.renvitro.service.server.bean.RspParentAndBabyInfoBean;

public class UserInfoLocal {

	private boolean isLogin;
	private int userId;
	private String account;
	private String password;
	/**
	 * Nothing in this class keeps this flag in step with parentAndBabyInfoBean; each is set on its
	 * own.
	 */
	private boolean isLoadParentAndBabyInfo;
	private RspParentAndBabyInfoBean parentAndBabyInfoBean;
	private String loginTime;
	/**
	 * SystemLocalService sets the question, watch-time and notify switches only after its DAO
	 * reports that the save succeeded.
	 */
	private boolean questionOpen;
	private boolean watchTimeOpen;
	private boolean notifyOpen;
	private boolean musicOpen;

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isLoadParentAndBabyInfo() {
		return isLoadParentAndBabyInfo;
	}

	public void setLoadParentAndBabyInfo(boolean isLoadParentAndBabyInfo) {
		this.isLoadParentAndBabyInfo = isLoadParentAndBabyInfo;
	}

	public RspParentAndBabyInfoBean getParentAndBabyInfoBean() {
		return parentAndBabyInfoBean;
	}

	public void setParentAndBabyInfoBean(RspParentAndBabyInfoBean parentAndBabyInfoBean) {
		this.parentAndBabyInfoBean = parentAndBabyInfoBean;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public boolean isQuestionOpen() {
		return questionOpen;
	}

	public void setQuestionOpen(boolean questionOpen) {
		this.questionOpen = questionOpen;
	}

	public boolean isWatchTimeOpen() {
		return watchTimeOpen;
	}

	public void setWatchTimeOpen(boolean watchTimeOpen) {
		this.watchTimeOpen = watchTimeOpen;
	}

	public boolean isNotifyOpen() {
		return notifyOpen;
	}

	public void setNotifyOpen(boolean notifyOpen) {
		this.notifyOpen = notifyOpen;
	}

	public boolean isMusicOpen() {
		return musicOpen;
	}

	public void setMusicOpen(boolean musicOpen) {
		this.musicOpen = musicOpen;
	}
}
