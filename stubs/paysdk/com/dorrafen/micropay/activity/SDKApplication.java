package com.dorrafen.micropay.activity;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the bundled pay SDK, a billing service that is not rebuilt here: the SDK's settings of one payment, which reset() clears. */
public class SDKApplication {

	private static final SDKApplication INSTANCE = new SDKApplication();
	private final Map<String, String> values = new HashMap<String, String>();

	public static SDKApplication getInstance() {
		return INSTANCE;
	}

	public static void reset() {
		INSTANCE.values.clear();
	}

	public void put(String key, String value) {
		values.put(key, value);
	}

	public String get(String key, String otherwise) {
		String value = values.get(key);
		return value == null ? otherwise : value;
	}
}
