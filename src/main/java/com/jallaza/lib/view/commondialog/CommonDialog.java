/*
 * A configurable dialog fragment whose settings live in a CommonDialogController filled by the
 * nested Builder. Builder collects options into a ControllerParam, and create copies them into a
 * new dialog's controller and hands over the listeners. show also removes any earlier dialog under
 * the same tag before adding the new one. Once the view exists, onViewCreated lets the controller
 * fill in the default title, content and buttons, then calls the build listener or wires
 * bottom-sheet items to onClick. Bottom-sheet and grid layouts are built by the Builder as code
 * views with bottom gravity and a rising animation.
 */
package com.jallaza.lib.view.commondialog;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.base_lib.R;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.utils.XLog;

public class CommonDialog extends BaseDialog implements IDialog, View.OnClickListener {

    /**
     * Fragment tag used both to show the dialog and to find the previous one to remove.
     */
    public final static String TAG = "CommonDialog";

    /**
     * Created in the constructor so that Builder.create can fill it before the fragment is shown.
     */
    private CommonDialogController mController;

    // dialog 生命周期的各种监听
    private OnBuildListener mBuildListener;
    private OnDismissListener mDismissListener;
    // bottomsheet 底部弹窗监听
    private onBottomSheetListener mBottomSheetListener;

    public CommonDialog() {
        mController = new CommonDialogController(this);
    }


    @Override
    protected int getLayoutRes() {
        return mController.getLayoutRes();
    }

    @Override
    protected View getDialogView() {
        return mController.getDialogView();
    }

    @Override
    protected int getGravity() {
        return mController.getGravity();
    }

    @Override
    protected float getDimAmount() {
        return mController.getDimAmount();
    }

    @Override
    protected int getDialogHeight() {
        return mController.getDialogHeight();
    }

    @Override
    protected int getDialogWidth() {
        return mController.getDialogWidth();
    }

    @Override
    protected int getAnimRes() {
        return mController.getAnimRes();
    }

    @Override
    protected boolean isCancelableOutside() {
        return mController.isCancelableOutside();
    }

