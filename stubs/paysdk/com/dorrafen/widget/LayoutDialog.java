package com.dorrafen.widget;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for the bundled pay SDK, a billing service that is not rebuilt here: a dialog that shows one of the SDK's screens. */
public class LayoutDialog extends Dialog {

	public LayoutDialog(Context context, int index) {
		this(context, index, true);
	}

	public LayoutDialog(Context context, int index, boolean cancelable) {
		super(context);
		setContentView(DialogViews.createView(context, index));
		setCancelable(cancelable);
	}
}
