/*
 * Callback contracts for the dialogs in this package. The click, dismiss and build hooks receive
 * the dialog as an IDialog, whose only operation is dismiss, while the bottom-sheet hook receives
 * only the item position.
 */
package com.jallaza.lib.view.commondialog;

import android.view.View;

public interface IDialog {

    interface OnClickListener {
        /**
         * @param dialog 当前弹框
         */
        void onClick(IDialog dialog);
    }

    interface onBottomSheetListener {
        /**
         * @param position 当前条目，从0开始
         */
        void onBottomSheetClick(int position);
    }

    interface OnDismissListener {
        /**
         * @param dialog 当前弹框
         */
        void onDismiss(IDialog dialog);
    }

    /**
     * Receives the dialog and its inflated content view so the caller can fill in child views, as
     * createLoadingDialog does.
     */
    interface OnBuildListener{
        //建造子view的监听，具体逻辑由调用者实现
        void onBuildChildView(IDialog dialog, View childView);
    }

    /**
     * 取消弹框
     */
    void dismiss();

}
