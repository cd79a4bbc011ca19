/*
 * Drives server commands through CommandHandler by numeric code, each with its request bean, and
 * checks the response code and fields. Some results are compared with AlbumService, which reads
 * the same server data. Most tests register a fresh account first; adding a favourite and reading
 * the user status are shown to fail while logged out. The last test points WebClient.server at a
 * local HTTP server whose replies carry an empty body, and checks that such replies are not
 * reported as success.
 */
package com.renvitro.service.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.norlatia.service.AlbumService;
import cn.norlatia.service.UserService;

import com.renvitro.bean.FavoritesInfo;
import com.renvitro.bean.RechargeListBean;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.base.CommandHandler;
import com.renvitro.service.server.base.IRequsetBean;
import com.renvitro.service.server.bean.*;
import com.solnerel.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandsTest extends AppTestSupport {

	/**
	 * Runs the command with the given code on the shared handler; each caller casts the result to
	 * the response type it expects.
	 */
	private static AbstractRspBean run(int code, IRequsetBean request) throws Exception {
		return CommandHandler.getInstance().execute(code, request);
	}

	/**
	 * Appending the nano time to the name gives every call a new account, and the commands that
	 * follow succeed, so registering leaves this client logged in.
	 */
	private static void logIn() throws Exception {
		ReqRegistBean request = new ReqRegistBean();
		request.account = unique("dad");
		request.password = "pw";
		assertTrue(UserService.register(request).isSuccess());
	}

	/**
	 * Lists the favourites with command 232 and keeps only their album ids, in the order the
	 * server returns them.
	 */
	private static List<Integer> serverFavourites() throws Exception {
		List<Integer> aids = new ArrayList<Integer>();
		for (FavoritesInfo f : ((RspFavoritesListBean) run(232, new ReqFavoritesListBean())).favoritesInfos) {
			aids.add(f.aid);
		}
		return aids;
	}

	@Test
	public void serverFavouritesFollowAddsAndDeletes() throws Exception {
		// Before any login, the add is refused with 401.
		assertEquals(401, run(231, new ReqFavoritesAddBean()).RESPONSECODE);
		logIn();
		for (int aid : new int[] { 105, 106, 107 }) {
			ReqFavoritesAddBean add = new ReqFavoritesAddBean();
			add.aid = aid;
			assertEquals(200, run(231, add).RESPONSECODE);
		}
		// Ids come back in the order they were added: 105, 106, 107.
		assertEquals(List.of(105, 106, 107), serverFavourites());
		assertEquals(((RspFavoritesListBean) run(232, new ReqFavoritesListBean())).favoritesInfos.get(0).name,
				AlbumService.getAlbumDetail(105).name);
		// A favourite shows up in the album detail as isCollected.
		assertTrue(AlbumService.getAlbumDetail(106).isCollected);
		ReqFavoritesDeleteBean delete = new ReqFavoritesDeleteBean();
		delete.aid = 106;
		assertEquals(200, run(233, delete).RESPONSECODE);
		// Deleting 106 a second time must not succeed, since it is no longer a favourite.
		assertTrue(run(233, delete).RESPONSECODE != 200);
		assertEquals(List.of(105, 107), serverFavourites());
		// Command 234 clears every favourite, which leaves an empty list.
		assertEquals(200, run(234, new ReqFavoritesDeleteAllBean()).RESPONSECODE);
		assertEquals(List.of(), serverFavourites());
	}

	@Test
	public void timeControlSwitchesAndWindowsAreReadBack() throws Exception {
		logIn();
		ReqParentControlLocaltimeSaveBean local = new ReqParentControlLocaltimeSaveBean();
		local.open = true;
		// The local and online switches are stored separately: turning local on with 241 leaves
		// the online read (244) false until 242 turns it on.
		assertEquals(200, run(241, local).RESPONSECODE);
		assertTrue(((RspParentControlLocaltimeReadBean) run(243, new ReqParentControlLocaltimeReadBean())).open);
		assertFalse(((RspParentControlOnlinetimeReadBean) run(244, new ReqParentControlOnlinetimeReadBean())).open);
		ReqParentControlOnlinetimeSaveBean online = new ReqParentControlOnlinetimeSaveBean();
		online.open = true;
		assertEquals(200, run(242, online).RESPONSECODE);
		assertTrue(((RspParentControlOnlinetimeReadBean) run(244, new ReqParentControlOnlinetimeReadBean())).open);

		ReqParentTimeControlAddBean add = new ReqParentTimeControlAddBean();
		add.startTime = "08:30";
		add.endTime = "09:00";
		// The same add bean is sent twice with new times, giving two windows. Deleting by the
		// exact start and end of the first leaves only 18:00 to 19:30.
		assertEquals(200, run(246, add).RESPONSECODE);
		add.startTime = "18:00";
		add.endTime = "19:30";
		assertEquals(200, run(246, add).RESPONSECODE);
		ReqParentTimeControlDeleteBean delete = new ReqParentTimeControlDeleteBean();
		delete.startTime = "08:30";
		delete.endTime = "09:00";
		assertEquals(200, run(247, delete).RESPONSECODE);
		RspParentTimeControlListBean windows = (RspParentTimeControlListBean) run(245, new ReqParentTimeControlListBean());
		assertEquals(1, windows.parentTimeControlLists.size());
		assertEquals("18:00", windows.parentTimeControlLists.get(0).startTime);
		assertEquals("19:30", windows.parentTimeControlLists.get(0).endTime);
	}

	@Test
	public void parentPasswordIsSetAndVerified() throws Exception {
		logIn();
		// Status 0 means no parent password is set. After 346 stores "1234" the status reads 1,
		// and verify (347) answers 1 for that password and 0 for "4321".
		assertEquals(0, ((RspUserPGPwdStatusBean) run(352, new ReqUserPGPwdStatusBean())).status);
		ReqModifyParentPwdBean modify = new ReqModifyParentPwdBean();
		modify.password = "1234";
		assertEquals(200, run(346, modify).RESPONSECODE);
		assertEquals(1, ((RspUserPGPwdStatusBean) run(352, new ReqUserPGPwdStatusBean())).status);
		ReqParentPwdVerifyBean verify = new ReqParentPwdVerifyBean();
		verify.password = "1234";
		assertEquals(1, ((RspParentPwdVerifyBean) run(347, verify)).status);
		verify.password = "4321";
		assertEquals(0, ((RspParentPwdVerifyBean) run(347, verify)).status);
	}

	@Test
	public void adsScoresStatusAndRecharges() throws Exception {
		// The random ad needs no login; its summary must equal the name of the album it points to.
		RspAdvertisementRandomBean ad = (RspAdvertisementRandomBean) run(321, new ReqAdvertisementRandomBean());
		assertEquals(200, ad.RESPONSECODE);
		assertEquals(AlbumService.getAlbumDetail(ad.aid).name, ad.summary);
		assertFalse(((RspAdvertisementDisableBean) run(323, new ReqAdvertisementDisableBean())).disable);
		ReqAlbumModifyScoreBean score = new ReqAlbumModifyScoreBean();
		score.aid = 109;
		score.score = 4.5;
		assertEquals(200, run(214, score).RESPONSECODE);
		// The score sent with 214 becomes the album's startLevel, checked to within 0.01.
		assertEquals(4.5, AlbumService.getAlbumDetail(109).startLevel, 0.01);

		// User status fails before login and reads accountStatus 1 after it.
		assertTrue(run(349, new ReqUserStatusBean()).RESPONSECODE != 200);
		logIn();
		assertEquals(1, ((RspUserStatusBean) run(349, new ReqUserStatusBean())).accountStatus);
		assertEquals(0, ((RspRechargeCountBean) run(361, new ReqRechargeCountBean())).count);
		// A new account has no recharges, yet the list still holds one entry for it, with its
		// account name, no history and an empty vipExpire.
		RechargeListBean account = ((RspRechargeListBean) run(362, new ReqRechargeListBean())).rechargeLists.get(0);
		assertEquals(UserService.getUserInfo().getAccount(), account.accountName);
		assertEquals(0, account.rechargeListHistorys.size());
		assertEquals("", account.vipExpire);
	}

	@Test
	public void aReplyWithoutItsFieldsIsNoSuccess() throws Exception {
		// Binding to port 0 on loopback lets the system pick a free port, which is read back to
		// build the server address.
		com.sun.net.httpserver.HttpServer bare = com.sun.net.httpserver.HttpServer.create(
				new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
		// The reply has code 200 but an empty RESPONSE_BODY. The album (213) and channel (221)
		// commands must still not report 200, because the fields they read are absent.
		byte[] answer = "{\"RESPONSE_CODE\":200,\"RESPONSE_CODE_INFO\":\"ok\",\"RESPONSE_BODY\":{}}".getBytes("UTF-8");
		bare.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		bare.start();
		try {
			com.renvitro.utils.WebClient.server = "http://127.0.0.1:" + bare.getAddress().getPort();
			ReqAlbumBean album = new ReqAlbumBean();
			album.aid = 105;
			assertTrue(run(213, album).RESPONSECODE != 200);
			assertTrue(run(221, new ReqInitChannelBean()).RESPONSECODE != 200);
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			bare.stop(0);
		}
	}
}
