package loanserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's own backend server, which can't be had: a small working replacement that keeps
 * its state in memory and computes every answer from the requests. It listens on 127.0.0.1 and is the
 * JVM's HTTP proxy, so that the hosts which the app names reach it. API paths (/system/index.php/Module/
 * Controller/action with trailing /key/value pairs) answer the envelope that the app's HttpKit reads:
 * {"status":200,"message","show_data","page"} on success, another status on failure. Any other path
 * serves an uploaded image.
 */
public class LoanServer {

	static final String API = "/system/index.php";

	/** One endpoint: answers the envelope, or a page's HTML, or throws a Failure. */
	public interface Route {
		Object handle(Request request) throws Failure;
	}

	/** A refused request: its status and the message that the app shows. */
	public static class Failure extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;

		public Failure(int status, String message) {
			super(message);
			this.status = status;
		}

		public Failure(String message) {
			this(400, message);
		}
	}

	private final HttpServer http;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Store store = new Store();

	private LoanServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::exchange);
		http.setExecutor(executor);
		AuthRoutes.register(this);
		FileRoutes.register(this);
		ContentRoutes.register(this);
		AccountRoutes.register(this);
		BankRoutes.register(this);
		CreditRoutes.register(this);
		ShopRoutes.register(this);
		RepayRoutes.register(this);
	}

	/** Starts a server on the given port of 127.0.0.1; 0 takes a free one. */
	public static LoanServer start(int port) throws IOException {
		LoanServer server = new LoanServer(port);
		server.http.start();
		return server;
	}

	/** Makes this server the JVM's HTTP proxy, which is how the app's URLs reach it. */
	public LoanServer proxyTheApp() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		return this;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public Store store() {
		return store;
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	void route(String path, Route route) {
		routes.put(path.toLowerCase(), route);
	}

	// ------------------------------------------------------------------ envelope

	static Map<String, Object> ok(String message, Object showData) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("status", 200);
		body.put("message", message);
		if (showData != null) {
			body.put("show_data", showData);
		}
		return body;
	}

	/** One page of the rows (page counts from 1), with page.total the number of pages. */
	static Map<String, Object> page(List<?> rows, Request request) {
		int size = Math.max(1, request.intParam("page_size", 10));
		int current = Math.max(1, request.intParam("page", 1));
		int from = Math.min(rows.size(), (current - 1) * size);
		Map<String, Object> body = ok("", rows.subList(from, Math.min(rows.size(), from + size)));
		Map<String, Object> page = new LinkedHashMap<String, Object>();
		page.put("total", (rows.size() + size - 1) / size);
		page.put("current", current);
		body.put("page", page);
		return body;
	}

	/** A plain HTML page. */
	static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
				+ "content=\"width=device-width\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
				+ body + "</body></html>";
	}

	// ------------------------------------------------------------------ HTTP

	private void exchange(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			String path = uri.getPath();
			byte[] body = read(exchange.getRequestBody());
			if (path.startsWith(API + "/")) {
				Request request = new Request(path.substring(API.length()), uri.getRawQuery(),
						exchange.getRequestHeaders().getFirst("Content-Type"), body, store);
				answerApi(exchange, request);
			} else if (routes.containsKey(path.toLowerCase())) {
				// a third party's address, reached through the proxy: its route answers as it does
				Request request = new Request(path, uri.getRawQuery(),
						exchange.getRequestHeaders().getFirst("Content-Type"), body, store);
				answerApi(exchange, request);
			} else {
				byte[] image = store.image(path.substring(1));
				if (image == null) {
					send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, 200, Store.contentType(path), image);
				}
			}
		} finally {
			exchange.close();
		}
	}

	private void answerApi(HttpExchange exchange, Request request) throws IOException {
		Route route = routes.get(request.path.toLowerCase());
		int code = 200;
		Object answer;
		if (route == null) {
			code = 404;
			answer = failure(404, "没有这个接口: " + request.path);
		} else {
			try {
				synchronized (store) {
					answer = route.handle(request);
				}
			} catch (Failure failure) {
				answer = failure(failure.status, failure.getMessage());
			}
		}
		if (answer instanceof String) {
			send(exchange, code, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, code, "application/json; charset=utf-8",
					new JSONObject((Map<?, ?>) answer).toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private static Map<String, Object> failure(int status, String message) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("status", status);
		body.put("message", message);
		return body;
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}
}
