package com.jallaza.lib.view.widget;

import android.content.Context;

import com.example.base_lib.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Tells the user that the X5 kernel has not loaded, so files can't be shown yet. Shown by
 * CommonWebRout.checkX5Init; the confirm button closes it.
 */
public class X5FailDialog extends CenterPopupView {

    public X5FailDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_dialog_x5_fail;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.x5_fail_confirm).setOnClickListener(v -> dismiss());
    }
}
