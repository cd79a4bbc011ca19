/*
 * Caches images in an ikan/AlbumCache folder on external storage, naming each file by the URL text
 * after its last slash. One method downloads a URL on a background thread, another writes a bitmap
 * as JPEG, and a third decodes the cached file back. All three build the same path from the URL,
 * so an image saved or downloaded under a URL is found again by that URL.
 */
package com.renvitro.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片文件下载
 *
 */
public class ImageDownloadUtil {

	/**
	 * 保存image到ikan缓存文件夹（sdcard根目录下）.
	 * @param imgaeUrl
	 */
	public static void saveImageToSdCard(final String imgaeUrl) {

		// The download runs on its own thread and this method returns at once. A failure is
		// printed, and leaves no file behind.
		new Thread(new Runnable() {

			@Override
			public void run() {
				FileOutputStream f = null;
				InputStream in = null;
				// The file name is everything after the URL's last slash, so a URL ending in
				// /b.jpg maps to b.jpg, and a URL with no slash uses the whole string.
				File file = new File(Environment.getExternalStorageDirectory()+"/ikan/AlbumCache//" +imgaeUrl.substring(imgaeUrl.lastIndexOf('/')+1));
				try {
					URL u = new URL(imgaeUrl);
					HttpURLConnection c = (HttpURLConnection) u.openConnection();
					// Only the connect step gets the 10-second limit; no read timeout is set here.
					c.setConnectTimeout(10000);
					c.setRequestMethod("GET");
					c.connect();
					// The folder is created only after connect returns, so a host that cannot be
					// reached leaves no new folder.
					File fileDir=new File(Environment.getExternalStorageDirectory()+"/ikan/AlbumCache/");
					if(!fileDir.exists()){
						fileDir.mkdirs();
					}
					f = new FileOutputStream(file);

					in = c.getInputStream();

					byte[] buffer = new byte[1024];
					int len1 = 0;

					// Copies in chunks of up to 1024 bytes until read stops returning a positive
					// count at the end of the stream.
					while ( (len1 = in.read(buffer,0,1024)) > 0 ) {
						f.write(buffer, 0, len1);
					}
					in.close();
					f.close();
				} catch (Exception e) {
					e.printStackTrace();
					// Closes what was opened and drops the empty or partial file.
					try {
						if (in != null) in.close();
						if (f != null) f.close();
					} catch (IOException ignored) {
					}
					file.delete();
				}
			}
		}).start();

	}

	/**
	 * Writes the bitmap as a JPEG at quality 100 to the cache path for imageUrl. The write is
	 * skipped when the folder reports less than 5 MB (5*1024*1024 = 5242880 bytes) free. Any
	 * exception inside is caught and dropped.
	 */
	public static void saveBitmap(String imageUrl,Bitmap bitmap) throws IOException{
		try{
			File fileDir=new File(Environment.getExternalStorageDirectory()+"/ikan/AlbumCache/");
			if(!fileDir.exists()){
				fileDir.mkdirs();
			}
			if(fileDir.getFreeSpace()<1024*1024*5)
				return;
			File f=new File(Environment.getExternalStorageDirectory()+"/ikan/AlbumCache//" +imageUrl.substring(imageUrl.lastIndexOf('/')+1));
			// An existing file is rewritten only when it is writable; a missing file is created
			// first.
			if(!f.exists() || f.canWrite()){

				f.createNewFile();
				FileOutputStream fOut = null;
				try {
					fOut = new FileOutputStream(f);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

				try {
					fOut.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}catch(Exception e){
			//保存文件出错不做处理
		}
	}

	/**
	 * Returns null when the cached file is missing, because FileNotFoundException is an
	 * IOException. It also returns null when decodeStream cannot decode the data.
	 */
	public static Bitmap getBitmapByImageUrl(String imgaeUrl){
		FileInputStream fis = null;
		Bitmap	bitmap = null;
		try {
			fis = new FileInputStream(Environment.getExternalStorageDirectory()+"/ikan/AlbumCache//" +imgaeUrl.substring(imgaeUrl.lastIndexOf('/')+1));
			bitmap = BitmapFactory.decodeStream(fis);
			fis.close();
		} catch (IOException e) {
		}
		return bitmap;
	}

}
