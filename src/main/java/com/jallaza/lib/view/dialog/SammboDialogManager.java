/*
 * Tracks at most one current dialog in a process-wide singleton held by an enum. Registering a new
 * dialog dismisses the old one. dismiss(Activity) closes the dialog only if its context unwraps to
 * that exact activity.
 */
package com.jallaza.lib.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.jallaza.lib.utils.XLog;

/**
 * @Description: Dialog管理类，统一管理当前显示的 Dialog
 */
public class SammboDialogManager {
    private static final String TAG = "SammboDialogManager";
    private Dialog mDialog;


    private SammboDialogManager() {

    }

    /**
     * The single enum constant creates the manager once when the enum is initialised.
     */
    enum Singleton {
        INSTANCE;
        private SammboDialogManager sInstance = new SammboDialogManager();

        SammboDialogManager getInstance() {
            return sInstance;
        }
    }
    //枚举单例
    public static SammboDialogManager getInstance(){
        return Singleton.INSTANCE.getInstance();
    }

    public void setDialog(Dialog dialog){
        // The previous dialog is closed first. The new one is only stored, not shown.
        dismiss();
        mDialog = dialog;
    }

    public void dismiss(){
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // The reference is cleared even when the dialog was not showing.
        mDialog = null;
    }

    public void dismiss(Activity activity){
        if (mDialog != null) {
            Activity activityFromView = getActivityFromView(mDialog);
            XLog.i(TAG, "dialog content = " + activityFromView + ";  BaseActivity context = " + activity);

            // This is an identity comparison. If the context chain has no Activity, the result is
            // null and matches only a null argument.
            if (activityFromView == activity) {

                dismiss();
            }
        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity. It returns
     * null once a context is not a wrapper.
     */
    private Activity getActivityFromView(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper){
            if(context instanceof Activity){
                return ((Activity) context);
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

}
