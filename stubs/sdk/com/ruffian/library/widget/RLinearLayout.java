// Stand-in for RWidgetHelper (not served by any registry): a LinearLayout whose corner, border and
// state-colour attributes the real widget would draw; this one draws as a plain LinearLayout.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RLinearLayout extends LinearLayout {

    public RLinearLayout(Context context) {
        super(context);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
