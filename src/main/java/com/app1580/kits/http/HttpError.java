/*
 * An exception that HttpKit hands to a callback's fail method; it keeps both a message for the
 * user and the server's raw body.
 */
package com.app1580.kits.http;

/** A failed request: a message fit for a toast, and the body that the server sent, if any. */
public class HttpError extends Exception {

	private static final long serialVersionUID = 1L;

	private final String response;

	public HttpError(String message, String response) {
		super(message);
		this.response = response;
	}

	/** The raw body of the answer, or "" when there was none. */
	public String getResponse() {
		return response;
	}
}
