/*
 * Wraps user-related server commands and keeps one static UserInfoLocal as the shared session
 * state. login fills that state, and getParentAndBabyInfo, saveParentInfo, saveBabyInfo and logout
 * do nothing unless it is marked logged in. Parent and baby info is fetched once, cached on
 * userInfo and patched in place by the save methods. Most methods return a ResultVO that stays at
 * its defaults unless the server answers 200. A NetTimeoutException from CommandHandler.execute
 * propagates out of every method.
 */
package cn.norlatia.service;

import android.util.Log;

import cn.norlatia.bean.ResultVO;
import cn.norlatia.bean.UserInfoLocal;

import com.renvitro.bean.QuestionsRandomBean;
import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.service.server.base.CommandHandler;
import com.renvitro.service.server.bean.ReqBabyInfoModifyBean;
import com.renvitro.service.server.bean.ReqLoginBean;
import com.renvitro.service.server.bean.ReqLogoutBean;
import com.renvitro.service.server.bean.ReqModifyLogonPwdBean;
import com.renvitro.service.server.bean.ReqParentAndBabyInfoBean;
import com.renvitro.service.server.bean.ReqParentInfoModifyBean;
import com.renvitro.service.server.bean.ReqQuestionsRandomBean;
import com.renvitro.service.server.bean.ReqRegistBean;
import com.renvitro.service.server.bean.RspBabyInfoModifyBean;
import com.renvitro.service.server.bean.RspLoginBean;
import com.renvitro.service.server.bean.RspLogoutBean;
import com.renvitro.service.server.bean.RspModifyLogonPwdBean;
import com.renvitro.service.server.bean.RspParentAndBabyInfoBean;
import com.renvitro.service.server.bean.RspParentInfoModifyBean;
import com.renvitro.service.server.bean.RspQuestionsRandomBean;
import com.renvitro.service.server.bean.RspRegistBean;
import com.renvitro.utils.Constants;

import java.util.List;

public class UserService {

	/**
	 * The one session object for the whole process, read and replaced by all the static methods
	 * and handed out by getUserInfo.
	 */
	private static UserInfoLocal userInfo = new UserInfoLocal();
	
	/**
	 * 登录
	 * @param account
	 * @param password
	 * @throws NetTimeoutException 
	 */
	public static ResultVO login(String account,String password) throws NetTimeoutException {
		ResultVO result = new ResultVO();
		ReqLoginBean request = new ReqLoginBean();
		request.account = account;
		request.password = password;
		Log.i(Constants.TAG, "account:"+account);
		RspLoginBean rspLoginBean = (RspLoginBean)CommandHandler.getInstance().execute(102, request);
		result.setMessage(rspLoginBean.RESPONSE_CODE_INFO);
		result.setResponseCode(rspLoginBean.RESPONSECODE);
		result.setResponseBody(rspLoginBean.RESPONSEBODY);
		Log.i(Constants.TAG, "rspLoginBean.uid:"+rspLoginBean.uid);
		// A uid of 0 or below counts as failure. The account and password are still recorded, but
		// login stays false, so later calls that need a login skip their requests.
		if(rspLoginBean.uid <= 0){
			result.setSuccess(false);
			userInfo.setLogin(false);
			userInfo.setAccount(account);
			userInfo.setPassword(password);
		}else{
			result.setSuccess(true);
			// Login must be set to true before getParentAndBabyInfo runs, because that method
			// returns an empty result when not logged in. Its result is ignored, and a timeout
			// there escapes login after the session is already marked logged in.
			userInfo.setLogin(true);
			userInfo.setUserId(rspLoginBean.uid);
			userInfo.setAccount(account);
			userInfo.setPassword(password);
			//登录成功后初始化家长和宝宝信息
			getParentAndBabyInfo();
			// The credentials are stored locally first, then read back by id to copy the question,
			// notify and watch-time switches into the session.
			SystemLocalService.insertUserInfo(userInfo.getUserId(),userInfo.getAccount(),userInfo.getPassword());
			UserInfoLocal localUser = SystemLocalService.getUserinfoById(userInfo.getUserId());
			userInfo.setQuestionOpen(localUser.isQuestionOpen());
			userInfo.setNotifyOpen(localUser.isNotifyOpen());
			userInfo.setWatchTimeOpen(localUser.isWatchTimeOpen());
		}
		return result;
	}
	
