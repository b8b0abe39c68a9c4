package com.ralterex.loan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.ralterex.loan.util.Common;

import loanserver.LoanServer;
import loanserver.Store;

/** Runs the server stand-in for one test, as the proxy that the app's URLs reach. */
public class Backend extends ExternalResource {

	public LoanServer server;

	@Override
	protected void before() throws Throwable {
		server = LoanServer.start(0).proxyTheApp();
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** Opens an account on the server and signs it in on the device, as sign-in does; answers the token. */
	public String signIn(String phone, String password, String actype) {
		Store.User user = server.store().addUser(phone, password, "用户" + phone.substring(7), actype);
		String token = server.store().signIn(user);
		Common.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("_USER_TOKEN", token)
				.putString("_USER_NAME", user.name).putString("_USER_PHONE", phone).putString("_USER_TYPE", actype).commit();
		return token;
	}

	/**
	 * The screen of the home's current tab. Robolectric's TabHost keeps the tab's intent but starts no
	 * activity, so the screen is started here, with the home as its parent as the tab would have it.
	 */
	public static Activity tab(LoanActivity loan) {
		Intent content = shadowOf(shadowOf(loan.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		Activity screen;
		try {
			screen = Robolectric.buildActivity(Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class),
					content).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		ReflectionHelpers.setField(screen, "mParent", loan);
		return screen;
	}

	/** Runs the UI thread's work until the condition holds, as the answers of requests arrive. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
