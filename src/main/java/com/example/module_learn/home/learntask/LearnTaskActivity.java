/*
 * Task-center screen where the user filters tasks by kind (tab), completion status (radio group)
 * and month (radio group). Each change re-queries through the presenter, whose results fill a
 * RecyclerView or reveal an empty-state image. The three filters live in the fields type, status
 * and endDate, and refreshList always sends all three together. ARouter injection must run before
 * initView, because initView reads status to pre-check a radio button. The presenter answers
 * through showLearnTask, and through finishRefresh, which stops the pull-to-refresh spinner.
 */
package com.example.module_learn.home.learntask;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_learn.R;
import com.example.module_learn.home.adapter.LearnTaskListAdapter;
import com.example.module_learn.home.bean.LearnPushVO;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.utils.CalendarUtil;
import com.jallaza.lib.view.label.CustomTabLayout;
import com.jallaza.lib.view.topbar.TopBar2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 任务中心
 */
@Route(path = "/learn/LearnTaskActivity")
public class LearnTaskActivity extends BaseActivity implements LearnTaskPresenter.LearnTaskView {

    public static final String TAG = LearnTaskActivity.class.getSimpleName();
    // 由 ARouter 注入 "learn_task_status"
    public int status = 1;

    /**
     * Tab id forwarded to queryTask, where 0 means all tasks and 1 to 4 select the exam, course,
     * train and map queries.
     */
    private int type = 0; // 查询任务类型

    RecyclerView recyclerView;
    LearnTaskListAdapter adapter;
    SmartRefreshLayout refreshLayout;
    ImageView empty;

    /**
     * An empty string means no month filter; otherwise it holds the yyyy-MM tag taken from the
     * chosen month button.
     */
    private String endDate = "";// 查询下月时间，yyyy-MM格式

    private LearnTaskPresenter presenter;

    public LearnTaskActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_task_activity);
        // Injection comes before initView so that the switch on status there sees the value passed
        // by the caller rather than the default 1.
        ARouter.getInstance().inject(this);
        //获取参数 学习状态
        initTop();
        initView();
        initData();
    }

    private void initData() {
        refreshList();
    }

    private void initTop() {
        TopBar2.inflate(this).showBlackTop()
                .leftBack(v -> finish())
                .title(R.string.learn_task_title);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //tab
        List<String> list = new ArrayList<>();
        // Labels are added in the same order as the type cases in the presenter's queryTask: all,
        // exam, course, train, map.
        list.add(getString(R.string.learn_map_all));
        list.add(getString(R.string.learn_center_push_test));
        list.add(getString(R.string.learn_center_push_course));
        list.add(getString(R.string.learn_center_push_train));
        list.add(getString(R.string.learn_center_push_map));
        CustomTabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.addPages(list)
                .setOnTabSelectedListener(id -> {
                    // The selected tab id becomes type, and the list is requested again with the
                    // current status and month.
                    type = id;

                    refreshList();

                })
                .create();


        //状态
        RadioGroup status = findViewById(R.id.status);
        // A status other than 1, 2 or 3 leaves every status button unchecked.
        switch (this.status){
            case 1:
                status.check(R.id.unfinish);
                break;
            case 2:
                status.check(R.id.finish);
                break;
            case 3:
                status.check(R.id.outtime);
                break;
        }

        // The listener is attached after the initial check, so pre-selecting a button fires no
        // query; initData issues the first one.
        status.setOnCheckedChangeListener((group, checkedId) ->
                dealStatusCheked(checkedId));


        //月份
        RadioGroup month = findViewById(R.id.month);
        // Checking this button before the listener exists likewise avoids an extra query.
        month.check(R.id.all);
        createMonthView(month);
        month.setOnCheckedChangeListener((radioGroup, i) -> dealmonthGroupChecked(radioGroup, i));


        //列表
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LearnTaskListAdapter(this, presenter);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(refreshLayout ->
                refreshList());

        empty = findViewById(R.id.empty);


    }

    /**
     * Reads the yyyy-MM string that createMonthView stored as the button's tag. A button with no
     * tag clears the month filter to an empty string.
     */
    private void dealmonthGroupChecked(RadioGroup radioGroup, int i) {
        RadioButton view = radioGroup.findViewById(i);
        Object tag = view.getTag();
        if (tag == null) {
            endDate = "";
        } else {
            endDate = (String) tag;
        }
        refreshList();

    }

    /**
     * 创建月份view
     *
     * @param month
     */
    private void createMonthView(RadioGroup month) {
        // Builds five month buttons from CalendarUtil.perThridMouthTime(0) through (4), each
        // tagged with its yyyy-MM string for later use as endDate.
        for (int i = 0; i < 5; i++) {
            Calendar calendar = CalendarUtil.perThridMouthTime(i);

            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; January yields 0 + 1 = 1.
            int month1 = calendar.get(Calendar.MONTH) + 1;
            RadioButton rButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.learn_radiobutton_item, month, false);
            rButton.setTag(new SimpleDateFormat("yyyy-MM").format(calendar.getTime()));
            String monthTv = getMonthTv(month1);
            rButton.setText(monthTv);

            // Inserting at i + 1 keeps the group's first child in front and places the new buttons
            // after it in loop order.
            month.addView(rButton, i + 1);

        }

    }

    /**
     * Locales whose string starts with the English language code get full month names, so 3 gives
     * "March". Others get the number followed by the learn_task_month string. In the English
     * branch, a value outside 1 to 12 returns an empty string.
     */
    String getMonthTv(int month) {
        String tv = "";
        String language = Global.getsLocale().toString();
        if (language.startsWith(Locale.ENGLISH.toString())) {
            switch (month) {
                case 1:
                    tv = "January";
                    break;
                case 2:
                    tv = "February";
                    break;
                case 3:
                    tv = "March";
                    break;
                case 4:
                    tv = "April";
                    break;
                case 5:
                    tv = "May";
                    break;
                case 6:
                    tv = "June";
                    break;
                case 7:
                    tv = "July";
                    break;
                case 8:
                    tv = "August";
                    break;
                case 9:
                    tv = "September";
                    break;
                case 10:
                    tv = "October";
                    break;
                case 11:
                    tv = "November";
                    break;
                case 12:
                    tv = "December";
                    break;
            }
        } else {
            tv = String.valueOf(month).concat(getString(R.string.learn_task_month));
        }

        return tv;
    }

    /**
     * 处理点击状态
     *
     * @param checkedId
     */
    private void dealStatusCheked(int checkedId) {
        // An id matching none of the three buttons keeps the previous status but still triggers a
        // query.
        if (checkedId == R.id.unfinish) {
            status = 1;
        } else if (checkedId == R.id.finish) {
            status = 2;
        } else if (checkedId == R.id.outtime) {
            status = 3;
        }
        refreshList();
    }

    private void refreshList() {
        presenter.queryTask(type, status, endDate);
    }

    @Override
    public void register() {
        // The presenter is created and bound to this view here; refreshList calls through this
        // field.
        presenter = new LearnTaskPresenterIplm(this);
        presenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
    }

    @Override
    public void showLearnTask(List<LearnPushVO> list) {
        //设置列表
        adapter.setmList(list);
        // The adapter receives the list first in every case. A null or empty list then shows the
        // empty-state image, and any other list hides it.
        if (list == null || list.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishRefresh() {
        // The presenter calls this on both success and failure of a query, so the spinner stops in
        // each case.
        refreshLayout.finishRefresh(true);
    }


}