	/**
	 * 退出登录
	 * @throws NetTimeoutException 
	 */
	public static ResultVO logout() throws NetTimeoutException {
		ResultVO result = new ResultVO();
		// When not logged in, no request is sent and a default ResultVO is returned.
		if(userInfo.isLogin()){
			ReqLogoutBean request = new ReqLogoutBean();
			RspLogoutBean rspLogoutBean = (RspLogoutBean)CommandHandler.getInstance().execute(103, request);
			if(rspLogoutBean.RESPONSECODE == 200){
				userInfo.setLogin(false);
				// The next account must not see this one's parent and baby info.
				userInfo.setParentAndBabyInfoBean(null);
				userInfo.setLoadParentAndBabyInfo(false);
				result.setSuccess(true);
				result.setMessage(rspLogoutBean.RESPONSE_CODE_INFO);
				result.setResponseCode(rspLogoutBean.RESPONSECODE);
			}else{
				// On a non-200 answer the whole session object is replaced. This drops the user
				// id, credentials and switches as well as the cached info, and the returned result
				// stays at its defaults.
				userInfo = new UserInfoLocal();
			}
		}
		return result;
	}
	
	/**
	 * 请求家长宝宝信息
	 * @throws NetTimeoutException 
	 */
	public static ResultVO getParentAndBabyInfo() throws NetTimeoutException {
		ResultVO result = new ResultVO();
		if(userInfo.isLogin()){
			// The cached branch is taken only when the load flag is already set. This method never
			// sets that flag itself, so on success it stores the bean but still refetches on the
			// next call.
			if(!userInfo.isLoadParentAndBabyInfo()){
				ReqParentAndBabyInfoBean request = new ReqParentAndBabyInfoBean();
				RspParentAndBabyInfoBean rspParentAndBabyInfoBean = (RspParentAndBabyInfoBean)CommandHandler.getInstance().
				execute(348, request);
				// On a non-200 answer the cache is left untouched and the result keeps its
				// defaults.
				if(rspParentAndBabyInfoBean.RESPONSECODE == 200){
					result.setSuccess(true);
					result.setMessage(rspParentAndBabyInfoBean.RESPONSE_CODE_INFO);
					result.setResponseCode(rspParentAndBabyInfoBean.RESPONSECODE);
					result.setParentAndBabyInfoBean(rspParentAndBabyInfoBean);
					userInfo.setParentAndBabyInfoBean(rspParentAndBabyInfoBean);
				}
			}else{
				result.setSuccess(true);
				result.setParentAndBabyInfoBean(userInfo.getParentAndBabyInfoBean());
			}
		}
		return result;
	}
	
	/**
	 * 修改密码
	 * @param request
	 * @throws NetTimeoutException 
	 */
	public static ResultVO modifyPassword(ReqModifyLogonPwdBean request) throws NetTimeoutException {
		ResultVO result = new ResultVO();
		// Unlike the other session methods, this one sends its request without checking the login
		// state.
		RspModifyLogonPwdBean rspModifyLogonPwdBean = (RspModifyLogonPwdBean)CommandHandler.getInstance().
		execute(104, request);
		if(rspModifyLogonPwdBean.RESPONSECODE == 200){
			result.setSuccess(true);
			result.setMessage(rspModifyLogonPwdBean.RESPONSE_CODE_INFO);
			result.setResponseCode(rspModifyLogonPwdBean.RESPONSECODE);
			// The session copy of the password follows the new one only after the server accepts
			// it.
			userInfo.setPassword(request.password);
		}
		return result;
	}
	
	/**
	 * 注册
	 * @param request
	 * @throws NetTimeoutException 
	 */
	public static ResultVO register(ReqRegistBean request) throws NetTimeoutException {
		ResultVO result = new ResultVO();
		RspRegistBean rspRegistBean = (RspRegistBean)CommandHandler.getInstance().
		execute(101, request);
		if(rspRegistBean.RESPONSECODE == 200){
			result.setSuccess(true);
			result.setMessage(rspRegistBean.RESPONSE_CODE_INFO);
			result.setResponseCode(rspRegistBean.RESPONSECODE);
			//注册成功去登录
			login(request.account, request.password);
		}
		return result;
	}

