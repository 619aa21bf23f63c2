// Stand-in for the XPopup library (not served by any registry): the options an XPopup.Builder gives
// to its popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    /** Width of the popup's content in pixels; 0 lets the content decide. */
    public int maxWidth;
    /** The view an attached popup shows beside, and on which side. */
    public View atView;
    public PopupPosition popupPosition;
    /** Shift of an attached popup from its place, in pixels. */
    public int offsetX;
    public int offsetY;
    public Boolean hasShadowBg;
    public PopupAnimation popupAnimation;
}
