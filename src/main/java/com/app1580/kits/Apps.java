/*
 * Holds the server's two base addresses behind static methods; the private constructor means the
 * class is never instantiated.
 */
package com.app1580.kits;

/** The addresses of the app's server. */
public final class Apps {

	private Apps() {
	}

	/** The root of the API: each request's path follows it. */
	public static String apiUrl() {
		return "http://www.loanapp.example/system/index.php";
	}

	/** The prefix under which the server serves the image paths that it returns. */
	public static String imageUrl() {
		return "http://www.loanapp.example/";
	}
}
