/*
 * Holds app-wide constants and shared mutable state in public static fields. These include message
 * strings, integer keys for handler messages and page actions, file and layout settings, and the
 * current user, favorites and version data. Nothing here is synchronized or reset, and any class
 * can read and overwrite the non-final fields, so they act as global state.
 */
package com.renvitro.utils;

import com.renvitro.bean.FavoritesInfo;
import com.renvitro.bean.ListViewBean;
import com.renvitro.bean.UserInfo;
import com.renvitro.dao.VideoDao;
import com.renvitro.service.server.bean.RspParentAndBabyInfoBean;
import com.renvitro.service.server.bean.RspQuestionsRandomBean;
import com.renvitro.service.server.bean.RspVersionBean;

import java.util.ArrayList;

public class Constants {

	/**
	 * These strings carry positional {0} and {1} placeholders, so each use must supply values for
	 * them.
	 */
	public static final String STR1 = "添加影片”{0} {1}“失败";
	public static final String STR2 = "添加影片“{0} {1}”成功";
	public static final String STR3 = "你可以继续浏览或查看下载的影片";
	public static final String STR4 = "下载该片需{0}MB空间（剩余{1}G可用）";

	/**
	 * Message keys; each value in this group is distinct, though they are not declared in numeric
	 * order (0x05 before 0x04, 0x0A and 0x0B after 0x11).
	 */
	public static final int Key_AddRecommendInfos = 0x01;
	public static final int Key_AddAlbumInfos = 0x02;
	public static final int Key_InitAlbumInfos = 0x03;
	public static final int Key_InitVideoInfos = 0x05;
	public static final int Key_GetVideoList = 0x04;
	public static final int Key_GetVideoUrl = 0x06;
	public static final int Key_GetAlbumInfo = 0x07;
	public static final int Key_AddFavInfos = 0x08;
	public static final int Key_AddRecentlyInfos = 0x09;
	public static final int Key_DeleteFavInfo = 0x0C;
	public static final int Key_DeleteAllFavInfos = 0x0D;
	public static final int Key_DeleteAllRecentlyInfos = 0x0E;
	public static final int Key_GetVideoRelation = 0x0F;
	public static final int Key_SetCurrentVideo = 0x10;
	public static final int Key_setUnlockVideo = 0x11;
	public static final int Key_SetFavInfo = 0x0A;
	public static final int Key_SetRecentlyInfo = 0x0B;
	public static final int Key_SetQuestion = 0x12;
	public static final int Key_Account_initInfo = 0x14;
	public static final int Key_Account_Login = 0x15;
	public static final int Key_Account_Regist = 0x16;
	public static final int Key_Account_ModifyLogonPwd = 0x17;
	public static final int Key_Account_ModifyParentPwd = 0x18;
	public static final int Key_ParentAndBabyInfo_InitInfo = 0x19;
	public static final int Key_ParentInfo_Modify = 0x1A;
	public static final int Key_BabyInfo_Modify = 0x1B;
	public static final int Key_MyMoney_initInfo = 0x1C;
	public static final int Key_AddFavInfo = 0x1D;
	public static final int Key_DelFavInfo = 0x1E;
	public static final int Key_NavToPage = 0x1F;
	public static final int Key_isVip = 0x20;
	public static final int Key_pwdStatus = 0x21;
	public static final int Key_InitChannelInfos = 0x22;

