/*
 * Drives UserService and SystemLocalService through an account's life under Robolectric:
 * registering, logging in and out, changing the password, saving parent and baby details, and
 * fetching safety questions by age. The first two tests each create a fresh account through
 * register, named by unique. The question test checks its answers against the questions array of
 * catalogue().
 */
package cn.norlatia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.norlatia.bean.ResultVO;
import cn.norlatia.bean.UserInfoLocal;

import com.renvitro.bean.QuestionsRandomBean;
import com.renvitro.service.server.bean.ReqBabyInfoModifyBean;
import com.renvitro.service.server.bean.ReqModifyLogonPwdBean;
import com.renvitro.service.server.bean.ReqParentInfoModifyBean;
import com.renvitro.service.server.bean.ReqRegistBean;
import com.renvitro.service.server.bean.RspParentAndBabyInfoBean;
import com.solnerel.AppTestSupport;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

	/**
	 * Registers a new account under the given password, fails the test unless the service reports
	 * success, and returns the account name for later logins.
	 */
	private static String register(String password) throws Exception {
		ReqRegistBean request = new ReqRegistBean();
		request.account = unique("mum");
		request.password = password;
		assertTrue(UserService.register(request).isSuccess());
		return request.account;
	}

	@Test
	public void registerLoginLogoutAndNewPassword() throws Exception {
		String account = register("pw1");
		UserInfoLocal me = UserService.getUserInfo();
		// Registering also logs the new user in, with the question, notify and watch-time settings
		// all switched on.
		assertTrue(me.isLogin());
		int uid = me.getUserId();
		assertTrue(uid > 0);
		assertTrue(me.isQuestionOpen() && me.isNotifyOpen() && me.isWatchTimeOpen());
		// The account is stored locally both under its uid and as the last login user.
		assertEquals(account, SystemLocalService.getUserinfoById(uid).getAccount());
		assertEquals(account, SystemLocalService.getLastLoginUser().getAccount());
		// A second registration of the same account name must fail.
		ReqRegistBean again = new ReqRegistBean();
		again.account = account;
		again.password = "other";
		assertFalse(UserService.register(again).isSuccess());

		assertTrue(UserService.logout().isSuccess());
		// logout clears the flag on the very UserInfoLocal object that was fetched before it.
		assertFalse(me.isLogin());
		ResultVO wrong = UserService.login(account, "nope");
		assertFalse(wrong.isSuccess());
		// A wrong password gives a non-200 code and leaves the user logged out.
		assertTrue(wrong.getResponseCode() != 200);
		assertFalse(UserService.getUserInfo().isLogin());

		assertTrue(UserService.login(account, "pw1").isSuccess());
		ReqModifyLogonPwdBean modify = new ReqModifyLogonPwdBean();
		modify.password = "pw2";
		assertTrue(UserService.modifyPassword(modify).isSuccess());
		// The local copy of the password is updated by its own call, after modifyPassword has
		// succeeded.
		SystemLocalService.updateNewPw("pw2", uid);
		assertEquals("pw2", SystemLocalService.getUserinfoById(uid).getPassword());
		UserService.logout();
		assertFalse(UserService.login(account, "pw1").isSuccess());

		// autoLogin signs in again as the last local user, whose stored password is now pw2, even
		// though the last login attempt failed.
		SystemLocalService.autoLogin();
		assertTrue(UserService.getUserInfo().isLogin());
		assertEquals(uid, UserService.getUserInfo().getUserId());
		UserService.logout();
	}

	@Test
	public void parentAndBabyInfoIsSavedOnlyWhenLoggedIn() throws Exception {
		register("pw");
		assertTrue(UserService.getParentAndBabyInfo().isSuccess());
		ReqParentInfoModifyBean parent = new ReqParentInfoModifyBean();
		parent.parentName = "王丽";
		parent.city = "杭州";
		assertTrue(UserService.saveParentInfo(parent).isSuccess());
		ReqBabyInfoModifyBean baby = new ReqBabyInfoModifyBean();
		baby.babyName = "小明";
		baby.babySex = 1;
		baby.head = "head3";
		baby.babyBirthday = "2019-05-01";
		assertTrue(UserService.saveBabyInfo(baby).isSuccess());
		// Saving updates the logged-in user's own copy at once.
		RspParentAndBabyInfoBean local = UserService.getUserInfo().getParentAndBabyInfoBean();
		assertEquals("王丽", local.parentName);
		assertEquals("小明", local.babyName);

		// Fetching again returns both halves, so saving the baby did not wipe the parent fields.
		RspParentAndBabyInfoBean stored = UserService.getParentAndBabyInfo().getParentAndBabyInfoBean();
		assertEquals("杭州", stored.city);
		assertEquals("小明", stored.babyName);
		assertEquals(1, stored.babySex);
		assertEquals("head3", stored.head);
		assertEquals("2019-05-01", stored.babyBirthday);

		UserService.logout();
		// Logout drops the local copy, and the save and fetch calls fail afterwards.
		assertNull(UserService.getUserInfo().getParentAndBabyInfoBean());
		assertFalse(UserService.saveParentInfo(parent).isSuccess());
		assertFalse(UserService.saveBabyInfo(baby).isSuccess());
		assertFalse(UserService.getParentAndBabyInfo().isSuccess());
	}

	@Test
	public void safetyQuestionsForAnAgeMarkTheCorrectItem() throws Exception {
		List<QuestionsRandomBean> questions = UserService.getQuestion(5);
		JSONArray all = catalogue().getJSONArray("questions");
		int n = 0;
		for (int i = 0; i < all.length(); i++) {
			JSONObject expected = all.getJSONObject(i);
			// Only age-5 entries count, so n also steps through the returned list in the same
			// order.
			if (expected.getInt("age") != 5) {
				continue;
			}
			QuestionsRandomBean question = questions.get(n++);
			assertEquals(expected.getString("title"), question.title);
			assertEquals(expected.getJSONArray("items").length(), question.itemList.size());
			for (int j = 0; j < question.itemList.size(); j++) {
				assertEquals(expected.getJSONArray("items").getString(j), question.itemList.get(j).item);
				// correct is an item index: with correct 2, only itemList.get(2).correct must be
				// true.
				assertEquals(j == expected.getInt("correct"), question.itemList.get(j).correct);
			}
		}
		// Equal counts rule out extra questions, and n > 0 makes sure something was compared.
		assertEquals(n, questions.size());
		assertTrue(n > 0);
	}
}
