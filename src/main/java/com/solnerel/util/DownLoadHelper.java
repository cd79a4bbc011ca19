/*
 * Downloads an APK in the background and mirrors progress into an optional update dialog.
 * download() marks the info as waiting and starts the task. onPreExecute switches the status to
 * downloading, and doInBackground streams the response body into external storage while that
 * status holds. onPostExecute swaps the download button for the install button once the status
 * reaches complete. The DownloadInfo is shared state: its status gates the read loop, and its
 * downloadSize and fileSize drive resuming and the progress bar.
 */
package com.solnerel.util;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.norlatia.common.GlobalConstans;

import com.renvitro.download.DownloadInfo;
import com.solnerel.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadHelper  extends AsyncTask<String, Integer, String> {
	public DownloadInfo downloadInfo;
	public AlertDialog view=null;
	ProgressBar bar;
	HttpURLConnection conn;
	TextView txtDownVersion;
	TextView txtDownName;
	Button btnConfirm;
	Button btnClose;
	Button btnInstall;

	public DownLoadHelper(final AlertDialog view, final DownloadInfo info) {
		this.downloadInfo = info;
		initView(view,info.updateType);
	}

	public DownLoadHelper(final DownloadInfo info) {
		this.downloadInfo = info;
	}

	public void setView(final AlertDialog view,int updateType) {
		this.view = view;
		initView(view,updateType);
	}
	
	/**
	 * Binds the dialog widgets; update type 2 uses the large button pair and any other type the
	 * normal pair. A null dialog only clears the view, so later progress and status updates skip
	 * the UI.
	 */
	public void initView(AlertDialog view,int updateType)
	{
		if(view==null)
		{
			this.view=view;
			return;
		}
		
		this.bar = (ProgressBar) view.findViewById(R.id.progressDownload);
		this.txtDownVersion = (TextView)view.findViewById(R.id.txtDownVersion);
		this.txtDownName = (TextView)view.findViewById(R.id.txtDownName);
		this.btnClose = (Button)view.findViewById(R.id.btn_close);
		if(updateType==2)
		{
			this.btnConfirm=(Button)view.findViewById(R.id.btn_large_download);
			this.btnInstall=(Button)view.findViewById(R.id.btn_large_install);
		}else
		{
			this.btnConfirm=(Button)view.findViewById(R.id.btn_download);
			this.btnInstall=(Button)view.findViewById(R.id.btn_install);
		}
		if (downloadInfo.fileSize > 0) {
			// Sets the starting bar position in whole percent, e.g. 512 of 2048 bytes gives 25.
			final long p = downloadInfo.downloadSize * 100 / downloadInfo.fileSize;
			bar.setProgress((int) (p));
		}
		updateStatus(downloadInfo.status);
		this.view=view;
	}

	/**
	 * Connects with a 20-second timeout and reads Content-Length. A positive length is stored in
	 * the info and returned. A non-positive length is returned without being stored, and a
	 * connection failure returns 0.
	 */
	public int getFileSize() {
		int fileSize = 0;
		URL url;
		try {
			url = new URL(this.downloadInfo.srcPath);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(1000 * 20);
			conn.setRequestMethod("GET");
			conn.connect();
			fileSize = conn.getContentLength();
			if (fileSize <= 0)
				throw new IOException("未知文件大小.");
			downloadInfo.fileSize = fileSize;
		} catch (IOException e) {
		}
		return fileSize;
	}

	public void download() {
		// A task runs once; a second tap during or after it is ignored.
		if (getStatus() != Status.PENDING) return;
		updateStatus(GlobalConstans.WAITFORDOWNLOAD);
		execute();
	}

	private void updateStatus(final int status) {
		downloadInfo.status = status;
		setStatusImage(status);
	}

	private void setStatusImage(final int status) {
		if (view == null) return;
		
		switch (status) {
		default:
			break;
		}
	}

	@Override
	protected String doInBackground(final String... params) {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(downloadInfo.srcPath);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(1000 * 20);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Connection", "Keep-Alive");
			
			// resume a partial download
			if (downloadInfo.downloadSize > 0 && downloadInfo.fileSize > 0) {
				// The range runs from the bytes already saved to the stored full size, e.g.
				// bytes=1024-4096.
				conn.setRequestProperty("Range", "bytes=" + downloadInfo.downloadSize + "-" + downloadInfo.fileSize);
			}
			conn.connect();
			
			// Only a fresh download takes its size from the response; a resumed one keeps the
			// stored full size, because a ranged response's length covers just the remainder.
			if (downloadInfo.fileSize <= 0) {
				int fileSize = conn.getContentLength();
				downloadInfo.fileSize = fileSize;
			}
			is = conn.getInputStream();
			String path = Environment.getExternalStorageDirectory() + "/media/ikan/file/";
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Opens the file in append mode when bytes are already saved, so a resumed download
			// continues the same file; the install step in the application builds this same path.
			fos = new FileOutputStream(dir + "/ikan_" + downloadInfo.version + ".apk", downloadInfo.downloadSize > 0);
			byte[] data = new byte[1024*2];
			// The loop ends at end of stream, or as soon as the status stops being downloading.
			while (downloadInfo.status == GlobalConstans.DOWNLOADING) {
				int count = is.read(data, 0, 1024*2);
				if (count == -1) {
					// End of stream reports 100 percent.
					publishProgress(100, 0);
					break;
				}
				fos.write(data, 0, count);
				downloadInfo.downloadSize += count;
				// Progress is published only while the saved kilobyte count is a multiple of 5,
				// e.g. at any size from 5120 to 6143 bytes.
				if ((downloadInfo.downloadSize / 1024 % 5) == 0) {
					// Computes progress in hundredths of a percent and splits it into whole and
					// fractional parts: 5120 of 20480 bytes gives 2500, published as 25 and 0.
					long progress = (downloadInfo.downloadSize * 10000) / downloadInfo.fileSize;
					publishProgress((int) (progress / 100), (int) (progress % 100));
				}
			}
			// A loop stopped by a status change keeps that status; only an uninterrupted finish
			// becomes complete.
			if (downloadInfo.status == GlobalConstans.DOWNLOADING) {
				downloadInfo.status = GlobalConstans.COMPLETE;
			}
			is.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Closes what was opened; the partial file stays for a resumed download.
			try {
				if (is != null) is.close();
				if (fos != null) fos.close();
			} catch (IOException ignored) {
			}
			if (conn != null) conn.disconnect();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(final Integer... changed) {
		if (view != null) {
			// Only the whole-percent value reaches the bar.
			this.bar.setProgress(changed[0]);
		}
	}

	@Override
	protected void onPreExecute() {
		updateStatus(GlobalConstans.DOWNLOADING);
	}

	@Override
	protected void onPostExecute(final String result) {
		if (downloadInfo.status == GlobalConstans.COMPLETE) {
			setStatusImage(GlobalConstans.COMPLETE);
			if (bar != null)
				bar.setProgress(100);
			txtDownName.setText("下载完成，点击安装！");
			btnConfirm.getId();
			btnConfirm.setVisibility(View.GONE);
			btnInstall.setVisibility(View.VISIBLE);
		}
	}
}
