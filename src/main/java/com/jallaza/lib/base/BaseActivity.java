/*
 * Base for the app's activities: it wraps every screen in a shared layout with a status-bar
 * placeholder above a content frame, and sends setContentView into that frame. It also wraps the
 * base context through ResourceUtils, shows and closes the common loading dialog, and implements
 * IView's toasts through ToastUtils. The subclass's register runs at the end of onCreate and its
 * unregister after onDestroy.
 */
package com.jallaza.lib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.example.base_lib.R;
import com.jallaza.lib.utils.ResourceUtils;
import com.jallaza.lib.utils.StatusBarUtils;
import com.jallaza.lib.utils.ToastUtils;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;

public abstract class BaseActivity extends FragmentActivity implements IView {


    private BroadcastReceiver mNetworkStatusReceiver;
    private View statusBarPlace;
    public boolean mStatusMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls super.setContentView directly, skipping the override below, so the wrapper
        // becomes the real content. Subclasses must call super.onCreate before their own
        // setContentView, or flContentPlace is not there to find.
        super.setContentView(R.layout.common_activity_compat_status_bar);
        statusBarPlace = findViewById(R.id.statusBarPlace);
        // mStatusMode is read here, so a subclass that wants no immersive status bar must set it
        // to false before this runs, for example in a field initializer.
        if (mStatusMode) {
            StatusBarUtils.setImmersiveStatusBar(this, statusBarPlace);
        }
        register();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ResourceUtils.configWrap(newBase));
    }


    /**
     * Gives the placeholder the status bar's height so content starts below it, while initStatus0
     * collapses it to 0 so content draws under the bar. Both need onCreate to have found
     * statusBarPlace.
     */
    public final void initStatus() {
        ViewGroup.LayoutParams layoutParams = statusBarPlace.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight();
        statusBarPlace.setLayoutParams(layoutParams);
    }

    public final void initStatus0() {
        ViewGroup.LayoutParams layoutParams = statusBarPlace.getLayoutParams();
        layoutParams.height = 0;
        statusBarPlace.setLayoutParams(layoutParams);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout root's own layout_ attributes are dropped and
        // addView gives it FrameLayout's default match_parent size.
        View child = LayoutInflater.from(this).inflate(layoutResID, null);
        FrameLayout flContentPlace = findViewById(R.id.flContentPlace);
        flContentPlace.addView(child);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    /**
     * With no super call, nothing is written to outState, not even view or fragment state, so a
     * recreated activity starts from its initial state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //禁止掉这个方法，不保存实例状态
    }

    public void closeLoading() {
        CommonDialogUtil.closeLoadingDialog(this);
    }


    protected void showLoading(){
        CommonDialogUtil.createLoadingDialog( this,false);
    }

    @Override
    public void toast(int resId) {
        ToastUtils.showToast(getResources().getString(resId));
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showToast(msg);
    }

    public abstract void register();

    public abstract void unregister();
}
