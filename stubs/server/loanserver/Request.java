package loanserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One API request to the server stand-in: its /Module/Controller/action path, and its parameters merged
 * from the query, a form or multipart body, and the path's trailing /key/value pairs.
 */
public class Request {

	/** A file part of a multipart body. */
	public static class Upload {
		public final String fileName;
		public final byte[] data;

		Upload(String fileName, byte[] data) {
			this.fileName = fileName;
			this.data = data;
		}
	}

	final String path;
	final Map<String, String> params = new HashMap<String, String>();
	final Map<String, Upload> files = new HashMap<String, Upload>();
	private final Store store;

	Request(String rawPath, String rawQuery, String contentType, byte[] body, Store store) {
		this.store = store;
		String[] parts = rawPath.replaceAll("/+$", "").split("/");
		StringBuilder action = new StringBuilder();
		int i = 1;
		for (; i < parts.length && i <= 3; i++) {
			action.append('/').append(parts[i]);
		}
		path = action.toString();
		for (; i + 1 < parts.length; i += 2) {
			params.put(LoanServer.decode(parts[i]), LoanServer.decode(parts[i + 1]));
		}
		form(rawQuery);
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
		} else if (body.length > 0) {
			form(new String(body, StandardCharsets.UTF_8));
		}
	}

	private void form(String text) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(LoanServer.decode(pair.substring(0, eq)), LoanServer.decode(pair.substring(eq + 1)));
			} else if (!pair.isEmpty()) {
				params.put(LoanServer.decode(pair), "");
			}
		}
	}

	private void multipart(byte[] body, String boundary) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headersFrom = start + delimiter.length + 2; // past the delimiter and its CRLF
			int next = indexOf(body, delimiter, headersFrom);
			if (next < 0) {
				break;
			}
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headersFrom);
			String headers = new String(body, headersFrom, headersEnd - headersFrom, StandardCharsets.UTF_8);
			byte[] data = new byte[next - 2 - (headersEnd + 4)]; // the part ends with CRLF before the delimiter
			System.arraycopy(body, headersEnd + 4, data, 0, data.length);
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (fileName != null) {
				files.put(name, new Upload(fileName, data));
			} else if (name != null) {
				params.put(name, new String(data, StandardCharsets.UTF_8));
			}
			start = next;
		}
	}

	private static String attribute(String headers, String key) {
		int at = headers.indexOf(" " + key + "=\"");
		if (at < 0) {
			at = headers.indexOf(";" + key + "=\"");
		}
		if (at < 0) {
			return null;
		}
		int from = at + key.length() + 3;
		return headers.substring(from, headers.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** A parameter's value, "" when it was not sent. */
	public String param(String name) {
		String value = params.get(name);
		return value == null ? "" : value;
	}

	int intParam(String name, int otherwise) {
		try {
			return Integer.parseInt(param(name).trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** A parameter that must not be empty. */
	String required(String name, String message) throws LoanServer.Failure {
		String value = param(name).trim();
		if (value.isEmpty()) {
			throw new LoanServer.Failure(message);
		}
		return value;
	}

	/** The signed-in user that the token parameter names; status 402 when it names none. */
	Store.User user() throws LoanServer.Failure {
		Store.User user = store.userByToken(param("token"));
		if (user == null) {
			throw new LoanServer.Failure(402, "请先登录");
		}
		return user;
	}
}
