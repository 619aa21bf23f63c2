package com.jallaza.lib.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout through Builder. The caller finds its views in the
 * ViewInterface callback, which runs once when the popup is created.
 */
public class CommonPopupWindow extends PopupWindow {

    private CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Dismisses the popup unless the activity that shows it is already finishing.
     */
    public void dismiss(Activity activity) {
        if (!activity.isFinishing()) {
            dismiss();
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable;
        private ViewInterface viewInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * With true, a touch outside the popup closes it.
         */
        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public CommonPopupWindow create() {
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(view, width, height);
            // The layout draws its own background. Older Android versions close a popup on an
            // outside touch only when it has a background, hence this transparent one.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            if (viewInterface != null) {
                viewInterface.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
