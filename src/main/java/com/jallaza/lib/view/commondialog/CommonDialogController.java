/*
 * Holds the settings that one CommonDialog reads through its BaseDialog getters, and fills in the
 * default dialog's title, content and buttons once the view exists. Values arrive through
 * ControllerParam.apply, which the Builder's create calls before the dialog is shown. setChildView
 * then replaces the stored view with the created one and binds the texts and a shared click
 * listener. The dialog is held weakly, so button callbacks stop once it has been collected.
 * SheetMenu carries one bottom-sheet or grid entry.
 */
package com.jallaza.lib.view.commondialog;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.base_lib.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommonDialogController {

    /**
     * Stays 0 when apply received a code view, which is how BaseDialog and CommonDialog tell the
     * two kinds of dialog apart.
     */
    private int layoutRes;

    private View dialogView;

    /**
     * Window width in pixels or a LayoutParams constant; a 0 in the params is not copied, which
     * leaves this field at 0.
     */
    private int dialogWidth;

    private int dialogHeight;

    private float dimAmount;

    private int gravity;

    private int animRes;

    private boolean isCancelableOutside;

    /**
     * 设置返回按键是否可用
     */
    private boolean mCancleable;

    // DefaultDialog 需要的信息
    private String titleStr;
    private String contentStr;
    private String positiveStr;
    private String negativeStr;
    private boolean showBtnLeft;
    private boolean showBtnRight;

    private IDialog.OnClickListener mPositiveButtonListener;
    private IDialog.OnClickListener mNegativeButtonListener;

    /**
     * Kept so the shared click listener can tell which button fired by comparing identity.
     */
    private TextView btn_ok;
    private TextView btn_cancel;

    /**
     * Read through get() on every click; callbacks are skipped once it returns null.
     */
    private WeakReference<IDialog> mDialog;

    CommonDialogController(IDialog dialog) {
        this.mDialog = new WeakReference<>(dialog);
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public void setDialogView(View dialogView) {
        this.dialogView = dialogView;
    }

    public View getDialogView() {
        return dialogView;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isCancelableOutside() {
        return isCancelableOutside;
    }

    public boolean isCancelables() {
        return mCancleable;
    }

    public int getAnimRes() {
        return animRes;
    }

    /**
     * Called from CommonDialog.onViewCreated; after this, dialogView is the view BaseDialog
     * created rather than the one from the params.
     */
    public void setChildView(final View view) {
        this.setDialogView(view);
        // 处理default的dialog
        dealDefaultDialog(mPositiveButtonListener, mNegativeButtonListener, titleStr, contentStr,
                showBtnLeft, negativeStr, showBtnRight, positiveStr);
    }

    /**
     * 处理 默认弹窗
     *
     * @param positiveButtonListener
     * @param negativeButtonListener
     * @param title
     * @param content
     * @param showBtnLeft
     * @param negativeStr
     * @param showBtnRight
     * @param positiveStr
     */
    private void dealDefaultDialog(IDialog.OnClickListener positiveButtonListener, IDialog.OnClickListener negativeButtonListener,
                                   String title, String content, boolean showBtnLeft, String negativeStr,
                                   boolean showBtnRight, String positiveStr) {
        // 没有构建view 默认的
        if (dialogView == null) {
            return;
        }

        mNegativeButtonListener = negativeButtonListener;
        mPositiveButtonListener = positiveButtonListener;

        btn_ok = dialogView.findViewById(R.id.dialog_bt_ok);
        // The positive button is configured only when it has text; otherwise it keeps the layout's
        // own text and visibility. For example, setPositiveButton("OK", l) shows it with OK, while
        // setPositive("OK") alone hides it because showBtnRight is false.
        if (btn_ok != null && !TextUtils.isEmpty(positiveStr)) {
            btn_ok.setVisibility(showBtnRight ? View.VISIBLE : View.GONE);
            btn_ok.setText(positiveStr);
            btn_ok.setOnClickListener(clickListener);
        }

        btn_cancel = dialogView.findViewById(R.id.dialog_bt_cancel);
        if (btn_cancel != null && !TextUtils.isEmpty(negativeStr)) {
            btn_cancel.setVisibility(showBtnLeft ? View.VISIBLE : View.GONE);
            btn_cancel.setText(negativeStr);
            btn_cancel.setOnClickListener(clickListener);
        } else if (btn_cancel != null) {
            btn_cancel.setVisibility(View.GONE);
        }

        TextView title_tv = dialogView.findViewById(R.id.dialog_default_title);
        if (title_tv != null) {
            // Title and content are hidden when they are null or empty.
            title_tv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            title_tv.setText(title);
        }


        TextView content_tv = dialogView.findViewById(R.id.dialog_default_content);
        if (content_tv != null) {
            content_tv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            content_tv.setText(content);
        }
    }



    /**
     * Shared by both buttons; it only forwards to the matching listener and does not dismiss the
     * dialog, leaving that to the listener.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btn_cancel) {
                if (mDialog.get() == null) {
                    return;
                }
                if (mNegativeButtonListener != null) {
                    mNegativeButtonListener.onClick(mDialog.get());
                }
            } else if (v == btn_ok) {
                if (mDialog.get() == null) {
                    return;
                }
                if (mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick(mDialog.get());
                }
            }
        }
    };

    /**
     * 创建对象，用于设置Controller 的各种参数
     */
    public static class ControllerParam {
        public Context context;
        public int layoutRes;

        public View dialogView;

        public int dialogWidth;

        public int dialogHeight;

        public float dimAmount;

        public int gravity;

        public int animRes;

        public boolean isCancelableOutside;

        public boolean mCancleable;

        public String titleStr;
        public String contentStr;
        public String positiveStr;
        public String negativeStr;
        public boolean showBtnLeft;
        public boolean showBtnRight;

        public IDialog.OnClickListener mPositiveButtonListener;
        public IDialog.OnClickListener mNegativeButtonListener;
        /**
         * Taken from the Activity in the constructor and used by show and removePreDialog.
         */
        public FragmentManager fragmentManager;

        public List<SheetMenu> menuList;
        public int sheetMenuTitleId;
        public String sheetMenuTitleTv;

        /**
         * An animation id of 0 makes BaseDialog leave the window's animations unchanged.
         */
        private final int DEFAULT_ANIM = 0;
        private final float DEFAULT_DIMAMOUNT = 0.5f;
        private final int DEFAULT_W = WindowManager.LayoutParams.WRAP_CONTENT;
        private final int DEFAULT_H = WindowManager.LayoutParams.WRAP_CONTENT;
        private final int DEFAULT_GRAVITY = Gravity.CENTER;
        private final int DEFAULT_LAYOUT = R.layout.dialog_common;

        public ControllerParam(Context context) {
            this.context = context;
            // Every dialog starts with the common layout, 0.5 dim, wrap-content size and centred
            // gravity, and is cancelable by the back key and by an outside touch.
            layoutRes = DEFAULT_LAYOUT;
            dialogWidth = DEFAULT_W;
            dialogHeight = DEFAULT_H;
            dimAmount = DEFAULT_DIMAMOUNT;
            gravity = DEFAULT_GRAVITY;
            animRes = DEFAULT_ANIM;
            isCancelableOutside = true;
            mCancleable = true;

            fragmentManager = ((Activity) context).getFragmentManager();
            menuList = new ArrayList<>();
        }


        /**
         * 将Default参数 设置给  Controller,让他创建View ,各种信息
         */
        void apply(CommonDialogController dialogController) {
            dialogController.dimAmount = this.dimAmount;
            dialogController.gravity = this.gravity;
            dialogController.isCancelableOutside = this.isCancelableOutside;
            dialogController.mCancleable = this.mCancleable;
            dialogController.animRes = this.animRes;

            dialogController.titleStr = this.titleStr;
            dialogController.contentStr = this.contentStr;
            dialogController.positiveStr = this.positiveStr;
            dialogController.negativeStr = this.negativeStr;
            dialogController.showBtnLeft = this.showBtnLeft;
            dialogController.showBtnRight = this.showBtnRight;
            dialogController.mPositiveButtonListener = this.mPositiveButtonListener;
            dialogController.mNegativeButtonListener = this.mNegativeButtonListener;

            /*
                判断是代码创建View，还是设置 layout 资源文件
             */
            if (this.dialogView != null) {
                // A code view takes precedence; the controller's layout id then stays 0.
                dialogController.setDialogView(this.dialogView);
            } else {
                if (this.layoutRes <= 0) {
                    throw new IllegalArgumentException("Dialog View can't be null");
                }
                dialogController.setLayoutRes(this.layoutRes);
            }

            /*
                宽高的设置
             */
            if (this.dialogWidth != 0) {
                // A zero width or height is not copied, so the controller keeps its initial 0 for
                // that side.
                dialogController.dialogWidth = this.dialogWidth;
            }
            if (this.dialogHeight != 0) {
                dialogController.dialogHeight = this.dialogHeight;
            }

        }


    }

    public static class SheetMenu{
        /**
         * Set to the list index by the Builder's layout builders; the constructor leaves it at 0.
         */
        public int position;
        public int textId;

        /**
         * A drawable id; values of 0 or less mean no icon, as with the -1 that addSheet(int)
         * passes.
         */
        public int leftImageRes;

        public SheetMenu(int textId, int leftImageRes) {
            this.textId = textId;
            this.leftImageRes = leftImageRes;
        }
    }
}
