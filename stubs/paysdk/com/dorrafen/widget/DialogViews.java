package com.dorrafen.widget;

import android.content.Context;
import android.view.View;

import com.dorrafen.micropay.sdk.res.sdk_banklist_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_customprogressdialog;
import com.dorrafen.micropay.sdk.res.sdk_launcher_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_withdraw_main_view_layout;

/** Stand-in for the bundled pay SDK, a billing service that is not rebuilt here: the SDK's screens by their numbers. */
public class DialogViews {

	/** A new view of the screen that the number names. */
	public static View createView(Context context, int index) {
		switch (index) {
		case 4:
		case 20:
			return new sdk_customprogressdialog().createView(context);
		case 7:
			return new sdk_launcher_view_layout().createView(context);
		case 10:
			return new sdk_banklist_view_layout().createView(context);
		case 18:
			return new sdk_withdraw_main_view_layout().createView(context);
		default:
			throw new IllegalArgumentException("no SDK screen " + index);
		}
	}
}
