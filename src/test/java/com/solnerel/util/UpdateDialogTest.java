/*
 * Checks the update prompt that is built from the app's catalogue. When the catalogue lists a
 * newer version, launching MainActivity leads to a dialog showing that version's name, number and
 * update time. Its download button fills the progress bar, writes an APK named after the version
 * and shows an install button, whose click starts a package-archive VIEW intent. Its close button
 * dismisses the dialog. When the request header already carries the catalogue version,
 * showDownloadDlg shows no dialog.
 */
package com.solnerel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvitro.service.server.CommandConstants;
import com.solnerel.AppTestSupport;
import com.solnerel.activity.MainActivity;
import com.solnerel.activity.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest extends AppTestSupport {

	@Test
	public void newerVersionIsDownloadedAndOffered() throws Exception {
		String newest = catalogue().getJSONObject("version").getString("version");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		TextView name = dialog.findViewById(R.id.txtDownName);
		assertEquals("爱看动漫乐园", name.getText().toString());
		assertEquals(newest, ((TextView) dialog.findViewById(R.id.txtDownVersion)).getText().toString());
		assertEquals(catalogue().getJSONObject("version").getString("updateTime"),
				((TextView) dialog.findViewById(R.id.txtUpdateTime)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.normal_btn_bar).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.large_btn_bar).getVisibility());

		// The button is clicked twice in a row, and the checks below still expect one finished
		// file of 12000 bytes and full progress.
		dialog.findViewById(R.id.btn_download).performClick();
		dialog.findViewById(R.id.btn_download).performClick();
		await(() -> "下载完成，点击安装！".equals(name.getText().toString()));
		assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progressDownload)).getProgress());
		File apk = new File(Environment.getExternalStorageDirectory() + "/media/ikan/file/ikan_" + newest + ".apk");
		assertEquals(12000, apk.length());
		View install = dialog.findViewById(R.id.btn_install);
		assertEquals(View.VISIBLE, install.getVisibility());

		install.performClick();
		Intent view = null;
		// MainActivity also starts AdPageActivity, so the loop drains the queue and keeps only the
		// last intent, which is the install one.
		for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null;) {
			view = next;
		}
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/vnd.android.package-archive", view.getType());
		assertEquals(apk.getPath(), view.getData().getPath());

		dialog.findViewById(R.id.btn_close).performClick();
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void anUpToDateAppShowsNoDialog() throws Exception {
		// Setting the header version to the catalogue's version makes the app count as current.
		CommandConstants.MyReqHeadBean.version = catalogue().getJSONObject("version").getString("version");
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		app.showDownloadDlg(screen);
		// The real sleep gives any check running off the main thread time to finish before the
		// main looper is advanced by a further second and the test looks for a dialog.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
