package com.renvitro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.service.server.base.CommandHandler;
import com.renvitro.service.server.bean.ReqVideoUrlBean;
import com.renvitro.service.server.bean.RspVideoUrlBean;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyUtil {
	static ProgressDialog progressDialog;
	/**
	 * 下载
	 */
	public static boolean isDownload=false;
	/**
	 * 是否操作登录.
	 * @param context
	 * @param showmMssage
	 * @return
	 */
	public static boolean showComfirmLoginDialog(final Context context,final Handler handler,String showmMssage){
		boolean allow = true;
		// Any uid of 0 or less counts as not logged in.
		if (Constants.userInfo.uid<=0) {// 未登录
			allow = false;
			OnClickListener listener = new OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Only the confirm button acts: it posts what=23 with obj "?login" and sets
					// systemJumpToLogin. The cancel button does nothing. handler must not be null.
					if (which == DialogInterface.BUTTON_POSITIVE) {// 点击确定按钮
						Message message=new Message();
						message.obj="?login";
						message.what=23;
						handler.sendMessage(message);
						Constants.systemJumpToLogin=true;
					}
				}
			};
			DialogUtil.showMsgWithTwoBtAndLisDialog(context, null,  "系统提示", showmMssage, "确定", "取消",listener, true);
		}
		return allow;
	}

	/**
	 * 是否操作登录.
	 * @param context
	 * @param handler
	 * @return
	 */
	public static boolean showComfirmLoginDialog(final Context context,final Handler handler){
		return showComfirmLoginDialog(context, handler,"该操作需要您登录后才能使用，现在去登录？");
	}

	/**
	 * 重定向.
	 * @param context
	 * @param activity
	 * @param targetClazz
	 */
	public static void redirect(Context context,Activity activity,Class<? extends Activity> targetClazz){
		// The intent is built from activity but started through context.
		Intent it = new Intent(activity, targetClazz);
		context.startActivity(it);
	}

	/**
	 * 播放时间字符串转化成 秒数.<br>
	 * eg: 1小时15分钟 转化 4500秒
	 * @param time eg: 1小时15分钟
	 * @return seconds
	 */
	public static int pgTimeStrToSecond(String time){
		return pgTimeStrToMinute(time)*60;
	}

	/**
	 * 播放时间字符串转化成 分钟数.<br>
	 * eg: 1小时15分钟 转化 75分钟
	 * @param time eg: 1小时15分钟
	 * @return minutes
	 */
	public static int pgTimeStrToMinute(String time){
		// "1小时15分钟" becomes "1:015", giving 1*60+15 = 75. "1小时" becomes "1:0", and "15分钟",
		// with no hour part, becomes "0:15".
		Integer minute=0;
		time=time.replace("小时", ":0");
		time=time.replace("分钟", "");
		if (!time.contains(":")) time = "0:" + time;

		String newTime[]=time.split(":");
		minute=Integer.parseInt(newTime[0])*60+Integer.parseInt(newTime[1]);
		return minute;
	}

	/**
	 * 日期约定格式的转换.<br>
	 * toType: 1 from yyyy-MM-dd to yyyy年MM月dd日.<br>
	 * toType 2 from yyyy年MM月dd日 to yyyy-MM-dd.<br>
	 *
	 * @param toType
	 * @param date
	 * @return
	 */
	public static String dateFormat(int toType,String date){
		String sdate="";
		String sdf="";
		String df="";
		// Only toType 1 and 2 set patterns. On any parse failure the result is an empty string.
		switch (toType) {
		case 1: //from yyyy-MM-dd to yyyy年MM月dd日.
			sdf="yyyy-MM-dd";
			df="yyyy年MM月dd日";
			break;
		case 2://from yyyy年MM月dd日 to yyyy-MM-dd.
			sdf="yyyy年MM月dd日";
			df="yyyy-MM-dd";
			break;
		default:
			break;
		}
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat(sdf);
		try {
			Date birthday=simpleDateFormat.parse(date);
			SimpleDateFormat ymd=new SimpleDateFormat(df);
			sdate=ymd.format(birthday);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return sdate;

	}

	/**
	 * 显示对话确认框.
	 * @param context
	 * @param msgResource
	 * @param handler
	 */
	public static void showComfirmDialog(Context context, String msgResource,final Handler handler){

		OnClickListener listener=new OnClickListener() {

			// Sends Key_Dialog_Callback with obj Boolean true only for the confirm button; every
			// other button sends false. Cancelling with the back key sends nothing.
			public void onClick(DialogInterface dialog, int which) {
				Message msg=new Message();
				msg.what=Constants.Key_Dialog_Callback;
				msg.obj=false;

				if(which==DialogInterface.BUTTON_POSITIVE){
					msg.obj=true;
				}
				handler.sendMessage(msg);
			}
		};
		DialogUtil.showMsgWithTwoBtAndLisDialog(context, null, "提示", msgResource, "确认", "取消", listener,true);
	}

	/**
	 * 判断邮件地址合法性
	 * @param email
	 * @return
	 */
	public static boolean isEmailValid(String email){
		boolean isValid = false;
		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		CharSequence inputStr = email;
		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if(matcher.matches()){
			isValid = true;
		}
		return isValid;
	}
	/**
	 * 判断电话号码合法性
	 * @param phone
	 * @return
	 */
	public static boolean isPhoneValid(String phone){
		boolean isValid = false;
		// An optional 3 to 4 digit area code, with or without "-", followed by 7 to 8 digits.
		// "010-12345678" and "12345678" both pass.
		String expression = "^((\\d{3,4})|\\d{3,4}-)?\\d{7,8}$";
		CharSequence inputStr = phone;
		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if(matcher.matches()){
			isValid = true;
		}
		return isValid;
	}

	/**
	 * 判断密码合法性
	 * @param pw
	 * @return
	 */
	public static boolean isPasswordValid(String pw){
		boolean isValid = false;
		// matches() requires the whole string to fit: 3 to 19 letters, digits or underscores.
		String expression = "[a-zA-Z0-9_]{3,19}$";
		CharSequence inputStr = pw;
		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if(matcher.matches()){
			isValid = true;
		}
		return isValid;
	}

	/**
	 * 判断帐号合法性
	 * @param account
	 * @return
	 */
	public static boolean isAccountValid(String account){//u4e00-u9fa5
		boolean isValid = false;
		// 4 to 9 characters, drawn from CJK ideographs U+4E00 to U+9FA5, letters, digits and
		// underscore.
		String expression = "[\\u4e00-\\u9fa5a-zA-Z0-9_]{4,9}$";
		CharSequence inputStr = account;
		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if(matcher.matches()){
			isValid = true;
		}
		return isValid;
	}

	/**
	 * 对话框
	 * @param viewId
	 * @param context
	 * @return
	 */
	public static AlertDialog buildDialog(int viewId,Context context) {
		return buildDialog(viewId, false, context);
	}

	/**
	 * 对话框
	 * @param viewId
	 * @param cacelable
	 * @param context
	 * @return
	 */

	public static AlertDialog buildDialog(int viewId, boolean cacelable,Context context) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The dialog must be shown before setContentView. AlertDialog installs its own layout when
		// it is shown, which would replace content set earlier.
		dialog.show();
		dialog.getWindow().setContentView(viewId);
		dialog.setCancelable(cacelable);
		if (cacelable)
			dialog.setOnDismissListener(new OnDismissListener() {
				public void onDismiss(DialogInterface dialogInterface) {
				}
			});
		return dialog;
	}

	/**
	 * 获取文件大小
	 * @param vid
	 * @param aid
	 * @return
	 * @throws NetTimeoutException
	 */
	public static UrlAndSize getFileSize(int vid,int aid) throws NetTimeoutException {
		UrlAndSize us=new UrlAndSize();

		ReqVideoUrlBean reqVideoUrlBean = new ReqVideoUrlBean();
		reqVideoUrlBean.vid = vid;
		reqVideoUrlBean.aid = aid;
		// 203: 获取视频地址
		RspVideoUrlBean rspVideoUrlBean =  (RspVideoUrlBean) CommandHandler.getInstance().execute(203, reqVideoUrlBean);
		us.url=rspVideoUrlBean.v720;
		// DownloadType 1 selects the 480 stream; any other value keeps the 720 stream.
		if(Constants.DownloadType==1)
			us.url=rspVideoUrlBean.v480;
		try {
			URL url = new URL(us.url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(20000);
			conn.setRequestMethod("GET");
			conn.connect();
			us.size = conn.getContentLength();
			conn.disconnect();
			// This exception is caught just below. When the length is unknown or the connection
			// fails, callers get size 0 with url already set.
			if (us.size <= 0) throw new IOException("未知文件大小.");
		} catch (IOException e) {
		}
		return us;
	}

	/**
	 * 封装url 地址与视频文件大小.
	 *
	 */
	public static class UrlAndSize{
		public String url;
		public int size;
	}

}
