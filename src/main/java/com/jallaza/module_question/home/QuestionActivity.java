/*
 * Hosts three questionnaire tabs, for to be filled, already filled and public, in a ViewPager
 * driven by a custom tab bar. The fragments are obtained from ARouter by route path, so this
 * screen holds no presenter, and its register and unregister do nothing.
 */
package com.jallaza.module_question.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_question.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.adapter.CommonFragmentPagerAdapter;
import com.jallaza.lib.view.label.CustomTabLayout;
import com.jallaza.lib.view.topbar.TopBar2;

import java.util.ArrayList;

@Route(path = "/question/QuestionActivity")
public class QuestionActivity extends BaseActivity {

    public static final String TAG = QuestionActivity.class.getSimpleName();
    /**
     * Page order here must match the addPage order of the tabs, since the tab position is passed
     * straight to setCurrentItem.
     */
    ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_activity_question);
        initTop();
        initFragment();
    }

    private void initTop() {
        TopBar2.inflate(this).showBlackTop().leftBack(v -> {
            finish();
        }).title(R.string.question_my_title);
    }

    private void initFragment() {
        Fragment toBeFillFragment = (Fragment) ARouter.getInstance().build("/question/ToBeFilledFragment").navigation();
        Fragment alreadyFragment = (Fragment) ARouter.getInstance().build("/question/AlreadyFragment").navigation();
        Fragment publicFragment = (Fragment) ARouter.getInstance().build("/question/PublicQuestionFragment").navigation();

        mFragmentList.add(toBeFillFragment);
        mFragmentList.add(alreadyFragment);
        mFragmentList.add(publicFragment);

        CustomTabLayout customTabLayout = findViewById(R.id.tablayout);
        ViewPager mViewPager = findViewById(R.id.view_pager);
        // A limit of 3 covers the two neighbours any page can have among three, so all tabs stay
        // alive and keep their state when switching.
        mViewPager.setOffscreenPageLimit(3);
        customTabLayout.addPage(getResources().getString(R.string.question_to_be_filled_tab))
                .addPage(getResources().getString(R.string.question_already_tab))
                .addPage(getResources().getString(R.string.question_public_tab))
                .addViewPager(mViewPager)
                .setOnTabSelectedListener(position -> {
                    mViewPager.setCurrentItem(position);
                }).create();
        // The adapter is set after the tab bar is built and linked, and it shares mFragmentList,
        // so positions 0 to 2 map to the fragments added above.
        mViewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Adds only a log of both codes to the base handling.
        XLog.d(TAG,"requestCode==" + requestCode + "   resultCode==" + resultCode);
    }
}
