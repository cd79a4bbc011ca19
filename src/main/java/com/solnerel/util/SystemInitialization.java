/*
 * Prepares the network layer at startup. initAllConfig registers the server command classes with
 * the CommandHandler singleton, then fills the shared request header fields and the server
 * address. The header values come from the bundled ikan.properties asset and the app's own package
 * info. The device ID and IP are set even when that part fails, so requests still carry them.
 */
package com.solnerel.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.renvitro.service.server.CommandConstants;
import com.renvitro.service.server.base.CommandHandler;
import com.renvitro.service.server.command.AdInfoCmd;
import com.renvitro.service.server.command.AdvertisementDisableCmd;
import com.renvitro.service.server.command.AdvertisementRandomCmd;
import com.renvitro.service.server.command.AlbumCountCmd;
import com.renvitro.service.server.command.AlbumInfoCmd;
import com.renvitro.service.server.command.AlbumListCmd;
import com.renvitro.service.server.command.AlbumModifyScoreCmd;
import com.renvitro.service.server.command.BabyInfoModifyCmd;
import com.renvitro.service.server.command.FavoritesAddCmd;
import com.renvitro.service.server.command.FavoritesDeleteAllCmd;
import com.renvitro.service.server.command.FavoritesDeleteCmd;
import com.renvitro.service.server.command.FavoritesListCmd;
import com.renvitro.service.server.command.InitChannelCmd;
import com.renvitro.service.server.command.LoginCmd;
import com.renvitro.service.server.command.LogoutCmd;
import com.renvitro.service.server.command.ModifyLogonPwdCmd;
import com.renvitro.service.server.command.ModifyParentPwdCmd;
import com.renvitro.service.server.command.ParentAndBabyInfoCmd;
import com.renvitro.service.server.command.ParentControlLocaltimeReadCmd;
import com.renvitro.service.server.command.ParentControlLocaltimeSaveCmd;
import com.renvitro.service.server.command.ParentControlOnlinetimeReadCmd;
import com.renvitro.service.server.command.ParentControlOnlinetimeSaveCmd;
import com.renvitro.service.server.command.ParentInfoModifyCmd;
import com.renvitro.service.server.command.ParentPwdVerifyCmd;
import com.renvitro.service.server.command.ParentTimeControlAddCmd;
import com.renvitro.service.server.command.ParentTimeControlDeleteCmd;
import com.renvitro.service.server.command.ParentTimeControlListCmd;
import com.renvitro.service.server.command.PushMsgLastCmd;
import com.renvitro.service.server.command.QuestionsRandomCmd;
import com.renvitro.service.server.command.RechargeCountCmd;
import com.renvitro.service.server.command.RechargeListCmd;
import com.renvitro.service.server.command.RecommendListCmd;
import com.renvitro.service.server.command.RegistCmd;
import com.renvitro.service.server.command.UserPGPwdStatusCmd;
import com.renvitro.service.server.command.UserStatusCmd;
import com.renvitro.service.server.command.VersionCmd;
import com.renvitro.service.server.command.VideoCountCmd;
import com.renvitro.service.server.command.VideoListCmd;
import com.renvitro.service.server.command.VideoUrlCmd;
import com.renvitro.utils.NetWorkUtil;
import com.renvitro.utils.WebClient;

import java.io.InputStream;
import java.util.Properties;

public class SystemInitialization {
	/**
	 * Called from the application's initApp after the local DAO is initialised; command
	 * registration runs before the header is filled.
	 */
	public static void initAllConfig(Context context) {
		initAllCommands();
		initReqHeadBean(context);
	}

