/*
 * Sends form or multipart requests with HttpURLConnection and turns each answer into a PathMap or
 * an HttpError. Every public get and post overload funnels into request, which resolves the URL,
 * may show a non-cancelable dialog, and runs call on a shared cached thread pool. call does all
 * the I/O and decides success: first the HTTP status, then the JSON shape, then, for the APP
 * platform only, the envelope's status field. The result is posted back through a main-looper
 * Handler, which closes the dialog before it invokes the callback.
 */
package com.app1580.kits.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app1580.kits.Apps;
import com.app1580.util.PathMap;

/**
 * HTTP requests to the app's server, or to a third party's URL. Each request runs off the UI thread;
 * its answer reaches the callback on the UI thread, after the call has returned. The calls that take
 * a Context show a modal progress dialog on it while the request runs.
 */
public class HttpKit {

	/** APP: the app's server, whose envelope tells success; OTHER: a third party, whose JSON is handed on. */
	public enum PLATFORM {
		APP, OTHER
	}

	/**
	 * All instances share one pool. A cached pool makes a new thread when none is idle, so
	 * concurrent requests never wait behind each other.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final String LOADING = "加载中...";
	private static final String NETWORK_ERROR = "网络连接失败，请稍后再试";

	/**
	 * Set once at creation; only call reads it, to decide whether the "status" field must be 200.
	 */
	private final PLATFORM platform;

	private HttpKit(PLATFORM platform) {
		this.platform = platform;
	}

	public static HttpKit create() {
		return new HttpKit(PLATFORM.APP);
	}

	public static HttpKit create(PLATFORM platform) {
		return new HttpKit(platform);
	}

	/** A background request, with no dialog. */
	public void get(String path, PathMap params, HttpPathMapResp resp) {
		request(null, null, false, path, params, resp);
	}

	public void get(Context context, String path, PathMap params, HttpPathMapResp resp) {
		request(context, LOADING, false, path, params, resp);
	}

	public void post(Context context, String path, PathMap params, HttpPathMapResp resp) {
		request(context, LOADING, true, path, params, resp);
	}

	/** A post whose dialog, when showDialog is true, shows the given text. */
	public void post(boolean showDialog, String dialogText, Context context, String path, PathMap params,
			HttpPathMapResp resp) {
		// When showDialog is false, the context is dropped, so no dialog appears and dialogText is
		// ignored.
		request(showDialog ? context : null, dialogText, true, path, params, resp);
	}

