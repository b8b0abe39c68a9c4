package com.dorrafen.micropay.util;

/** Stand-in for the bundled pay SDK, a billing service that is not rebuilt here: the result codes that the SDK's screen answers. */
public class ResultCodes {
	public static final int SUCCESS = 200;
	public static final int PROCESSING = 201;
	public static final int CANCELED = 300;
	public static final int FAIL = 400;
	public static final int ERROR = 401;
}
