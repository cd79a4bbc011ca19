/*
 * Exercises the download database in one test: it saves three file rows across albums 7 and 8,
 * adds a record for album 7, changes sizes and statuses, stores a watched point, then deletes
 * album 7's files. Each assertion reads back through a different query of the same DownloadDBUtil,
 * so every step depends on the rows the earlier steps wrote.
 */
package com.renvitro.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnerel.AppTestSupport;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadDBUtilTest extends AppTestSupport {

	/**
	 * Builds a row with 10 of 100 bytes downloaded; between calls, only the path, album and status
	 * change.
	 */
	private static FileInfo file(String path, int albumId, int status) {
		FileInfo info = new FileInfo(path);
		info.fileTitle = path + ".mp4";
		info.fileName = path;
		info.fileSize = 100;
		info.downloadSize = 10;
		info.status = status;
		info.albumId = albumId;
		return info;
	}

	@Test
	public void downloadsAlbumsAndWatchedPointsAreKept() {
		DownloadDBUtil db = new DownloadDBUtil(app);
		long first = db.save(file("a1", 7, 1));
		long second = db.save(file("a2", 7, 3));
		long other = db.save(file("b1", 8, 1));
		assertTrue(db.isExistFilePath("a1"));
		assertFalse(db.isExistFilePath("zz"));

		db.insertAlbum(new Album(7, "企鹅", "/none.png", true));
		assertTrue(db.isExistAlbum(7));
		assertFalse(db.isExistAlbum(8));
		assertEquals("企鹅", db.getAlbum(7).albumName);

		// save returns a long id, but the update and watched methods take an int, so each id is
		// narrowed.
		db.updateDownloadSize((int) first, 60);
		db.updateFileSize((int) first, 120);
		db.updateStatus((int) other, 3);
		// After the status update, a2 and b1 hold status 3 while a1 still holds 1.
		// getDownloading(3) must return only a1 with its new sizes, and getDownloaded(3) must
		// return the other two.
		assertEquals(1, db.getDownloading(3).size());
		assertEquals(60, db.getDownloading(3).get(0).downloadSize);
		assertEquals(120, db.getDownloading(3).get(0).fileSize);
		assertEquals(2, db.getDownloaded(3).size());
		// 80 is a1's 60 plus 10 each from a2 and b1, so the total sums downloadSize over all rows
		// whatever their status.
		assertEquals(80, db.getLocalDownSize());
		HashMap<Integer, Album> all = db.getAll();
		assertEquals(2, all.get(7).files.size());
		assertEquals("企鹅", all.get(7).albumName);

		db.addWatched((int) second);
		assertTrue(db.isExistWatched((int) second));
		db.updateWatched((int) second, 4321);
		assertEquals(4321, db.getWatched((int) second));
		// Adding the same id a second time keeps the stored 4321 and a single row, so the delete
		// below reports one row removed.
		db.addWatched((int) second);
		assertEquals(4321, db.getWatched((int) second));
		assertEquals(1, db.deleteWatched((int) second));
		assertFalse(db.isExistWatched((int) second));

		// Deleting album 7's files also drops its album record, while b1 in album 8 stays. Album 8
		// never had a record, so deleteAlbum(8) removes zero rows.
		db.deleteFilesOfAlbum(7);
		assertNull(db.getAlbum(7));
		assertEquals(1, db.getDownloaded(3).size());
		assertEquals(0, db.deleteAlbum(8));
	}
}
