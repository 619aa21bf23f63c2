/*
 * An alert dialog with a title, text content, an optional custom view, and cancel and confirm
 * buttons. Builder collects the values, and create() passes them to the private full constructor.
 * That constructor stores them and then runs initView, which inflates sammbo_alert_dialog and
 * applies text, visibility, colors and click handlers. It finally sets the content view and the
 * cancelable flag. Both buttons share one rule: the dialog dismisses before the callback runs
 * unless dismiss was turned off.
 */
package com.jallaza.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.base_lib.R;
import com.jallaza.lib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SammboAlertDialog extends SammboDialog {
    /**
     * Codes for Builder.hide. initView checks only TITLE, CANCEL and CONFIRM, hiding those views
     * with GONE.
     */
    public static final int TITLE = 0;
    public static final int CONTENT = 1;//删除内容框
    public static final int CUSTOM_LAYOUT = 2;//删除自定义布局框
    public static final int CANCEL = 3;//删除取消按钮
    public static final int CONFIRM = 4;//删除确认按钮

    private Context mContext;
    private String mTitle, mContent, mCancel, mConfirm;
    /**
     * A value of 0 means no color was given, so the layout's own text color stays.
     */
    private int mCancelColor;
    private int mConfirmColor;
    private OnListener mConfirmListener, mCancelListener;
    private View mCustomView;
    /**
     * Filled from the Builder's list at construction, so later hide calls on the Builder do not
     * reach an existing dialog.
     */
    private List<Integer> mHides = new ArrayList<>();
    private boolean mCancelable = true, mDismiss = true;

    private SammboAlertDialog(Context mContext) {
        super(mContext);
    }

    private SammboAlertDialog(Context mContext, int theme) {
        super(mContext, theme);
    }

    /**
     * Stores every Builder value before initView, which reads them, so that call must stay last.
     */
    private SammboAlertDialog(Context mContext, int theme, String title, String content, View customView, String cancel, int cancelColor, String confirm, int confirmColor,
                              OnListener mConfirmListener, OnListener mCancelListener, List<Integer> hides, boolean mCancelable, boolean mDismiss) {
        super(mContext, theme);
        this.mContext = mContext;
        this.mTitle = title;
        this.mContent = content;
        this.mCustomView = customView;
        this.mCancel = cancel;
        this.mConfirm = confirm;
        this.mCancelColor = cancelColor;
        this.mConfirmColor = confirmColor;
        this.mConfirmListener = mConfirmListener;
        this.mCancelListener = mCancelListener;
        this.mHides.addAll(hides);
        this.mCancelable = mCancelable;
        this.mDismiss = mDismiss;
        initView();
    }

    /**
     * Applies the stored values in a fixed order: title, content, custom view, then the two
     * buttons, and finally the content view and the cancelable flag.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mDialogContent = inflater.inflate(R.layout.sammbo_alert_dialog,
                null);

        //标题；默认隐藏
        TextView title = mDialogContent.findViewById(R.id.dialog_title);
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
            title.setVisibility(View.VISIBLE);
        }
        // Checked after the text is set, so hiding wins even when a title was given.
        if (mHides.contains(TITLE)) {
            title.setVisibility(View.GONE);
        }
        // After the first layout pass, a title that wraps to two or more lines gets WRAP_CONTENT
        // height and a 20dp top margin. The listener removes itself so it runs only once.
        title.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (title.getLineCount() > 1) {
                            restTitle(title, 20);
                        }
                        title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        //内容，默认隐藏
        if (!TextUtils.isEmpty(mContent)) {
            // Content and custom view both adjust the title, and the later call wins. A dialog
            // with both content and a custom view ends with a 16dp top margin.
            restTitle(title, 20);
            TextView content = mDialogContent.findViewById(R.id.dialog_content);
            content.setVisibility(View.VISIBLE);
            content.setText(mContent);
        }
        //自定义布局
        if (mCustomView != null) {
            restTitle(title, 16);
            RelativeLayout customLayout = mDialogContent.findViewById(R.id.dialog_custom_layout);
            // The custom view fills the width and wraps its height. It must not already have a
            // parent, or addView throws.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            customLayout.setVisibility(View.VISIBLE);
            mCustomView.setLayoutParams(params);
            customLayout.addView(mCustomView);
        }
        //取消按钮,默认显示
        final TextView cancel = mDialogContent.findViewById(R.id.dialog_cancel);
        if (mHides.contains(CANCEL)) {
            cancel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mCancel)) {
            cancel.setText(mCancel);
        }
        if (mCancelColor != 0) {
            cancel.setTextColor(mCancelColor);
        }
        // When mDismiss is true, the dialog closes before the listener runs; when false, the
        // listener must close it itself. The listener gets this dialog and the pressed view.
        cancel.setOnClickListener((View v) -> {
            if (mDismiss) {
                dismiss();
            }
            if (mCancelListener != null) {
                mCancelListener.onClick(this, cancel);
            }
        });
        //确认按钮，默认显示
        final TextView confirm = mDialogContent.findViewById(R.id.dialog_confirm);
        if (mHides.contains(CONFIRM)) {
            confirm.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mConfirm)) {
            confirm.setText(mConfirm);
        }
        if (mConfirmColor != 0) {
            confirm.setTextColor(mConfirmColor);
        }
        confirm.setOnClickListener((View v) -> {
            if (mDismiss) {
                dismiss();
            }
            if (mConfirmListener != null) {
                mConfirmListener.onClick(this, confirm);
            }
        });
        addContentView(mDialogContent, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        setContentView(mDialogContent);
        // When mCancelable is false, the back key does not cancel the dialog.
        setCancelable(mCancelable);
    }

    private void restTitle(TextView title, int dpTopMargin) {
        // The cast requires the title's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // A non-positive value keeps the existing top margin; the bottom margin is always cleared.
        if (dpTopMargin > 0) {
            layoutParams.topMargin = ScreenUtils.dp2px(dpTopMargin);
        }
        layoutParams.bottomMargin = 0;
        title.setLayoutParams(layoutParams);
    }

    /**
     * Collects values for create(). Setters ignore null or empty strings, zero colors and
     * non-positive resource ids, so such a call never clears an earlier value:
     * setTitle("A").setTitle("") keeps "A".
     */
    public static class Builder {
        private Context mContext;
        private String mTitle, mContent, mCancel, mConfirm;
        private View mCustomView;
        private int mCancelColor = 0;
        private int mConfirmColor = 0;
        private OnListener mConfirmListener;
        private OnListener mCancelListener;
        private List<Integer> mHides;
        private boolean mCancelable = true, mDismiss = true;

        public Builder(Context context) {
            this.mContext = context;
            mHides = new ArrayList<>();
        }

        /**
         * Each call builds a new dialog with the common_SelectDialog theme from the current
         * values. Showing it is left to the caller.
         */
        public SammboAlertDialog create() {
            return new SammboAlertDialog(mContext, R.style.common_SelectDialog,
                    mTitle, mContent, mCustomView, mCancel, mCancelColor, mConfirm, mConfirmColor, mConfirmListener, mCancelListener, mHides, mCancelable, mDismiss);
        }

        public Builder setConfirmListener(OnListener listener) {
            if (listener != null) {
                this.mConfirmListener = listener;
            }
            return this;
        }

        public Builder setOnCancelListener(OnListener listener) {
            if (listener != null) {
                this.mCancelListener = listener;
            }
            return this;
        }

        /**
         * 设置标题
         *
         * @param string 标题内容
         * @return This instance
         */
        public Builder setTitle(String string) {
            if (!TextUtils.isEmpty(string)) {
                this.mTitle = string;
            }
            return this;
        }

        public Builder setTitle(int resId) {
            if (resId > 0 && mContext != null) {
                this.mTitle = mContext.getResources().getString(resId);
            }
            return this;
        }

        public Builder setCancelColor(int mCancelColor) {
            if (mCancelColor != 0)
                this.mCancelColor = mCancelColor;

            return this;
        }

        public Builder setConfirmColor(int mConfirmColor) {
            if (mConfirmColor != 0)
                this.mConfirmColor = mConfirmColor;
            return this;
        }

        public Builder setContent(String string) {
            if (!TextUtils.isEmpty(string)) {
                this.mContent = string;
            }
            return this;
        }

        public Builder setContent(int resId) {
            if (resId > 0 && mContext != null) {
                this.mContent = mContext.getResources().getString(resId);
            }
            return this;
        }

        public Builder setCustomView(View customView) {
            if (customView != null) {
                this.mCustomView = customView;
            }
            return this;
        }

        public Builder setCancel(String string) {
            if (!TextUtils.isEmpty(string)) {
                this.mCancel = string;
            }
            return this;
        }

        public Builder setCancel(int cancelRes) {
            if (cancelRes > 0 && mContext != null) {
                this.mCancel = mContext.getResources().getString(cancelRes);
            }
            return this;
        }

        public Builder setConfirm(String string) {
            if (!TextUtils.isEmpty(string)) {
                this.mConfirm = string;
            }
            return this;
        }

        public Builder setConfirm(int confirmRes) {
            if (confirmRes > 0 && mContext != null) {
                mConfirm = mContext.getResources().getString(confirmRes);
            }
            return this;
        }

        /**
         * Accepts any int, duplicates included; only the codes that initView checks have an
         * effect.
         */
        public Builder hide(int code) {
            mHides.add(code);
            return this;
        }

        public Builder setCancelable( boolean cancelable ) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * 设置默认点击后是否关闭弹窗
         * @param mDismiss true：关闭，false：不关闭
         */
        public Builder setDismiss(boolean mDismiss) {
            this.mDismiss = mDismiss;
            return this;
        }

    }

    /**
     * Button callback that receives the dialog and the clicked TextView.
     */
    public interface OnListener {
        public void onClick(Dialog dialog, View view);
    }
}
