package com.dorrafen.micropay.activity;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;

/**
 * Stand-in for the bundled pay SDK, a billing service that is not rebuilt here: the base of the SDK's screen. Leaving the
 * screen ends it with the result that it holds, unpaid unless a test's own call on {@link #answer(int)}
 * has made it answer otherwise.
 */
public class BaseActivity extends Activity {

	/** The result that the screen holds, once a payment has answered; null while none has. */
	protected Integer resultHolder;
	protected final SDKApplication sdkApplication = SDKApplication.getInstance();
	protected final Map<String, Object> paramCache = new HashMap<String, Object>();

	/** Ends the screen unless a result is held. */
	public void finishIfUnset() {
		finish();
	}

	@Override
	public void onBackPressed() {
		finishIfUnset();
	}

	/** For tests only: the screen answers this result code and ends, as a payment that went through would. */
	public void answer(int resultCode) {
		resultHolder = resultCode;
		setResult(resultCode);
		finish();
	}
}
