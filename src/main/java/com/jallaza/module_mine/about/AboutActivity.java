/*
 * Shows the about screen. onCreate inflates the layout, builds a black top bar whose back arrow
 * finishes the activity, then fills in the app name and the version read from the package manager.
 * A long press on the logo starts Stetho with its default dumper plugins.
 */
package com.jallaza.module_mine.about;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module_mine.R;
import com.facebook.stetho.Stetho;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.topbar.TopBar2;

/**
 * 关于
 */
@Route(path = "/mine/AboutActivity")
public final class AboutActivity extends BaseActivity {

    /**
     * Tag for logging a failed package lookup in initView.
     */
    private static final String TAG = AboutActivity.class.getSimpleName();
    ImageView icon;

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_about);
        initTop();
        initView();
    }

    private void initTop() {
        TopBar2.inflate(this).showBlackTop()
                .title(R.string.mine_about)
                .leftBack(v -> finish());
    }


    /**
     * 展示数据
     */
    private void initView() {
        ImageView ivAppLogo = findViewById(R.id.icon);
        TextView tvAppVersion = findViewById(R.id.tvAppVersion);
        TextView tvAppName = findViewById(R.id.tvAppName);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The label is the localized prefix followed by versionName, e.g. a prefix of "Version
            // " and a versionName of "1.2.0" give "Version 1.2.0". If the lookup throws, the label
            // keeps whatever text the layout gave it.
            tvAppVersion.setText(getString(R.string.mine_about_version) + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            XLog.e(TAG, e);
        }
        // Stetho.initialize runs again on every long press. Returning false leaves the long click
        // unconsumed.
        ivAppLogo.setOnLongClickListener(view1 -> {
            Stetho.initialize(
                    Stetho.newInitializerBuilder(this)
                            .enableDumpapp(
                                    Stetho.defaultDumperPluginsProvider(this))
                            .build());
            return false;
        });

        tvAppName.setText(getString(R.string.app_name));
    }
}
