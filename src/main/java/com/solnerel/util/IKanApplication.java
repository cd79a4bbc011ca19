/*
 * The application object sets up local storage and the server commands, and offers an update
 * dialog. showDownloadDlg creates a Handler on the calling thread, then starts a worker thread
 * that asks the server for version info. When an update is needed, the worker posts message 1
 * carrying that info. The handler then builds the dialog, creates a DownLoadHelper bound to it and
 * wires the close, download and install buttons. The install button opens the APK at the path the
 * helper writes to.
 */
package com.solnerel.util;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.norlatia.bean.UserInfoLocal;
import cn.norlatia.service.SystemLocalService;
import cn.norlatia.service.SystemService;

import com.renvitro.download.DownloadInfo;
import com.renvitro.service.server.NetTimeoutException;
import com.solnerel.activity.R;

import java.io.File;

public class IKanApplication extends Application {
	public boolean isLogin = false;
	public UserInfoLocal userInfo = new UserInfoLocal();
	public int currQuestion = 0;

	Handler handler;
	DownLoadHelper dh;
	TextView txtDownVersion; // 版本号
	TextView txtUpdateTime; // 更新时间
	TextView txtDownName;

	Button btnConfirm;
	Button btnClose;
	Button btnInstall;
	FrameLayout largeBtnBar;
	LinearLayout normalBtnBar;

	/**
	 * Sets up the local DAO first, then the command registry and request header.
	 */
	public void initApp() {
		SystemLocalService.initDao(this);
		SystemInitialization.initAllConfig(this);
	}

	public void showDownloadDlg(final Context context) {
		// The no-argument Handler binds to the calling thread's looper, so this method must run on
		// a thread that has one, such as the main thread; the dialog is built on that thread.
		handler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				AlertDialog dialog;
				DownloadInfo info = (DownloadInfo) msg.obj;

				switch (msg.what) {
				case 1:
					dialog = buildDialog(R.layout.download_version, context);
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(final DialogInterface dialog) {
						}
					});
					// 下载
					dh = new DownLoadHelper(dialog, info);
					// 关联UI组件
					txtDownVersion = (TextView) dialog.findViewById(R.id.txtDownVersion);
					txtUpdateTime = (TextView) dialog.findViewById(R.id.txtUpdateTime);
					txtDownName = (TextView) dialog.findViewById(R.id.txtDownName);
					txtDownName.setText(info.fileName);
					txtDownVersion.setText(info.version);
					txtUpdateTime.setText(info.updateTime);

					largeBtnBar = (FrameLayout) dialog.findViewById(R.id.large_btn_bar);
					normalBtnBar = (LinearLayout) dialog.findViewById(R.id.normal_btn_bar);

					// Update type 2 shows the large button bar and hides the normal one; any other
					// type does the reverse.
					if (info.updateType == 2) {
						largeBtnBar.setVisibility(View.VISIBLE);
						normalBtnBar.setVisibility(View.GONE);
						// 关联按钮组件
						btnConfirm = (Button) dialog.findViewById(R.id.btn_large_download);
						btnInstall = (Button) dialog.findViewById(R.id.btn_large_install);
					} else {
						normalBtnBar.setVisibility(View.VISIBLE);
						largeBtnBar.setVisibility(View.GONE);
						// 关联按钮组件
						btnConfirm = (Button) dialog.findViewById(R.id.btn_download);
						btnInstall = (Button) dialog.findViewById(R.id.btn_install);
					}

					btnClose = (Button) dialog.findViewById(R.id.btn_close);
					// 事件绑定
					btnClose.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							dialog.dismiss();
						}
					});
					// 绑定下载按钮
					btnConfirm.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							dh.download();
						}
					});
					btnInstall.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							openFile(context);
						}
					});
					// A non-cancelable dialog ignores the back key, so only the close button
					// dismisses it.
					dialog.setCancelable(false);
					break;
				default:
					break;
				}
			}
		};

		// The version query runs off the calling thread; a timeout leaves down null, and then no
		// dialog appears.
		new Thread(new Runnable() {
			@Override
			public void run() {
				DownloadInfo down = null;
				try {
					down = SystemService.getVersion();
				} catch (NetTimeoutException e) {
				}
				if (down != null && down.isNeedDownLoad) {
					Message msg = new Message();
					msg.obj = down;
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	AlertDialog buildDialog(final int viewId, final Context context) {
		return buildDialog(viewId, false, context);
	}

	AlertDialog buildDialog(final int viewId, final boolean isDismissListener, final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		AlertDialog dialog = builder.create();
		// The dialog is shown before its window content is set, so the custom layout replaces the
		// content the dialog installs when it is first created.
		dialog.show();
		dialog.getWindow().setContentView(viewId);
		dialog.getWindow().setGravity(Gravity.CENTER);
		if (isDismissListener) {
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(final DialogInterface dialog) {

				}
			});
		}
		return dialog;
	}

	/**
	 * Relies on dh created by the dialog handler, since the file name uses its version.
	 */
	public void openFile(Context context) {
		String path = Environment.getExternalStorageDirectory() + "/media/ikan/file";
		String fileName = "/ikan_" + dh.downloadInfo.version+".apk";
		File file = new File(path + fileName);
		Intent intent = new Intent();
		// Starting an activity from a non-activity context, such as this application, requires the
		// new-task flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		// The package-archive MIME type sends the file to the system package installer.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
