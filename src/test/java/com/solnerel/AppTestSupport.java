package com.solnerel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cn.norlatia.service.SystemLocalService;
import cn.norlatia.service.UserService;

import com.solnerel.util.IKanApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts each test on a fresh DAO, logged out (here and on the server), with the app initialised as MainActivity does it. */
public abstract class AppTestSupport {

	protected IKanApplication app;

	@org.junit.Before
	public void initApp() throws Exception {
		setStatic(SystemLocalService.class, "videoDao", null);
		setStatic(UserService.class, "userInfo", new cn.norlatia.bean.UserInfoLocal());
		app = (IKanApplication) RuntimeEnvironment.getApplication();
		app.initApp();
		// The stand-in server remembers this client's login across tests.
		com.renvitro.service.server.base.CommandHandler.getInstance().execute(103,
				new com.renvitro.service.server.bean.ReqLogoutBean());
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Runs the main looper (its clock too) until the condition holds, or fails after 20 s. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not met in time");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The stand-in server's data file, to compute what its answers must hold. */
	protected static org.json.JSONObject catalogue() throws Exception {
		return new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(
				java.nio.file.Paths.get("stubs/catalogue.json")), "UTF-8"));
	}

	protected static String unique(String prefix) {
		return prefix + System.nanoTime();
	}
}
