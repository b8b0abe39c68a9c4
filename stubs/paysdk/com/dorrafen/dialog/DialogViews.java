package com.dorrafen.dialog;

import com.dorrafen.micropay.activity.BaseActivity;

/** Stand-in for the bundled pay SDK, a billing service that is not rebuilt here: puts one of the SDK's screens on its activity. */
public class DialogViews {

	public static void show(BaseActivity activity, int index) {
		activity.setContentView(com.dorrafen.widget.DialogViews.createView(activity, index));
	}
}