	protected static void initAllCommands() {
		// A single handler instance collects every command class; a command class not listed below
		// is not registered by this method.
		CommandHandler handler = CommandHandler.getInstance();

		handler.registCommand(RecommendListCmd.class);
		handler.registCommand(AlbumListCmd.class);
		handler.registCommand(AlbumCountCmd.class);
		handler.registCommand(AlbumInfoCmd.class);
		handler.registCommand(RegistCmd.class);
		handler.registCommand(LoginCmd.class);
		handler.registCommand(LogoutCmd.class);
		handler.registCommand(VideoUrlCmd.class);
		handler.registCommand(VideoCountCmd.class);
		handler.registCommand(VideoListCmd.class);
		handler.registCommand(FavoritesAddCmd.class);
		handler.registCommand(FavoritesDeleteCmd.class);
		handler.registCommand(FavoritesDeleteAllCmd.class);
		handler.registCommand(FavoritesListCmd.class);
		handler.registCommand(ModifyLogonPwdCmd.class);
		handler.registCommand(ModifyParentPwdCmd.class);
		handler.registCommand(ParentInfoModifyCmd.class);
		handler.registCommand(BabyInfoModifyCmd.class);
		handler.registCommand(ParentAndBabyInfoCmd.class);
		handler.registCommand(QuestionsRandomCmd.class);
		handler.registCommand(RechargeCountCmd.class);
		handler.registCommand(RechargeListCmd.class);
		handler.registCommand(PushMsgLastCmd.class);
		handler.registCommand(ParentPwdVerifyCmd.class);
		handler.registCommand(AlbumModifyScoreCmd.class);
		handler.registCommand(AdvertisementDisableCmd.class);
		handler.registCommand(AdvertisementRandomCmd.class);
		handler.registCommand(VersionCmd.class);
		handler.registCommand(UserStatusCmd.class);
		handler.registCommand(UserPGPwdStatusCmd.class);

		// Channel setup, parental time controls and ad info follow the content, account and
		// advertising commands.
		handler.registCommand(InitChannelCmd.class);
		handler.registCommand(ParentControlLocaltimeSaveCmd.class);
		handler.registCommand(ParentControlOnlinetimeSaveCmd.class);
		handler.registCommand(ParentControlLocaltimeReadCmd.class);
		handler.registCommand(ParentControlOnlinetimeReadCmd.class);
		
		handler.registCommand(ParentTimeControlListCmd.class);
		handler.registCommand(ParentTimeControlAddCmd.class);
		handler.registCommand(ParentTimeControlDeleteCmd.class);
		
		handler.registCommand(AdInfoCmd.class);
		
	}

	/**
	 * Fills the static request header in order: properties, then package version, other info, a
	 * fixed platform and the server address. Any exception, such as a missing asset or an unknown
	 * package name, is logged. The fields after the failing step in this block keep their previous
	 * values, because the first failure ends the try.
	 */
	protected static void initReqHeadBean(Context context) {
		try {
			Properties pro = new Properties();
			InputStream is = context.getAssets().open("ikan.properties");
			pro.load(is);
			is.close();
			// Version code and name come from the package named here, looked up through the
			// package manager.
			PackageInfo pinfo = context.getPackageManager().getPackageInfo("com.solnerel.activity", PackageManager.GET_CONFIGURATIONS);
			CommandConstants.MyReqHeadBean.ver = pinfo.versionCode;
			CommandConstants.MyReqHeadBean.version = pinfo.versionName;
			// otherinfo and server are read from the properties file; a key absent there yields
			// null.
			CommandConstants.MyReqHeadBean.otherInfo = pro.getProperty("otherinfo");
			// The platform is a fixed value, not read from the file.
			CommandConstants.MyReqHeadBean.platform = "gpadtv";
			// Stored in WebClient's static server field, which every reader of that field shares.
			WebClient.server = pro.getProperty("server");
		} catch (Exception e) {
			Log.e("", e.toString());
		}
		// These run outside the try, so the ANDROID_ID and the IP address are filled even when the
		// properties or package lookup fails.
		CommandConstants.MyReqHeadBean.uniqueId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		CommandConstants.MyReqHeadBean.ip = NetWorkUtil.getIpAddress(context);
	}

}
