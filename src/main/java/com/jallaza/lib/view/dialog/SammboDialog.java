package com.jallaza.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's own dialogs (SammboAlertDialog, SammboCustomDialog).
 */
public class SammboDialog extends Dialog {

    public SammboDialog(Context context) {
        super(context);
    }

    public SammboDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
