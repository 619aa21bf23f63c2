/*
 * An abstract DialogFragment whose subclasses supply the content and window settings through
 * abstract getters. onCreateView picks the content view, and onViewCreated sets the title, cancel
 * and back-key behaviour on the dialog. onStart applies size, dim, gravity, background and
 * animation to the window each time the fragment starts. The created view is kept in a field that
 * subclasses read through getBaseView.
 */
package com.jallaza.lib.view.commondialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends DialogFragment {

    /**
     * Holds the view returned by onCreateView; it stays null when neither a layout id nor a code
     * view is supplied.
     */
    private View view = null;
    /**
     * 布局文件
     */
    protected abstract  int getLayoutRes();

    /**
     * View
     * @return
     */
    protected abstract View getDialogView();

    /**
     * 设置对话框位置，默认是居中
     * @return
     */
    abstract int getGravity();

    /**
     * 透明度，范围：0-1
     * @return
     */
     abstract float getDimAmount();

    /**
     *  设置 宽高
     * @return
     */
     abstract int getDialogHeight();

     abstract int getDialogWidth();

     abstract boolean isCancelableOutside();

     abstract boolean isCancelables();
    /**
     * 设置动画
     * @return
     */
     abstract int getAnimRes();

    /**
     *  Base 类内部创建好控件，资源文件，供子类使用
     * @param layoutInflater
     * @param viewGroup
     * @param bundle
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A positive layout id wins over a code-built view, so a subclass that supplies both gets
        // the inflated layout.
        if (getLayoutRes() > 0) { // 资源文件
            view = layoutInflater.inflate(getLayoutRes(), viewGroup, false);
        } else if (getDialogView() != null) { // 代码中创建View
            view = getDialogView();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // 监听物理回退按钮
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A window feature can only be requested before content is added to the window, so
            // this is done during view setup.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(isCancelables());
            dialog.setCanceledOnTouchOutside(isCancelableOutside());
            // Returns true, consuming the event, only for a back-key press while the dialog is not
            // cancelable; all other keys pass through.
            dialog.setOnKeyListener((dialog1, keyCode, event) ->
                    keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !isCancelables());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        // A transparent background lets the content layout draw its own shape instead of the
        // default dialog background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置动画
        if (getAnimRes() != 0) {
            // An animation id of 0 means none was given, so the window keeps its default
            // animations.
            window.setWindowAnimations(getAnimRes());
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getDialogWidth();
        layoutParams.height = getDialogHeight();
        layoutParams.dimAmount = getDimAmount();
        layoutParams.gravity = getGravity();
        window.setAttributes(layoutParams);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected View getBaseView(){
        return  view;
    }
}
