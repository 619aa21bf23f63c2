/*
 * Hosts the message list as three swipeable tabs: system, personal and monthly. onCreate sets up
 * the top bar, binds the tab layout and ViewPager, and then adds the tab titles and one
 * MsgListFragment per tab. Each fragment's type argument equals its tab position.
 */
package com.example.module_msg.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.module_msg.R;
import com.example.module_msg.view.fragment.MsgListFragment;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.adapter.CommonFragmentPagerAdapter;
import com.jallaza.lib.view.label.CustomTabLayout;
import com.jallaza.lib.view.topbar.TopBar2;

import java.util.ArrayList;

/**
 * 消息列表
 */

@Route(path = "/msg/MsgListActivity")
public class MsgListActivity extends BaseActivity {

    private CustomTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_list_activity_layout);
        initTop();
        initView();
        initTab();
    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tablayout);

    }

    /**
     * Tab titles are added in the same order as the fragments below. The selected tab position
     * goes straight to setCurrentItem, so reordering one list without the other shows the wrong
     * page under a tab.
     */
    private void initTab() {
        tabLayout.addPage(getString(R.string.msg_list_system))
                .addPage(getString(R.string.msg_list_company))
                .addPage(getString(R.string.msg_list_month))
                .addViewPager(viewPager)
                .setOnTabSelectedListener(p -> {
                    // Tab clicks drive the pager here; addViewPager links the pager to the tab
                    // layout for the other direction.
                    viewPager.setCurrentItem(p);
                })
                .create()
        ;

        // 0: 系统消息, 1: 个人消息, 2: 学习月刊
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(MsgListFragment.getInstance(0));
        list.add(MsgListFragment.getInstance(1));
        list.add(MsgListFragment.getInstance(2));

        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager()
                , list);
        viewPager.setAdapter(pagerAdapter);
        // With only three pages, a limit of 3 keeps every fragment alive once it is created, so
        // each tab keeps its loaded list when the user switches away and back.
        viewPager.setOffscreenPageLimit(3);
    }


    private void initTop() {
        TopBar2.inflate(this)
                .showBlackTop()
                .leftBack(v -> finish())
                .title(R.string.msg_list_title)
        ;
    }


    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }
}
