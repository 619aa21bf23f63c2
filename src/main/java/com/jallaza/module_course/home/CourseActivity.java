/*
 * Shows a top bar over a ViewPager of five fragments resolved by ARouter route, with a matching
 * tab strip, opening on the tab whose index arrived in the intent. onCreate sets the layout first
 * and then runs ARouter injection, so courseIndex is filled before initFragment reads it. The tab
 * layout and the pager are linked in both directions: the pager is handed to the tabs, and a tab
 * tap calls setCurrentItem.
 */
package com.jallaza.module_course.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.adapter.CommonFragmentPagerAdapter;
import com.jallaza.lib.view.label.CustomTabLayout;
import com.jallaza.lib.view.topbar.TopBar2;

import java.util.ArrayList;

@Route(path = "/course/CourseActivity")
public class CourseActivity extends BaseActivity {
    // Injected from the "my_course_key" intent extra by CourseActivity$$ARouter$$Autowired
    public int courseIndex = 0;

    /**
     * Left empty because this activity holds no presenter.
     */
    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_my_course);
        // Must come before initFragment, which reads courseIndex for the starting page; without it
        // the screen would always open on the first tab.
        ARouter.getInstance().inject(this);
        initTopbar();
        initFragment();
    }

    private void initTopbar() {
        // The back arrow only finishes this activity.
        TopBar2.inflate(this).showBlackTop().leftBack(v -> finish()).title(R.string.course_my_course_title);
    }

    private void initFragment() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The fragment list and the title list below must keep the same order, because page i of
        // the pager lines up with tab i.
        Fragment learningFragment = (Fragment) ARouter.getInstance().build("/course/LearningCourseFragment").navigation();
        Fragment learnedFragment = (Fragment) ARouter.getInstance().build("/course/LearnedCourseFragment").navigation();
        Fragment pushFragment = (Fragment) ARouter.getInstance().build("/course/PushCourseFragment").navigation();
        Fragment favoriteFragment = (Fragment) ARouter.getInstance().build("/course/FavoriteCourseFragment").navigation();
        // The fifth page is resolved from the /thematic route group, not from this module's
        // /course group.
        Fragment topicFragment = (Fragment) ARouter.getInstance().build("/thematic/TopicCourseFragment").navigation();
        fragments.add(learningFragment);
        fragments.add(learnedFragment);
        fragments.add(pushFragment);
        fragments.add(favoriteFragment);
        fragments.add(topicFragment);
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.course_learning_course));
        titles.add(getString(R.string.course_learned_course));
        titles.add(getString(R.string.course_push_course));
        titles.add(getString(R.string.course_favorite_course));
        titles.add(getString(R.string.course_topic_course));
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The limit equals the page count (5), so every page within five of the current one, which
        // here is all of them, stays alive instead of being torn down when swiped away.
        viewPager.setOffscreenPageLimit(titles.size());
        CustomTabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.addPages(titles).addViewPager(viewPager).setOnTabSelectedListener(viewPager::setCurrentItem).create();
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Runs after setAdapter so the pager has pages to move to: 0 learning, 1 learned, 2 push,
        // 3 favorite, 4 topic, and ViewPager clamps values outside 0 to 4.
        viewPager.setCurrentItem(courseIndex);
    }
}
