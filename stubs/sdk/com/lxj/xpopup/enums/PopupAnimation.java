// Stand-in for the XPopup library (not served by any registry): how a popup appears.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
