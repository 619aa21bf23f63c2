// Stand-in for the XPopup library (not served by any registry): a popup is a FrameLayout that
// show() lays over the activity's content (the window's decor view) and dismiss() takes off again.
// No animation, shadow or touch handling.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean show;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content. */
    protected abstract int getImplLayoutId();

    /** Puts the inflated content into the popup. */
    protected void addContent(View content) {
        addView(content);
    }

    /** Called once, when the content is in place, before the popup first shows. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (show) {
            return this;
        }
        if (!created) {
            created = true;
            addContent(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false));
            onCreate();
        }
        if (getContext() instanceof Activity) {
            ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show = true;
        return this;
    }

    public boolean isShow() {
        return show;
    }

    public void dismiss() {
        if (!show) {
            return;
        }
        show = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
