/*
 * Holds an album's id, name, cover image location and list of downloaded files, and manages the
 * cover bitmap. A remote album gets a local path under DIR derived from its URL. saveImageToSdCard
 * later fetches that image on a worker thread, decodes it and posts it to imageView if one is set.
 * A local album decodes its stored image at construction. Stored paths are relative to the
 * external storage root.
 */
package com.renvitro.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 专辑实体类
 *  
 */
public class Album {
	public int albumId;		    //ID
	public String albumName;		//专辑名称
	public String imageUrl;		//专辑图片URL
	public String imagePath;		//专辑图片本地路径
	public static final String DIR = "/media/ytsp/album/";
	public ImageView imageView;	//专辑图片控件
	public Bitmap bmp;	//专辑图片缓存
	public Album(){
		
	}
	
	public Album(int albumId,String albumName,String imagePath,boolean isLocal){
		this.albumId = albumId;
		this.albumName = albumName;
		if (!isLocal) {
			this.imageUrl = imagePath;
			// Keeps only the text after the last slash, so "covers/a12.jpg" becomes
			// "/media/ytsp/album//a12.jpg"; with no slash, lastIndexOf gives -1 and the whole
			// string is kept.
			this.imagePath = DIR+"/"+imagePath.substring(imagePath.lastIndexOf('/') + 1);
		} else {
			this.imagePath = imagePath;
			// Reads the file synchronously on the calling thread; bmp stays null if the file is
			// missing or can't be decoded.
			bmp = getLoacalBitmap(this.imagePath);
		}

	}

	public static void saveImageToSdCard(final Album album){
		// Each call starts a new thread that nothing joins or cancels.
		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection con = null;
				FileOutputStream fos = null;
				InputStream is = null;
				try {
					//创建一个URL对象   
					URL url = new URL(album.imageUrl);   
					//打开URL对应的资源输入流   
					con=(HttpURLConnection)url.openConnection();
					con.setConnectTimeout(10000);
					con.setRequestMethod("GET");
					con.connect();
					//判断文件夹是否存在
					File file = new File(Environment.getExternalStorageDirectory()+DIR);
					if (!file.exists()) {//如果文件夹不存在
						//创建文件夹
						file.mkdirs();
					}
					fos = new FileOutputStream( Environment.getExternalStorageDirectory() + album.imagePath);
					is=con.getInputStream();

					byte tmp[] = new byte[1024];
					int i = 0;
					// Copies in 1 KB chunks until read returns -1 at the end of the stream.
					while ((i = is.read(tmp, 0, tmp.length)) > 0) {
						fos.write(tmp, 0, i);
					}
					is.close();
					fos.close();
					// Decodes only when no bitmap is loaded, so an image already present is not
					// replaced.
					if (album.bmp==null){
						FileInputStream fis = new FileInputStream(
								Environment.getExternalStorageDirectory() + album.imagePath);
						album.bmp = BitmapFactory.decodeStream(fis);
						fis.close();
						if (album.imageView!=null){
							// The view is changed on its own UI thread.
							album.imageView.post(new Runnable() {
								public void run() {
									album.imageView.setImageBitmap(album.bmp);
								}
							});
						}
					}

				} catch ( Exception e ) {
					// On any failure the error is printed, the streams are closed, the partial file
					// is dropped, and bmp is left as it was.
					e.printStackTrace();
					try {
						if (is != null) is.close();
						if (fos != null) {
							fos.close();
							new File(Environment.getExternalStorageDirectory() + album.imagePath).delete();
						}
					} catch (IOException ignored) {
					}
				} finally {
					if (con != null) con.disconnect();
				}
			}
		}).start();

		  

	}
	/**
	 * 加载本地专辑图片
	 * @param url
	 * @return
	 */
	public static Bitmap getLoacalBitmap(String url) {
		 Bitmap bitmap = null;
		 try {
			 // The argument is a path relative to external storage, not a URL; on any IOException
			 // the method returns null.
			 FileInputStream fis = new FileInputStream(Environment.getExternalStorageDirectory()+url);
	         bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片      
	         fis.close();
		 } catch (IOException e) {
			 e.printStackTrace();
		 }
		 return bitmap;
	}
	public ArrayList<FileInfo> files = new ArrayList<FileInfo>(); //专辑下包含的视频列表
}
