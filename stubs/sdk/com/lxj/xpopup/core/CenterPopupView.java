// Stand-in for the XPopup library (not served by any registry): a popup whose content sits in the
// middle of the screen, maxWidth wide when the builder gives one.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addContent(View content) {
        int width = popupInfo.maxWidth > 0 ? popupInfo.maxWidth : LayoutParams.WRAP_CONTENT;
        addView(content, new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
