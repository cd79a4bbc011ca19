package com.renvitro.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP access for the entrance commands and the images.
 */
public class WebClient {

	/** Set when the network goes through the cmwap gateway. */
	public static boolean isCMWAP = false;

	/**
	 * The entrance server's scheme and host (the "server" setting of ikan.properties); when set, it
	 * replaces the scheme and host of each command's URL.
	 */
	public static String server;

	private static final int TIMEOUT = 10000;

	/**
	 * Posts the command's head and body as the form fields "head" and "body" and returns the
	 * answer's bytes. A timeout comes out as SocketTimeoutException.
	 */
	public static byte[] getWebContentByPost(String url, String body, String head) throws IOException {
		if (server != null && server.length() > 0) {
			url = server + new URL(url).getFile();
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		byte[] form = ("head=" + URLEncoder.encode(head, "UTF-8") + "&body=" + URLEncoder.encode(body, "UTF-8"))
				.getBytes("UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(form);
		out.close();
		InputStream in = conn.getInputStream();
		try {
			return readAll(in);
		} finally {
			in.close();
			conn.disconnect();
		}
	}

	/**
	 * Opens a GET of the URL and returns the answer's stream.
	 */
	public static InputStream getImageString(String url, int timeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		return conn.getInputStream();
	}

	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
