/*
 * Base fragment that puts off its first data load until onResume: lazyLoad runs on the first
 * resume and then not again until isFirstLoad(true) re-arms it. It calls the subclass's register
 * in onCreate and unregister in onDestroy, and shows IView toasts through ToastUtils.
 */
package com.jallaza.lib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jallaza.lib.utils.ToastUtils;

public abstract class BaseFragment extends Fragment implements IView {
    private boolean isFirstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register();
    }

    /**
     * 是否每次显示都要加载
     *
     * @param isFirstLoad
     */
    public void isFirstLoad(boolean isFirstLoad) {
        // Passing true re-arms exactly one more lazyLoad, at the next onResume, and the flag is
        // cleared again after that load.
        this.isFirstLoad = isFirstLoad;
    }

    public boolean getFirstLoad(){
        return isFirstLoad;
    }

    @Override
    public void onResume() {
        super.onResume();
        // lazyLoad runs before the flag is cleared, so a lazyLoad that calls isFirstLoad(true)
        // itself still leaves the flag false.
        if (isFirstLoad) {
            lazyLoad();
            isFirstLoad = false;
        }
    }

    public abstract void lazyLoad();

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister();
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
