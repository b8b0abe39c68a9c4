/*
 * Drives HttpKit's get and post against a LoanServer run for each test, and checks which callback
 * answers: success with the parsed PathMap, or fail with an HttpError. Both callbacks assert that
 * they run on the main looper and append to answers. answer() pumps the main looper until
 * something arrives and insists that exactly one answer did. The tests cover sign-in with a sent
 * code, refusals, unknown paths, a stopped server, PathMap's defaults for missing keys, and an
 * upload read back byte for byte.
 */
package com.app1580.kits.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Looper;

import com.app1580.kits.Apps;
import com.app1580.util.PathMap;
import com.ralterex.loan.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The kit as the screens call it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpKitTest {

	/**
	 * The rule starts the server before each test and stops it afterwards, so the user added in
	 * setUp exists for one test only.
	 */
	@Rule
	public Backend backend = new Backend();

	private Activity activity;
	/**
	 * Filled only by collect on the main looper and drained by answer().
	 */
	private final List<Object> answers = new ArrayList<Object>();
	private final HttpPathMapResp collect = new HttpPathMapResp() {
		@Override
		public void success(PathMap result) {
			// Each answer must arrive on the main thread, where screens can touch their views.
			assertSame(Looper.getMainLooper(), Looper.myLooper());
			answers.add(result);
		}

		@Override
		public void fail(HttpError result) {
			assertSame(Looper.getMainLooper(), Looper.myLooper());
			answers.add(result);
		}
	};

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so the kit has a live
		// activity for its dialog.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		backend.server.store().addUser("13800000001", "secret", "张三", "user");
	}

	private Object answer() {
		// Fails the test after Backend.await's 15 seconds when nothing arrives; two answers at
		// once also fail.
		Backend.await(() -> !answers.isEmpty());
		assertEquals(1, answers.size());
		return answers.remove(0);
	}

	private PathMap sendCode(String phone) {
		PathMap map = new PathMap();
		map.put("actype", "login");
		map.put("receive", phone);
		map.put("alt", "json");
		HttpKit.create().get(activity, "/Authentication/Register/send", map, collect);
		// No answer may exist before the main looper is pumped, which shows that get answers later
		// and never from inside the call.
		assertTrue("answered after the call returned", answers.isEmpty());
		return (PathMap) answer();
	}

	@Test
	public void signInReachesSuccessAndRefusalsReachFail() {
		PathMap sent = sendCode("13800000001").getPathMap("show_data");
		// Only the code's length is checked, because the server makes up its value.
		assertEquals(6, sent.getString("code").length());

		PathMap map = new PathMap();
		map.put("username", "13800000001");
		map.put("password", "secret");
		map.put("token", sent.getString("key"));
		map.put("checkcode", sent.getString("code"));
		HttpKit.create().get(activity, "/Authentication/Login/launch", map, collect);
		PathMap login = ((PathMap) answer()).getPathMap("show_data");
		// The progress dialog must be gone by the time the answer arrives.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("张三", login.getString("user_name"));
		assertEquals("user", login.getString("actype"));
		assertEquals(32, login.getString("token").length());

		map.put("password", "wrong");
		HttpKit.create().get(activity, "/Authentication/Login/launch", map, collect);
		// A refusal comes to fail, carrying the server's message, and the full body can be read
		// through getResponse.
		HttpError refused = (HttpError) answer();
		assertEquals("用户名或密码错误", refused.getMessage());
		assertEquals(400, new PathMap(refused.getResponse()).getInt("status"));

		map.put("password", "secret");
		map.put("checkcode", "x" + sent.getString("code"));
		// The call without an activity also answers through fail.
		HttpKit.create().get("/Authentication/Login/launch", map, collect);
		assertEquals("验证码错误", ((HttpError) answer()).getMessage());
	}

	@Test
	public void unknownPathsAndNetworkErrorsFail() {
		HttpKit.create().get("/No/Such/path", new PathMap(), collect);
		// An unknown path answers with 404 in the body's status, read here as a string.
		assertEquals("404", new PathMap(((HttpError) answer()).getResponse()).getString("status"));

		// Once the server is stopped the connection itself fails: the error has a message, but the
		// body holds no status, so getString gives an empty string.
		backend.server.stop();
		// Null parameters are accepted.
		HttpKit.create().get(activity, "/Authentication/Register/send", null, collect);
		HttpError error = (HttpError) answer();
		assertTrue(error.getMessage().length() > 0);
		assertEquals("", new PathMap(error.getResponse()).getString("status"));
	}

	@Test
	public void pathMapDefaultsHoldForMissingKeys() {
		PathMap result = sendCode("13800000001");
		// The same number reads as an int or as a string. Missing keys give null, "", 0, an empty
		// map or an empty list rather than throwing.
		assertEquals(200, result.getInt("status"));
		assertEquals("200", result.getString("status"));
		assertNull(result.get("page"));
		assertEquals("", result.getString("page"));
		assertEquals(0, result.getInt("page"));
		assertTrue(result.getPathMap("page").isEmpty());
		assertTrue(result.getList("show_data", PathMap.class).size() == 1);
		assertTrue(result.getList("page", PathMap.class).isEmpty());
		assertEquals("1.5", new PathMap("{\"a\":1.5,\"b\":1.0E7,\"c\":null}").getString("a"));
		// A whole double read as a string loses its fraction and exponent, so 1.0E7 reads as
		// 10000000, while 1.5 stays 1.5.
		assertEquals("10000000", new PathMap("{\"a\":1.5,\"b\":1.0E7,\"c\":null}").getString("b"));
		assertNull(new PathMap("{\"c\":null}").get("c"));
		// Text that is not JSON makes an empty map, not an exception.
		assertTrue(new PathMap("not json").isEmpty());
	}

	@Test
	public void multipartUploadArrivesWhole() throws Exception {
		String key = sendCode("13800000001").getPathMap("show_data").getString("key");
		byte[] png = new byte[70000];
		for (int i = 0; i < png.length; i++) {
			// Byte i is (i*31) mod 256, for example 0, 31, 62, … 248, then 23 at i=9, so the
			// content is not constant and any change in it shows.
			png[i] = (byte) (i * 31);
		}
		HttpFile file = new HttpFile();
		// A random name keeps repeated runs from meeting an earlier upload of the same name on the
		// server.
		file.setFileName(String.format("%f.png", Math.random()));
		file.setContent(activity);
		file.setFileContent(png);
		PathMap map = new PathMap();
		map.put("token", key);
		map.put("alt", "json");
		// The HttpFile value in the map is what the multipart upload carries.
		map.put("img", file);
		HttpKit.create().post(true, "正在上传资料", activity, "/Knowhow/Documentation/upload_image", map, collect);
		String path = ((PathMap) answer()).getString("show_data");
		// show_data holds the stored path relative to the image base address, and fetching it must
		// give back exactly the bytes sent.
		try (InputStream served = new URL(Apps.imageUrl() + path).openStream()) {
			assertArrayEquals(png, served.readAllBytes());
		}
	}
}