	private void request(Context context, String dialogText, final boolean post, String path,
			final PathMap params, final HttpPathMapResp resp) {
		// A path that already begins with "http" (https included) is used as a full URL. Any other
		// path is appended to the API root, so "/Client/Inform/list" becomes the root followed by
		// that path.
		final String url = path.startsWith("http") ? path : Apps.apiUrl() + path;
		// The dialog is shown on the calling thread before the work is queued. Its last argument,
		// false, keeps the user from cancelling it while the request runs.
		final ProgressDialog dialog = context == null ? null
				: ProgressDialog.show(context, null, dialogText, true, false);
		// Bound to the main looper, so the callback runs on the UI thread even when request is
		// called from a background thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// call never throws for I/O failures. It returns either a PathMap or an HttpError,
				// so this single Object carries both outcomes across threads.
				final Object answer = call(url, post, params);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (dialog != null) {
							// dismiss can throw once the dialog's Activity has gone. Catching it
							// here lets the callback still run.
							try {
								dialog.dismiss();
							} catch (RuntimeException e) {
								// the screen has gone
							}
						}
						// Only these two types are ever returned, so exactly one callback method
						// fires for each request.
						if (answer instanceof PathMap) {
							resp.success((PathMap) answer);
						} else {
							resp.fail((HttpError) answer);
						}
					}
				});
			}
		});
	}

	/** Sends the request and answers the PathMap for success, or the HttpError. */
	private Object call(String url, boolean post, PathMap params) {
		// body is assigned only after a complete read, so a failed connection or read reports ""
		// as the response.
		String body = "";
		int code;
		try {
			HttpURLConnection connection;
			if (post) {
				connection = open(url);
				send(connection, params);
			} else {
				String query = encode(params);
				// With an empty query the URL stays unchanged. Otherwise "?" starts the query, or
				// "&" joins an existing one: ".../list?page=1" with {id:3} becomes
				// ".../list?page=1&id=3".
				connection = open(query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query);
			}
			code = connection.getResponseCode();
			// Codes of 400 and above carry their body on the error stream, which can be null; the
			// body is then "".
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			body = in == null ? "" : read(in);
			connection.disconnect();
		} catch (IOException e) {
			// Connect, timeout, write and read failures all end here with the fixed network
			// message.
			return new HttpError(NETWORK_ERROR, body);
		}
		// The body is parsed before the status checks, so the server's "message" can serve even
		// for an HTTP error. Non-JSON text gives an empty map, and the message is then "".
		PathMap result = new PathMap(body);
		String message = result.getString("message");
		// Any non-2xx code fails. It uses the server's message when there is one, or else the code
		// itself, so a 500 with no message reports 500 in its text.
		if (code < 200 || code >= 300) {
			return new HttpError(message.length() > 0 ? message : "服务器错误(" + code + ")", body);
		}
		// A 2xx body that is not a JSON object, such as an HTML page or a JSON array, fails.
		// Leading whitespace is allowed.
		if (!body.trim().startsWith("{")) {
			return new HttpError("数据解析失败", body);
		}
		// For OTHER, any JSON object succeeds. For APP, getInt accepts both 200 and "200":
		// {"status":"200"} succeeds, while {"status":0,"message":"x"} fails with "x".
		if (platform == PLATFORM.OTHER || result.getInt("status") == 200) {
			return result;
		}
		return new HttpError(message.length() > 0 ? message : "请求失败", body);
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// 15 s to connect and 30 s to read. Going past either raises an IOException, which is
		// reported as the network error.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		return connection;
	}

	private static void send(HttpURLConnection connection, PathMap params) throws IOException {
		connection.setDoOutput(true);
		// A single HttpFile value switches the whole body to multipart. Otherwise the parameters
		// are sent URL-encoded.
		boolean multipart = false;
		if (params != null) {
			for (Object value : params.values()) {
				multipart |= value instanceof HttpFile;
			}
		}
		byte[] data;
		if (multipart) {
			// The boundary goes both in the header and into multipart, so the server can split the
			// parts it marks.
			String boundary = "----HttpKit" + System.nanoTime();
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			data = multipart(params, boundary);
		} else {
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			data = encode(params).getBytes("UTF-8");
		}
		// Sets the content length to the prepared bytes and streams them out. This must come
		// before getOutputStream.
		connection.setFixedLengthStreamingMode(data.length);
		OutputStream out = connection.getOutputStream();
		out.write(data);
		out.close();
	}

	private static String encode(PathMap params) throws UnsupportedEncodingException {
		StringBuilder query = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// '&' is written only between pairs, so there is no leading or trailing separator.
				if (query.length() > 0) {
					query.append('&');
				}
				// Keys and values are UTF-8 URL-encoded, and a null value becomes empty text:
				// {a:null, b:"x y"} gives "a=&b=x+y".
				query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(text(entry.getValue()), "UTF-8"));
			}
		}
		return query.toString();
	}

	private static byte[] multipart(PathMap params, String boundary) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// params is non-null here, because multipart is chosen only when some value is an
		// HttpFile.
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
			if (entry.getValue() instanceof HttpFile) {
				HttpFile file = (HttpFile) entry.getValue();
				out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
						+ file.getFileName() + "\"\r\nContent-Type: " + file.getContentType() + "\r\n\r\n")
						.getBytes("UTF-8"));
				// A file with null content still sends its part headers, but with an empty body.
				if (file.getFileContent() != null) {
					out.write(file.getFileContent());
				}
			} else {
				out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
						+ text(entry.getValue())).getBytes("UTF-8"));
			}
			// CRLF ends each part before the next boundary line.
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The closing boundary carries a trailing "--", which marks the end of the body.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}

	private static String text(Object value) {
		// A nested PathMap becomes its JSON text, because its toString returns json().
		return value == null ? "" : String.valueOf(value);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Copies the stream in 8 KB chunks until read returns -1.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		// The body is always decoded as UTF-8, whatever charset the response declares.
		return out.toString("UTF-8");
	}
}
