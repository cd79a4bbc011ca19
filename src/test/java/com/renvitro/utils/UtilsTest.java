/*
 * Checks two utilities on their own: time text conversions keep the leading zeros of fractions,
 * and clearing the image loader's queue also drops pending urls from its cache.
 */
package com.renvitro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import com.renvitro.utils.loadimage.AsyncImageLoader;
import com.renvitro.utils.loadimage.ImageItemCache;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void fractionsKeepTheirLeadingZeros() {
		// "01:02:05.05" is 3725 s plus ".05" read as 50 ms, giving 3725050. In the other
		// direction, 1005 ms prints as "00:01.005", with the fraction padded to three digits.
		assertEquals(3725050, TimeUtil.transToMillisecond("01:02:05.05"));
		assertEquals("00:01.005", TimeUtil.transToDatetime(1005, true));
		assertEquals("00:00.500", TimeUtil.transToDatetime(500, true));
	}

	@Test
	public void clearingTheImageQueueLetsPendingUrlsBeAskedAgain() {
		String url = "http://127.0.0.1:18089/pending.png";
		AsyncImageLoader.downLoadImage(url, (Handler) null);
		// Asking for the url puts it in the cache at once, before any download completes.
		assertTrue(ImageItemCache.imageCache.containsKey(url));
		AsyncImageLoader.removeAllElements();
		assertFalse(ImageItemCache.imageCache.containsKey(url));
	}
}
