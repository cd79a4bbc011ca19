package com.solnerel.util;

import com.renvitro.utils.WebClient;

import java.io.InputStream;

public class GetRemoteContent {

	/**
	 * The bytes at the URL; none when it can't be read.
	 */
	public static byte[] getByteByUrl(String url) {
		try {
			InputStream in = WebClient.getImageString(url, 10000);
			try {
				return WebClient.readAll(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new byte[0];
		}
	}
}
