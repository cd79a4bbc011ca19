/*
 * Checks AlbumService against the albums array of catalogue(): counts per cid, paging and order,
 * recommendations, search, album detail, episodes and video URLs.
 */
package cn.norlatia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvitro.bean.AlbumInfoBean;
import com.renvitro.bean.RecommendListBean;
import com.renvitro.bean.VideoInfo;
import com.renvitro.service.server.bean.RspVideoUrlBean;
import com.renvitro.utils.WebClient;
import com.solnerel.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends AppTestSupport {

	@Test
	public void catalogueCallsAnswerFromTheServer() throws Exception {
		JSONArray albums = catalogue().getJSONArray("albums");
		int cartoons = 0;
		int recommended = 0;
		JSONObject album105 = null;
		for (int i = 0; i < albums.length(); i++) {
			JSONObject a = albums.getJSONObject(i);
			// Counts cid-1 albums and recommended albums; the service must report these numbers
			// for cid 1 and cid 0 respectively.
			cartoons += a.getInt("cid") == 1 ? 1 : 0;
			recommended += a.getBoolean("recommended") ? 1 : 0;
			album105 = a.getInt("aid") == 105 ? a : album105;
		}
		assertEquals(cartoons, AlbumService.getAlbumInfosCountByCid(1));
		assertEquals(recommended, AlbumService.getAlbumInfosCountByCid(0));
		// The call with first argument 20 must return exactly cartoons - 20 albums, e.g. 7 when
		// the catalogue has 27 cid-1 albums.
		assertEquals(cartoons - 20, AlbumService.getAlbumInfosByCid(20, 10, 1, "hot").size());
		List<AlbumInfoBean> page2 = AlbumService.getAlbumInfosByCid(10, 10, 1, "hot");
		assertEquals(10, page2.size());
		// The hot order puts the most played first, so the first of the ten has at least the last
		// one's playtimes.
		assertTrue(page2.get(0).playtimes >= page2.get(9).playtimes);
		assertEquals(recommended - 10, AlbumService.getRecommendActivityAblumToplist(10, 10).size());

		List<RecommendListBean> recommends = AlbumService.getRecommends();
		assertEquals(recommended, recommends.size());

		String name = album105.getString("name");
		ArrayList<AlbumInfoBean> found = AlbumService.search(name);
		int matching = 0;
		for (int i = 0; i < albums.length(); i++) {
			// Expected hits are counted with the same substring test that the service is held to.
			matching += albums.getJSONObject(i).getString("name").contains(name) ? 1 : 0;
		}
		assertEquals(matching, found.size());
		for (AlbumInfoBean a : found) {
			assertTrue(a.name.contains(name));
		}
		// A leading quote makes the name match nothing, so search returns an empty list.
		assertEquals(0, AlbumService.search("'" + name).size());

		AlbumInfoBean detail = AlbumService.getAlbumDetail(105);
		assertEquals(name, detail.name);
		assertEquals(album105.getInt("episodes"), detail.totalCount);

		int episodes = album105.getInt("episodes");
		assertEquals(episodes, AlbumService.getAlbumEspoidCount(105));
		ArrayList<VideoInfo> videos = AlbumService.getAlbumEspoids(105);
		assertEquals(episodes, videos.size());
		assertEquals(105002, videos.get(1).vid);
		assertEquals(2, AlbumService.getVideosOfAlbum(105, 1, 2).size());

		RspVideoUrlBean url = AlbumService.getVideo(105002, 105);
		assertEquals(200, url.RESPONSECODE);
		// The 720 URL is built on WebClient.server, and vid 105002 asked for under album 106 is
		// refused with a non-200 code.
		assertEquals(WebClient.server + "/files/video/105002_720.mp4", url.v720);
		assertTrue(AlbumService.getVideo(105002, 106).RESPONSECODE != 200);
	}
}
