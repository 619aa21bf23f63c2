/*
 * Shows a single shared progress AlertDialog. Each show overload creates the dialog lazily with
 * the Context first passed, inflates a fresh common_progress_dialog view, fills in its message or
 * icon, and sets that view before show. A later call therefore replaces what an earlier one
 * displayed. dismiss() hides the dialog and drops the instance, so the next show builds a new
 * dialog with the caller's Context.
 */
package com.jallaza.lib.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.base_lib.R;

public class ProgressDialogUtils {
    /**
     * Shared by all overloads and tied to the Context it was created with, until dismiss() sets it
     * back to null.
     */
    private static AlertDialog mAlertDialog;

    public static void showProgressDialog(Context context) {
        // An existing instance is reused as is, even when a different Context is passed.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(context, R.style.CustomProgressDialog).create();
        }
        // A new view is inflated on each call and replaces the previous one through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.common_progress_dialog, (ViewGroup) null);
        TextView textView = view.findViewById(R.id.tvMessage);
        textView.setText(R.string.common_loading);

        if (mAlertDialog != null) {
            mAlertDialog.setView(view);
            // Outside touches do not cancel the dialog; the back-key behaviour is not changed
            // here.
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.show();
        }
    }

    public static void showProgressDialog(Context context, boolean visible) {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(context, R.style.CustomProgressDialog).create();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.common_progress_dialog, (ViewGroup) null);
        TextView textView = view.findViewById(R.id.tvMessage);
//        若为 View.GONE,没有占位
        textView.setVisibility(View.GONE);

        if (mAlertDialog != null) {
            mAlertDialog.setView(view);
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.show();
        }
    }

    public static void showProgressDialog(Context context, int resLabel) {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(context, R.style.CustomProgressDialog).create();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.common_progress_dialog, (ViewGroup) null);
        TextView textView = view.findViewById(R.id.tvMessage);
        // resLabel must be a string resource id, because setText(int) looks it up.
        textView.setText(resLabel);

        if (mAlertDialog != null) {
            mAlertDialog.setView(view);
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.show();
        }
    }

    public static void showProgressDialog(Context context, int resLabel, int resIcon) {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(context, R.style.CustomProgressDialog).create();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.common_progress_dialog, (ViewGroup) null);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        ImageView image = view.findViewById(R.id.image);
        // Swaps the spinner for a static image whose background is resIcon, with resLabel as the
        // message.
        progressBar.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        image.setBackgroundResource(resIcon);
        TextView textView = view.findViewById(R.id.tvMessage);
        textView.setText(resLabel);

        if (mAlertDialog != null) {
            mAlertDialog.setView(view);
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.show();
        }
    }

    /**
     * Dismisses the instance if it is showing and always clears it, so the next show creates a new
     * one.
     */
    public static void dismiss() {
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            mAlertDialog = null;
        }
    }
}
