// Stand-in for the XPopup library (not served by any registry): the options an XPopup.Builder gives
// to its popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Width of the popup's content in pixels; 0 lets the content decide. */
    public int maxWidth;
}
