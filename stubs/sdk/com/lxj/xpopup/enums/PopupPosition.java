// Stand-in for the XPopup library (not served by any registry): on which side of its view an
// attached popup shows.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top
}
