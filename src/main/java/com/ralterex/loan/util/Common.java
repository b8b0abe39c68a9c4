/*
 * Opens the app's private preferences file named loan, from which the screens read the user token
 * under _USER_TOKEN.
 */
package com.ralterex.loan.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Common {

	/** The one preferences file that every screen shares. */
	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("loan", Context.MODE_PRIVATE);
	}
}
