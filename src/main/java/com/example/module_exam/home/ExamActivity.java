/*
 * Hosts the four exam tabs. It loads the pending, taken, expired and public exam fragments through
 * ARouter, puts them in a ViewPager and links a custom tab strip to it. The fragment list and the
 * title list are filled in the same order, so tab i shows page i.
 */
package com.example.module_exam.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_exam.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.adapter.CommonFragmentPagerAdapter;
import com.jallaza.lib.view.label.CustomTabLayout;
import com.jallaza.lib.view.topbar.TopBar2;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/exam/ExamActivity")
public final class ExamActivity extends BaseActivity {
    public static final String TAG = ExamActivity.class.getSimpleName();

    /**
     * Position in this list is the pager position and must match the order of the titles added in
     * initFragment.
     */
    ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_activity_exam);
        initTop();
        initFragment();
    }

    private void initTop() {
        TopBar2.inflate(this).
                showBlackTop().
                title(R.string.exam_my_title).
                leftBack(view -> finish());
    }

    private void initFragment() {
        // navigation() returns the routed fragment instance, which is cast to Fragment; the public
        // fragment is created here but added to the list last.
        Fragment pendingExamFragment = (Fragment) ARouter.getInstance().build("/exam/PendingExamFragment").navigation();
        Fragment examedFragment = (Fragment) ARouter.getInstance().build("/exam/ExamedFragment").navigation();
        Fragment publicExamFragment = (Fragment) ARouter.getInstance().build("/exam/PublicExamFragment").navigation();
        Fragment expriedFragment = (Fragment) ARouter.getInstance().build("/exam/ExpiredFragment").navigation();
        mFragmentList.add(pendingExamFragment);
        mFragmentList.add(examedFragment);
        mFragmentList.add(expriedFragment);
        mFragmentList.add(publicExamFragment);

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.exam_pending_tab));
        titleList.add(getString(R.string.exam_examed_tab));
        titleList.add(getString(R.string.exam_expired_tab));
        titleList.add(getString(R.string.exam_public_tab));

        ViewPager viewPager = findViewById(R.id.view_pager);
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all four fragments alive while switching tabs, so
        // their views are not rebuilt.
        viewPager.setOffscreenPageLimit(titleList.size());

        CustomTabLayout tabLayout = findViewById(R.id.tablayout);
        // The strip gets the titles and the pager, and tapping a tab moves the pager to the same
        // position.
        tabLayout.addPages(titleList).
                addViewPager(viewPager).
                setOnTabSelectedListener(position -> viewPager.setCurrentItem(position)).
                create();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call lets FragmentActivity pass results of requests started by the fragments
        // on to them, such as codes 101 and 104; this method itself only logs.
        super.onActivityResult(requestCode, resultCode, data);
        XLog.d(TAG, "requestCode==" + requestCode + "   resultCode==" + resultCode);
    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }
}
