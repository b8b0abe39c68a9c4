/*
 * Subclassed once per request: success receives the parsed JSON body, and fail receives the
 * HttpError with its message and raw body.
 */
package com.app1580.kits.http;

import com.app1580.util.PathMap;

/** The answer to one request, delivered on the UI thread: exactly one of the two is called. */
public abstract class HttpPathMapResp {

	public abstract void success(PathMap result);

	public abstract void fail(HttpError result);
}
