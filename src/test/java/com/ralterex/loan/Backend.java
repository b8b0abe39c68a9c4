/*
 * A JUnit rule that starts a LoanServer set to answer the app's requests for each test and stops
 * it afterwards. While it runs, a default ResponseCache that never answers records each URI that
 * HttpURLConnection looks up, so tests can check what the app sent. Static helpers drive screens
 * the way a person would (start, type, click, list) and pump the main looper through await until
 * background answers land. Others reach the server directly (api, submit) or fake what a device
 * would supply, such as a saved sign-in or a camera's photo result.
 */
package com.ralterex.loan;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.HttpURLConnection;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.app1580.kits.Apps;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralterex.loan.util.Common;

import loanserver.LoanServer;
import loanserver.Store;

/** Runs the server stand-in for one test, as the proxy that the app's URLs reach. */
public class Backend extends ExternalResource {

	/**
	 * Null until before() has run.
	 */
	public LoanServer server;
	/** The addresses that the app has asked for, as HttpURLConnection asks its cache first. */
	public final List<URI> urls = new CopyOnWriteArrayList<URI>();

	@Override
	protected void before() throws Throwable {
		server = LoanServer.start(0).proxyTheApp();
		// Returning null from get sends each request on to the network, so recording changes no
		// answer; put's null stores nothing.
		ResponseCache.setDefault(new ResponseCache() {
			@Override
			public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
				// The list is a CopyOnWriteArrayList because request threads add to it while the
				// test thread reads it.
				urls.add(uri);
				return null;
			}

			@Override
			public CacheRequest put(URI uri, java.net.URLConnection connection) {
				return null;
			}
		});
	}

	/** Whether an address that the app asked for holds the text. */
	public boolean sentInAddress(String text) {
		for (URI url : urls) {
			// Matches a substring of the whole address, query included.
			if (url.toString().contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void after() {
		// The default cache is shared by the whole process, so resetting it keeps this recorder
		// from seeing the next test's traffic.
		ResponseCache.setDefault(null);
		server.stop();
	}

	/** Opens an account on the server, unless it has one, and signs it in on the device as sign-in does; answers the token. */
	public String signIn(String phone, String password, String actype) {
		Store.User user = server.store().userByPhone(phone);
		// An existing account keeps its stored password; the password given is used only when the
		// account is created.
		if (user == null) {
			// The name is 用户 followed by the phone from index 7 on, the last four digits of an
			// 11-digit number; a phone shorter than 7 characters throws.
			user = server.store().addUser(phone, password, "用户" + phone.substring(7), actype);
		}
		String token = server.store().signIn(user);
		// commit, unlike apply, writes before it returns, so a screen started right after sees the
		// signed-in account.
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
			// A tab that names a class not on the classpath fails the test.
			throw new AssertionError(e);
		}
		// With the parent set, the screen's getParent() answers the home activity.
		shadowOf(screen).setParent(loan);
		return screen;
	}

	/** Starts the screen with the extras, as far as a person sees it. */
	public static <T extends Activity> T start(Class<T> type, Intent extras) {
		// The intent names the class through the application context, as an explicit start does.
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras)).setup().get();
	}

	/** Types into the screen's field. */
	public static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Taps the view, then waits for the toast it gives, or for the request it sends to finish. */
	public static String click(Activity screen, int id) {
		// Resetting first means any toast seen afterwards came from this click.
		ShadowToast.reset();
		screen.findViewById(id).performClick();
		// Stops at the first of: a toast, the screen finishing, or no progress dialog showing. A
		// click that opens no dialog returns at once, and the answer is null when no toast
		// appeared.
		await(() -> ShadowToast.getLatestToast() != null || screen.isFinishing()
				|| ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * What the browser does with a page that a WebView shows (Robolectric's runs none): loads it, posts
	 * its form with the fields (name, value, …), and answers the address that the answer goes to, or
	 * the answer itself when it goes nowhere.
	 */
	public static String submit(String page, String... fields) throws IOException {
		String form = read((HttpURLConnection) new URL(page).openConnection());
		Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(form);
		// Only the first form action is used; a page without one fails with the page's text as the
		// message.
		assertTrue(form, action.find());
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			// Values are URL-encoded as UTF-8 and names are not; for example, the pair name and "a
			// b" becomes name=a+b.
			body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		// The action is resolved against the page's address, so a relative action works.
		HttpURLConnection post = (HttpURLConnection) new URL(new URL(page), action.group(1)).openConnection();
		// setDoOutput makes HttpURLConnection send a POST.
		post.setDoOutput(true);
		post.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
		String answer = read(post);
		// Looks for a script redirect of the form location.href='…'; when there is none, the whole
		// answer is returned.
		Matcher next = Pattern.compile("location.href='([^']+)'").matcher(answer);
		return next.find() ? next.group(1) : answer;
	}

	/** A request of the app's API, as the app sends it, with its parameters (name, value, …); answers the body. */
	public static String api(String path, String... params) throws IOException {
		StringBuilder query = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			// ? goes before the first pair and & before the rest; with no parameters the path is
			// requested bare.
			query.append(i == 0 ? "?" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		return read((HttpURLConnection) new URL(Apps.apiUrl() + path + query).openConnection());
	}

	private static String read(HttpURLConnection connection) throws IOException {
		// Codes of 400 and up read the error stream, so a refusal returns its body instead of
		// getInputStream throwing.
		try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A photo as a camera screen saves it: the result that it answers, with the file's path. */
	public static Intent photo() {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// 400 by 252 px, JPEG at quality 90, written to the app's cache folder rather than
			// external storage.
			Bitmap.createBitmap(400, 252, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		// Only the path extra is set; the caller supplies the result code when it feeds this back.
		return new Intent().putExtra("imageUrl", file.getAbsolutePath());
	}

	/** The list of a pull-to-refresh view, once it holds at least the items (its header and footer aside). */
	public static ListView list(Activity screen, int id, int items) {
		ListView list = ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
		// Counts only data rows, leaving out the header and footer views that the list adds.
		await(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= items);
		return list;
	}

	/** Waits until the screen's background request has told it whether the account has a pay password. */
	public static void awaitPayPassword(Activity screen) {
		// Waits while the private field paypwd equals the empty string; any other value, null
		// included, ends the wait.
		await(() -> !"".equals(ReflectionHelpers.getField(screen, "paypwd")));
	}

	/** Runs the UI thread's work until the condition holds, as the answers of requests arrive. */
	public static void await(BooleanSupplier condition) {
		// The deadline is 15 seconds from the start; passing it fails the test.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// idle() runs every task queued on the main looper, delivering posted answers, and the
			// short sleep gives background threads time to post.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
