/*
 * Hosts the user's training screen as three swipeable pages, one each for the registered, attended
 * and class lists, under a black top bar whose back arrow closes the activity. onCreate sets the
 * layout first, then builds the top bar and the pages, because both look up views in that layout.
 * The page fragments come from router paths. A custom tab strip is tied to the same ViewPager, so
 * tapping a tab switches the page.
 */
package com.jallaza.module_train.my;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_train.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.adapter.CommonFragmentPagerAdapter;
import com.jallaza.lib.view.label.CustomTabLayout;
import com.jallaza.lib.view.topbar.TopBar2;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的培训
 */
@Route(path = "/train/MyTrainActivity")
public final class MyTrainActivity extends BaseActivity {
    private ArrayList<Fragment> mFragmentList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_my_train);
        initTop();
        initFragment();
    }

    private void initTop() {
        TopBar2.inflate(this).showBlackTop().title(R.string.train_my_title)
                .leftBack(view -> finish());
    }

    private void initFragment() {
        mFragmentList=new ArrayList<>();
        // The three fragments are added in the same order as the tab titles below; entry i of the
        // tab list must name entry i of this list, or tabs and pages will not match.
        Fragment registerFragment = (Fragment) ARouter.getInstance().build("/train/RegisterFragment").navigation();
        Fragment attendFragment = (Fragment) ARouter.getInstance().build("/train/AttendFragment").navigation();
        Fragment myClassFragment = (Fragment) ARouter.getInstance().build("/train/MyClassFragment").navigation();
        mFragmentList.add(registerFragment);
        mFragmentList.add(attendFragment);
        mFragmentList.add(myClassFragment);

        List<String> tabs=new ArrayList<>();
        tabs.add(getString(R.string.train_registered));
        tabs.add(getString(R.string.train_attend));
        tabs.add(getString(R.string.train_my_class));

        ViewPager viewPager=findViewById(R.id.view_pager);
        CustomTabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.addPages(tabs).addViewPager(viewPager).setOnTabSelectedListener(index -> {
            viewPager.setCurrentItem(index);
        }).create();
        CommonFragmentPagerAdapter adapter=new CommonFragmentPagerAdapter(getSupportFragmentManager(),mFragmentList);
        // With a limit of 3, all three pages stay alive once created, so swiping back does not
        // rebuild a page.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }
}