	/**
	 * 保存家长信息
	 * @param request
	 * @throws NetTimeoutException 
	 */
	public static ResultVO saveParentInfo(ReqParentInfoModifyBean request) throws NetTimeoutException {
		ResultVO result = new ResultVO();
		if(userInfo.isLogin()){
			RspParentInfoModifyBean rspParentInfoModifyBean = (RspParentInfoModifyBean)
			CommandHandler.getInstance().execute(343, request);
			Log.i(Constants.TAG, "saveParentInfo:"+rspParentInfoModifyBean.RESPONSECODE+","+rspParentInfoModifyBean.RESPONSEBODY);
			if(rspParentInfoModifyBean.RESPONSECODE == 200){
				result.setSuccess(true);
				result.setMessage(rspParentInfoModifyBean.RESPONSE_CODE_INFO);
				result.setResponseCode(rspParentInfoModifyBean.RESPONSECODE);
				RspParentAndBabyInfoBean rspParentAndBabyInfoBean = userInfo.getParentAndBabyInfoBean();
				// If nothing is cached yet, a fresh bean is created so the edit can be kept. Later
				// cached reads then return this locally patched data without a refetch.
				if (rspParentAndBabyInfoBean == null) rspParentAndBabyInfoBean = new RspParentAndBabyInfoBean();
				rspParentAndBabyInfoBean.setParentInfo(request);
				userInfo.setParentAndBabyInfoBean(rspParentAndBabyInfoBean);
			}
		}
		return result;
	}
	
	/**
	 * 保存宝宝信息
	 * @param request
	 * @throws NetTimeoutException 
	 */
	public static ResultVO saveBabyInfo(ReqBabyInfoModifyBean request) throws NetTimeoutException {
		// The head value is logged before the login check, so it is logged even when no request is
		// sent.
		Log.i(Constants.TAG, "head:"+request.head);
		ResultVO result = new ResultVO();
		if(userInfo.isLogin()){
			RspBabyInfoModifyBean rspBabyInfoModifyBean = (RspBabyInfoModifyBean)
			CommandHandler.getInstance().execute(344, request);
			Log.i(Constants.TAG, "saveBabyInfo:"+rspBabyInfoModifyBean.RESPONSECODE+","+rspBabyInfoModifyBean.RESPONSEBODY);
			if(rspBabyInfoModifyBean.RESPONSECODE == 200){
				result.setSuccess(true);
				result.setMessage(rspBabyInfoModifyBean.RESPONSE_CODE_INFO);
				result.setResponseCode(rspBabyInfoModifyBean.RESPONSECODE);
				RspParentAndBabyInfoBean rspParentAndBabyInfoBean = userInfo.getParentAndBabyInfoBean();
				// Same merge as in saveParentInfo: the cached bean is created if absent, then
				// updated from the request.
				if (rspParentAndBabyInfoBean == null) rspParentAndBabyInfoBean = new RspParentAndBabyInfoBean();
				rspParentAndBabyInfoBean.setBabyInfo(request);
				userInfo.setParentAndBabyInfoBean(rspParentAndBabyInfoBean);
			}
		}
		return result;
	}
	
	/**
	 * 获取安全答题
	 * @param babyAge
	 * @throws NetTimeoutException 
	 */
	public static List<QuestionsRandomBean> getQuestion(int babyAge) throws NetTimeoutException {
		ReqQuestionsRandomBean request = new ReqQuestionsRandomBean();
		request.age = babyAge;
		RspQuestionsRandomBean rspQuestionsRandomBean = (RspQuestionsRandomBean)CommandHandler.getInstance().
		execute(331, request);
		Log.i(Constants.TAG, "babyAge:"+babyAge+",result:"+rspQuestionsRandomBean.questionsJSONSTRIG);
		// Returns the parsed list from the response as is. The raw JSON string is only logged.
		return rspQuestionsRandomBean.questionsRandom;
	}

	/**
	 * Returns the live shared instance, not a copy, so changes made by callers are seen by every
	 * method here.
	 */
	public static UserInfoLocal getUserInfo() {
		return userInfo;
	}
}
