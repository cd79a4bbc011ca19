/*
 * Opens the ad screen with an image url and a keepTime of 1. It waits until the loaded bitmap is
 * shown, then waits until the screen starts the album grid screen.
 */
package com.solnerel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.renvitro.utils.WebClient;
import com.solnerel.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPageTest extends AppTestSupport {

	@Test
	public void adImageShowsThenTheAlbumGridOpens() throws Exception {
		Intent intent = new Intent().putExtra("adImage", WebClient.server + "/files/ad.png").putExtra("keepTime", 1);
		AdPageActivity ad = Robolectric.buildActivity(AdPageActivity.class, intent).setup().get();
		ImageView image = ad.findViewById(R.id.ad_image);
		// await keeps advancing the main looper and its clock, so the image load and the timed
		// switch both get to run.
		await(() -> image.getDrawable() instanceof BitmapDrawable);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// A width of 8 shows that the drawable is the bitmap decoded from ad.png.
		assertEquals(8, shown.getWidth());

		await(() -> shadowOf(ad).peekNextStartedActivity() != null);
		assertEquals(RecommendPageActivity.class.getName(),
				shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
	}
}