    @Override
    boolean isCancelables() {
        return mController.isCancelables();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The constructor's controller is kept across views, so a dialog shown again keeps the
        // Builder's settings. A recreated controller would start with none of them.
        if (mController == null) {
            mController = new CommonDialogController(this);
        }
        mController.setChildView(view);
        // 用户构建自己的对话框
        if (mBuildListener != null && getLayoutRes() != 0 && getBaseView() != null) {
            // Runs only for layout-based dialogs: a code view leaves the controller's layout id at
            // 0, so getLayoutRes() returns 0 and this branch is skipped.
            mBuildListener.onBuildChildView(this, getBaseView());
        } else if (mBottomSheetListener != null && getBaseView() != null){
            // Each direct child of the root is routed to onClick, which dismisses the dialog and
            // reports the child's tag as a position.
            ViewGroup viewGroup = (ViewGroup) getBaseView();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewGroup.getChildAt(i).setOnClickListener(this::onClick);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The controller outlives the view, so showing this dialog again creates its view with the
        // Builder's settings.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Fires when the fragment is destroyed rather than from the dismiss call itself, so it
        // also runs when the host tears the fragment down.
        if (mDismissListener != null) {
            mDismissListener.onDismiss(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dismisses before reporting, so the listener runs after the dialog has been asked to
        // close.
        dismiss();
        // The tag holds the item index set by getSheetView or getGridItemView; a child without a
        // tag only closes the dialog.
        if (v.getTag() != null) {
            int position = (int) v.getTag();
            mBottomSheetListener.onBottomSheetClick(position);
        }
    }

    /**
     * The setters only record values in the ControllerParam and return this for chaining; nothing
     * reaches a dialog until create or show.
     */
    public static class Builder {
        private OnBuildListener mBuildListener;
        private OnDismissListener mDismissListener;
        private onBottomSheetListener mBottomSheetListener;
        private CommonDialogController.ControllerParam mParam;

        /**
         * The Activity check is required because ControllerParam casts the context to Activity to
         * get its FragmentManager.
         */
        public Builder(Context context) {
            if (!(context instanceof Activity)) {
                throw new IllegalArgumentException("Context must be Activity");
            }
            mParam = new CommonDialogController.ControllerParam(context);
        }

        /**
         *  构建自己对话框的监听
         * @param buildListener
         * @return
         */
        public Builder setBuildListener(OnBuildListener buildListener) {
            this.mBuildListener = buildListener;
            return this;
        }

        /**
         *  bottomSheet,Grid 底部弹窗 的监听回调
         * @param buildListener  position
         * @return
         */
        public Builder setBottomSheetListener(onBottomSheetListener buildListener) {
            this.mBottomSheetListener = buildListener;
            return this;
        }

        /**
         * 设置dismiss 的监听
         * @param listener
         * @return
         */
        public Builder setDismissListener(OnDismissListener listener) {
            this.mDismissListener = listener;
            return this;
        }

        /**
         * 设置布局样式
         * @param layoutRes
         * @return
         */
        public Builder setLayoutRes(int layoutRes) {
            mParam.layoutRes = layoutRes;
            return this;
        }

        /**
         * 代码创建View
         * @param view
         * @return
         */
        public Builder setDialogView(View view){
            mParam.dialogView = view;
            return  this;
        }

        /**
         * 设置dialog 宽度
         * @param width
         * @return
         */
        public Builder setDialogWidth(int width) {
            mParam.dialogWidth = width;
            return this;
        }

        /**
         * 设置 dialog 高度
         * @param height
         * @return
         */
        public Builder setDialogHeight(int height) {
            mParam.dialogHeight = height;
            return this;
        }


        /**
         * 设置dialog 透明度
         * @param dimAmount
         * @return
         */
        public Builder setDimAmount(float dimAmount) {
            mParam.dimAmount = dimAmount;
            return this;
        }

        /**
         * 设置放置的位置： 中间，上，下, （右上，右下，左上，左下）
         * @param gravity
         * @return
         */
        public Builder setGravity(int gravity) {
            mParam.gravity = gravity;
            return this;
        }

        /**
         * 设置弹出dialog 外部是否可以关闭dialog
         * @param isCancelableOutside
         * @return
         */
        public Builder setCancelableOutside(boolean isCancelableOutside) {
            mParam.isCancelableOutside = isCancelableOutside;
            return this;
        }

        /**
         * key 返回键是否可以关闭 dialog
         * @param cancelable
         * @return
         */
        public Builder setCancelables(boolean cancelable) {
            mParam.mCancleable = cancelable;
            return this;
        }

        /**
         *  动画设置
         * @param animId
         * @return
         */
        public Builder setAnimRes(int animId){
            mParam.animRes = animId;
            return this;
        }

        /**
         * 设置默认对话框弹窗 的标题
         * @param title
         * @return
         */
        public Builder setTitle(String  title){
            mParam.titleStr = title;
            return this;
        }
        /**
         * 设置默认对话框弹窗 的内容
         * @param content
         * @return
         */
        public Builder setContent(String  content){
            mParam.contentStr = content;
            return this;
        }

        /**
         * 设置默认对话框弹窗 的肯定按钮的文本
         * @param positive
         * @return
         */
        public Builder setPositive(String positive) {
            mParam.positiveStr = positive;
            return this;
        }

        /**
         * 设置默认对话框弹窗 的否定按钮的文本
         * @param negative
         * @return
         */
        public Builder setNegative(String negative) {
            mParam.negativeStr = negative;
            return this;
        }

        /**
         * 设置默认对话框弹窗 的确定按钮的文本
         * @param positiveStr
         * @return
         */
        public Builder setPositiveButton(String positiveStr, OnClickListener positiveButtonListener) {
            mParam.mPositiveButtonListener = positiveButtonListener;
            mParam.positiveStr = positiveStr;
            // Marks the button as shown; setPositive alone leaves this false, so the controller
            // hides the button even when it has text.
            mParam.showBtnRight = true;
            return this;
        }

        /**
         * 设置默认对话框弹窗 的取消按钮的文本
         * @param negativeStr
         * @return
         */
        public Builder setNegativeButton(String negativeStr, OnClickListener negativeButtonListener) {
            mParam.mNegativeButtonListener = negativeButtonListener;
            mParam.negativeStr = negativeStr;
            // setNegative alone leaves this false, which hides the cancel button.
            mParam.showBtnLeft = true;
            return this;
        }
        /**
         * 构建一个 对话框
         * @return
         */
        public CommonDialog create() {
            // apply throws IllegalArgumentException when there is no view and the layout id is 0
            // or less; the default layout means this happens only after setLayoutRes with such a
            // value and no setDialogView.
            final CommonDialog dialog = new CommonDialog();
            mParam.apply(dialog.mController);
            // Listeners are assigned to the dialog itself, so later listener setters on this
            // Builder do not reach a dialog already created.
            dialog.mBuildListener = this.mBuildListener;
            dialog.mDismissListener = this.mDismissListener;
            dialog.mBottomSheetListener = this.mBottomSheetListener;
            return dialog;
        }

        /**
         * 显示 Dialog
         * @return
         */
        public CommonDialog show(){
            CommonDialog dialog = create();
            /*
                  如果有前一个dialog，dismiss掉
               */
            removePreDialog();
            try {
                // show commits normally and throws IllegalStateException once the Activity's state
                // is saved; that case is logged and the dialog is returned without being shown.
                dialog.show(mParam.fragmentManager, TAG);
            } catch (IllegalStateException e) {
                XLog.e(TAG, "Activity has been destroyed");
            }

            return dialog;
        }

        /**
         * Items must be added before createBottomLayout or createGridBottomLayout, which read
         * menuList once when they build the view.
         */
        public Builder addSheet(int sheetMenuText, int sheetMenuIcon){
            CommonDialogController.SheetMenu sheetMenu = new CommonDialogController.SheetMenu(sheetMenuText,sheetMenuIcon);
            mParam.menuList.add(sheetMenu);
            return this;
        }
        public Builder addSheet(int sheetMenuText){
            // -1 fails the positive-id checks in getSheetView and getGridItemView, so the item
            // gets no icon.
            CommonDialogController.SheetMenu sheetMenu = new CommonDialogController.SheetMenu(sheetMenuText,-1);
            mParam.menuList.add(sheetMenu);
            return this;
        }

        /**
         * When both a title id and a title string are set, the positive id takes precedence.
         */
        public Builder addSheetTitle(int sheetMenuTitleId){
            mParam.sheetMenuTitleId = sheetMenuTitleId;
            return this;
        }


        public Builder addSheetTitle(String sheetMenuTitleTv){
            mParam.sheetMenuTitleTv = sheetMenuTitleTv;
            return this;
        }


        /**
         * 创建底部menu 布局
         * @return
         */
        public Builder createBottomLayout() {
            View view = LayoutInflater.from(mParam.context).inflate(R.layout.ios_actionsheet, null);
            ViewGroup container = view.findViewById(R.id.lay_container);
            // The title row is added only when a title id or a non-empty string exists; both
            // branches build the same view, which chooses its own text.
            if (mParam.sheetMenuTitleId > 0){
                View viewTitle = getSheetMenuTitleView();
                container.addView(viewTitle);
            } else if (!TextUtils.isEmpty(mParam.sheetMenuTitleTv)) {
                View viewTitle = getSheetMenuTitleView();
                container.addView(viewTitle);
            }
            for (int i = 0; i < mParam.menuList.size(); i++) {
                CommonDialogController.SheetMenu sheetMenu = mParam.menuList.get(i);
                // Positions are reassigned to list indices on every build; for example, three
                // sheets get tags 0, 1 and 2, and the first reports 0 to the listener.
                sheetMenu.position = i;
                View v = getSheetView(sheetMenu,sheetMenu.position);
                container.addView(v);
            }

            // The dialog view set below makes apply use it instead of the default layout, so the
            // controller's layout id stays 0 and the build listener is skipped.
            setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setAnimRes(R.style.common_bottom_rising);
            setGravity(Gravity.BOTTOM);
            return setDialogView(view);
        }

        public Builder createGridBottomLayout(){
            View view = LayoutInflater.from(mParam.context).inflate(R.layout.grid_bottom_leyout, null);
            ViewGroup container = view.findViewById(R.id.grid_container);
            for (int i = 0; i < mParam.menuList.size(); i++) {
                CommonDialogController.SheetMenu sheetMenu = mParam.menuList.get(i);
                sheetMenu.position = i;
                View v = getGridItemView(sheetMenu,sheetMenu.position);
                container.addView(v);
            }
            // Fixed height of 96dp, converted to pixels for the window's layout params.
            setDialogHeight(ScreenUtils.dp2px(96));
            setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setAnimRes(R.style.common_bottom_rising);
            setGravity(Gravity.BOTTOM);
            return setDialogView(view);
        }

        private View getGridItemView(CommonDialogController.SheetMenu sheetMenu,int position) {
            View view = LayoutInflater.from(mParam.context).inflate(R.layout.grid_bottom_item, null);
            // 各项按权重平分宽度
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            view.setLayoutParams(params);
            ImageView iconView = view.findViewById(R.id.grid_icon);
            TextView gridTv = view.findViewById(R.id.grid_tv);
            // Without a positive icon id, the layout's own image is left in place.
            if (sheetMenu.leftImageRes > 0){
                iconView.setImageResource(sheetMenu.leftImageRes);
            }
            gridTv.setText(sheetMenu.textId);
            // Read back by CommonDialog.onClick as the item position.
            view.setTag(position);
            return view;
        }

        private View getSheetMenuTitleView() {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView titleView = new TextView(mParam.context);
            titleView.setLayoutParams(params);
            // Long titles wrap to at most three lines and then end with an ellipsis.
            titleView.setMaxLines(3);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setPadding(ScreenUtils.dp2px(23), ScreenUtils.dp2px(12),
                    ScreenUtils.dp2px(23), ScreenUtils.dp2px(12));
            // The resource id wins over the string when both are set.
            if (mParam.sheetMenuTitleId > 0){
                titleView.setText(mParam.context.getString(mParam.sheetMenuTitleId));
            }else if (!TextUtils.isEmpty(mParam.sheetMenuTitleTv)) {
                titleView.setText(mParam.sheetMenuTitleTv);
            }
            titleView.setTextColor(mParam.context.getResources().getColor(R.color.common_text_9));
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            return titleView;
        }


        private View getSheetView(CommonDialogController.SheetMenu sheetMenu,int position) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(mParam.context);
            textView.setLayoutParams(params);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setPadding(ScreenUtils.dp2px(30), ScreenUtils.dp2px(12),
                    ScreenUtils.dp2px(30), ScreenUtils.dp2px(12));
            textView.setText(mParam.context.getString(sheetMenu.textId));
            if (sheetMenu.leftImageRes > 0){
                // The icon is drawn left of the text at its intrinsic size, with an 8dp gap.
                textView.setCompoundDrawablesWithIntrinsicBounds(mParam.context.getResources().getDrawable(sheetMenu.leftImageRes), null, null, null);
                textView.setCompoundDrawablePadding(ScreenUtils.dp2px(8));
            }
            textView.setTextColor(mParam.context.getResources().getColor(R.color.common_text_3));
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            // Read back by CommonDialog.onClick as the item position.
            textView.setTag(position);
            return textView;
        }

        /**
         * 移除老的对话框
         */
        private void removePreDialog() {
            // Any fragment under TAG is removed in this transaction; the commit happens even when
            // none is found.
            FragmentTransaction ft = mParam.fragmentManager.beginTransaction();
            Fragment prev = mParam.fragmentManager.findFragmentByTag(TAG);
            if (prev != null) {
                ft.remove(prev);
            }
            ft.commitAllowingStateLoss();
        }

    }
}
