// Stand-in for the XPopup library (not served by any registry): a popup whose content shows beside
// the builder's view (above it for PopupPosition.Top), shifted by the builder's offsets.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addContent(View content) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        if (popupInfo.atView != null) {
            int[] location = new int[2];
            popupInfo.atView.getLocationInWindow(location);
            content.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            params.leftMargin = location[0] + popupInfo.offsetX;
            params.topMargin = popupInfo.popupPosition == PopupPosition.Top
                    ? location[1] - content.getMeasuredHeight() - popupInfo.offsetY
                    : location[1] + popupInfo.atView.getHeight() + popupInfo.offsetY;
        }
        addView(content, params);
    }
}
