/*
 * Hosts the main screen: a bottom tab bar (MyRadioGroups) drives a non-swiping ViewPager holding
 * three fragments fetched through ARouter, and a MainPresenter runs startup requests and calls
 * back to show upgrade dialogs. onCreate must run initView, initFragment and initAdapter in that
 * order, because the adapter and tab listener need both the views and the fragment list. The
 * presenter is created in register(), which must have run before initData dereferences it.
 */
package com.jallaza.module_main;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_main.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.adapter.CommonFragmentPagerAdapter;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;
import com.jallaza.lib.view.widget.NoScrollViewPager;
import com.jallaza.service.data.UpgradeVersionResponse;

import java.util.ArrayList;

@Route(path = "/main/MainActivity")
public final class MainActivity extends BaseActivity implements MainPresenter.MainView {

    private MainPresenter presenter;

    private CommonFragmentPagerAdapter mAdapter;
    /**
     * The index in this list is the page position the tab bar passes on, so its order must match
     * the tab order home, center, mine.
     */
    private ArrayList<Fragment> mFragmentList;

    private MyRadioGroups radioGroup;

    private NoScrollViewPager mainViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main1);
        initView();
        initFragment();
        initAdapter();
        initData();
    }

    private void initData(){
        presenter.loginInfo();
        presenter.upgrade();
        presenter.getTenant();
        presenter.getAppPic();
        presenter.getUserInfo();
    }

    private void initView() {
        radioGroup = findViewById(R.id.main_radios);
        mainViewPager = findViewById(R.id.mainViewPager);
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        Fragment fragment = (Fragment) ARouter.getInstance().build("/home/HomeFragment").navigation();

        Fragment learnFragment = (Fragment) ARouter.getInstance().build("/learn/LearnFragment").navigation();

        Fragment mineFragment = (Fragment) ARouter.getInstance().build("/mine/MineFragment").navigation();

        mFragmentList.add(fragment);
        mFragmentList.add(learnFragment);
        mFragmentList.add(mineFragment);
    }

    /**
     * Time of the last back press that showed the exit tip; it starts at 0, so the first press
     * always shows the tip.
     */
    private long clickTime;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 1500 ms exit: a tip at 10000 ms, then a press at 11200 ms (1200 ms
        // later) finishes, while a press at 12000 ms (2000 ms later) shows the tip again and
        // restarts the window.
        if (currentTime - clickTime > 1500) {
            toast(R.string.main_login_out_tip);
            clickTime = currentTime;
        } else {
            finish();
        }
    }

    private void initAdapter() {
        // A limit of 3 is at least the page count minus one, so all three fragments stay alive
        // while switching tabs.
        mainViewPager.setOffscreenPageLimit(3);
        mAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mainViewPager.setAdapter(mAdapter);
        radioGroup.setOnRadioClickListener(new MyRadioGroups.RadioClickListener() {
            @Override
            public void radioClick(String tag, View view, int position) {
                // Highlights only the tapped tab, then shows the page at the same position.
                radioGroup.changeStatus(view);
                mainViewPager.setCurrentItem(position);
            }

            @Override
            public void redClick() {
            }
        });
        // Bar and pager start together on position 0.
        radioGroup.setCurrentItem(0);
        mainViewPager.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every fragment gets every result regardless of request code, so each fragment must
        // ignore codes it did not start.
        for (Fragment fragment : mFragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void register() {
        presenter = new MainPresenterIplm();
        presenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
    }

    @Override
    public void showUpdateDialog(UpgradeVersionResponse response) {
        if(response == null){
            return;
        }
        String content = response.getUpdateDescript();
        String desc = this.getString(R.string.common_update_content).concat(content);
        // Optional update: the confirm button starts the APK download and the second button only
        // dismisses.
        CommonDialogUtil.createDefaultDialog(
                this,
                getString(R.string.common_update_title),
                desc,
                getString(R.string.common_update_now),
                dialog -> {
                    presenter.downloadApp(this,response.getApkUrl());                },
                getString(R.string.common_update_next),
                dialog -> dialog.dismiss()
        );
    }

    @Override
    public void showForceUpdateDialog(UpgradeVersionResponse response) {
        if(response == null){
            return;
        }
        String content = response.getUpdateDescript();
        String desc = this.getString(R.string.common_update_content).concat(content);
        // Forced update offers just the download button, with no skip action.
        CommonDialogUtil.createConfirmDialog(
                this,
                R.string.common_update_title,
                desc,
                R.string.common_update_now,
                dialog -> {
                    presenter.downloadApp(this,response.getApkUrl());
                }
        );
    }
}
