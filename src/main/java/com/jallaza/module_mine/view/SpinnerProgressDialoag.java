/*
 * A dialog that back presses cannot dismiss, showing nothing but a spinning progress bar, so
 * whoever shows it must also dismiss it.
 */
package com.jallaza.module_mine.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 转圈的进度对话框，裁剪保存时显示
 */
public class SpinnerProgressDialoag extends Dialog {

    public SpinnerProgressDialoag(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