	/**
	 * Page action keys run from 0x01 to 0x1D and reuse the same numbers as the message keys above.
	 * For example, Key_Activity_HomePage and Key_AddRecommendInfos are both 1, so a handler must
	 * know which group a value comes from.
	 */
	public static final int Key_Activity_HomePage = 0x01;
	public static final int Key_Activity_VideoList = 0x02;
	public static final int Key_Activity_PlayVideo = 0x03;
	public static final int Key_Activity_AlbumInfos = 0x04;
	public static final int Key_Activity_GetVideoRelation = 0x05;
	public static final int Key_Activity_PG = 0x06;
	public static final int Key_Activity_About = 0x07;
	public static final int Key_Activity_PassQuestion = 0x08;
	public static final int Key_Activity_GiveUpQuestiont = 0x09;
	public static final int Key_Activity_Question = 0x0A;
	public static final int Key_Activity_Cancel_Loading = 0x0B;
	public static final int Key_Activity_PageGoBack= 0x0C;
	public static final int Key_Activity_GetVideoUrl = 0x0D;
	public static final int Key_Activity_Account = 0x0E;
	public static final int Key_Activity_MyMoney = 0x0F;
	public static final int Key_Activity_ToAccount = 0x10;
	public static final int Key_Activity_ShowLoginDialog = 0x11;
	public static final int Key_Activity_SystemMsg = 0x12;
	public static final int Key_Activity_CheckUpdate = 0x13;
	public static final int Key_Activity_GoUpdate = 0x14;
	public static final int Key_Activity_Finish = 0x15;
	public static final int Key_Activity_ToMyMoney = 0x16;
	public static final int Key_Activity_More = 0x17;
	public static final int Key_Activity_Search = 0x18;
	public static final int Key_Activity_ToMore = 0x19;
	public static final int Key_Activity_IsPassPGPwd = 0x1A;
	public static final int Key_Activity_AfterLoginGoBack = 0x1B;
	public static final int Key_Activity_Download = 0x1C;
	public static final int Key_Activity_ChannelInfos = 0x1D;
	public static final String Dialog_Key_CONFIRM = "CONFIRM";
	public static final String Dialog_Key_CONTROL_PASSWORD = "CONTROL_PASSWORD";
	/**
	 * 1001 lies outside both key ranges above, so it cannot collide with them.
	 */
	public static final int Key_Dialog_Callback = 1001;
	public static final String DOWNLOAD_DIR = "/media/ytsp/";
	/**
	 * Not final, so it can be replaced at run time.
	 */
	public static String displaySize = "480_800";
	public static final String FILE_NAME = "ikan_";
	public static final int TIME = 4000;
	public static final String TOTALCOUNT = "共{0}集";
	public static final String PLAYCOUNT = "播放次数：{0}次";
	public static final String LIST_NEW = "new";
	public static final String LIST_HOT = "hot";
	public static final String LIST_PRAISE = "praise";
	public static String SESSION_ID = "";

	public static int UrlType = 2;

	public static int DownloadType = 2;


	public static float TitleSize = 25;
	public static float ContentSize = 22;


	public static int Channel_Btn_Width = 237;
	public static int Channel_Btn_Height = 65;

	public static String TAG = "mylog";



	/**
	 * These objects are created once at class load and shared; code that replaces or edits them
	 * changes what every other reader sees.
	 */
	public static RspParentAndBabyInfoBean parentAndBabyInfo = new RspParentAndBabyInfoBean();

	public static UserInfo userInfo = new UserInfo();

	public static ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();

	public static ArrayList<FavoritesInfo> favorites = new ArrayList<FavoritesInfo>();

	public static final String CompanyLink = "http://www.vendor.example";
	/**
	 * No initializer, so videoDao is null until some code assigns it.
	 */
	public static VideoDao videoDao;

	public static boolean isPgPwd = false;
	
	public static RspVersionBean versionBean = new RspVersionBean();
	public static double defaultVersion = 0.1;
	
	/**
	 * 10 is only the initial capacity; the list starts empty and can grow past ten.
	 */
	public static ArrayList<Integer> vidArray = new ArrayList<Integer>(10);
	
	public static int playedTime = 0;
	/**
	 * Both screen sizes start at 0 and hold no real size until assigned.
	 */
	public static int screenHeight = 0;
	public static int screenWidth = 0;
	public static int pageLimit = 10;
	public static int AlbumTotalCounts = 0;
	
	/**
	 * Starts null, unlike the beans above, so readers must check it before use.
	 */
	public static RspQuestionsRandomBean rspQuestionsRandomBean = null;
	public static boolean systemJumpToLogin = false;
	public static int afterLoginGoBackPage = 1;
	
	public static ListViewBean listViewBean = new ListViewBean();
	
	public static int playVideoOnlineOrLocal = 1;
	
}
