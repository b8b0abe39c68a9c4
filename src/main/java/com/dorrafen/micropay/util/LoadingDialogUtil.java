/*
 * Holds three app-wide dialogs in static fields so any caller can show or dismiss them without
 * keeping a reference: a layout-based progress dialog, a cancelable popup, and a blocking loading
 * dialog. Each show method builds a new dialog and overwrites its field, so the matching dismiss
 * method acts only on the latest one. The popup, loading and waiting methods cast the context to
 * BaseActivity, so they need an activity of that type.
 */
package com.dorrafen.micropay.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ralterex.loan.R;
import com.dorrafen.widget.DialogViews;
import com.dorrafen.widget.LayoutDialog;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public final class LoadingDialogUtil {
    private static LayoutDialog progressDialog = null;
    private static AlertDialog popupDialog = null;
    /**
     * Shared by showLoading and showWaiting, so dismissLoading closes whichever of the two was
     * shown last.
     */
    private static AlertDialog loadingDialog = null;

    public static Dialog showPopupDialog(Context context, DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = DialogViews.createView((BaseActivity) context, 10);
        builder.setView(view);
        builder.setCancelable(true);

        popupDialog = builder.create();
        popupDialog.setCanceledOnTouchOutside(false);
        popupDialog.show();
        popupDialog.setOnDismissListener(onDismissListener);

        return popupDialog;
    }

    public static void dismissProgress() {
        // The field is cleared only when the dialog is showing, so a stored dialog that is not
        // showing is kept and isProgressShowing returns false for it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void showProgress(Context context) {
        // Dismissing the previous dialog before replacing it keeps a single progress dialog on
        // screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new LayoutDialog(context, ResLoader.getLayout(R.layout.activity_bank_add));
        progressDialog.show();
    }

    public static void showProgressWithCancelable(Context context, boolean cancelable) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new LayoutDialog(context,
                ResLoader.getLayout(R.layout.activity_bank_add), cancelable);
        progressDialog.show();
    }

    public static boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public static void showLoading(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = DialogViews.createView((BaseActivity) context, 4);
        builder.setView(view);
        builder.setCancelable(false);
        loadingDialog = builder.create();
        // Any Throwable from show is swallowed, leaving the dialog stored but not shown.
        try {
            loadingDialog.show();
        } catch (Throwable e) {
        }
    }

    public static void dismissLoading() {
        // The field is not cleared here, so later calls dismiss the same dialog again.
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public static void showWaiting(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = DialogViews.createView((BaseActivity) context, 20);
        builder.setView(view);
        builder.setCancelable(false);
        loadingDialog = builder.create();
        try {
            loadingDialog.show();
        } catch (Throwable e) {
        }
    }

    public static void dismissPopup() {
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }
}
