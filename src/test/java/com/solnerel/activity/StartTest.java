/*
 * Launches MainActivity under Robolectric and checks what its setup leaves behind. The first child
 * of the layout holds the start image, and Constants holds the screen size. The CommandHandler
 * singleton holds a command list of a fixed size. Once another screen has been started, the queued
 * intent targets AdPageActivity with an image path and a keep time, and MainActivity is finishing.
 */
package com.solnerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvitro.service.server.base.CommandHandler;
import com.renvitro.utils.Constants;
import com.solnerel.AppTestSupport;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

	@Test
	public void startShowsTheImageRegistersTheCommandsAndOpensTheAd() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		LinearLayout layout = main.findViewById(R.id.main_layout);
		ImageView start = (ImageView) layout.getChildAt(0);
		assertEquals(R.drawable.app_start, shadowOf(start.getDrawable()).getCreatedFromResId());
		assertTrue(Constants.screenWidth > 0 && Constants.screenHeight > 0);
		// The command list is private, so the test reads it from the singleton instance through
		// reflection.
		Field commands = CommandHandler.class.getDeclaredField("commands");
		commands.setAccessible(true);
		assertEquals(39, ((List<?>) commands.get(CommandHandler.getInstance())).size());

		// The test waits until an intent has been queued instead of expecting one as soon as setup
		// returns.
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(AdPageActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getStringExtra("adImage").endsWith("/files/ad.png"));
		assertEquals(3, next.getIntExtra("keepTime", 0));
		assertTrue(main.isFinishing());
	}
}
