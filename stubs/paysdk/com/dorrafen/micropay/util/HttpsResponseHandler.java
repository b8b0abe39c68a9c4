package com.dorrafen.micropay.util;

import org.json.JSONObject;

/** Stand-in for the bundled pay SDK, a billing service that is not rebuilt here: the answer to a gateway request. */
public abstract class HttpsResponseHandler {

	public abstract void handResponse(int statusCode, String service, JSONObject response, Throwable error);
}
