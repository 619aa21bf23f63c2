/*
 * Learning-center home screen. It inflates the layout, binds the labels, wires ARouter navigation
 * for each entry, and serves as the LearnCenterView for the presenter. register creates the
 * presenter, and lazyLoad, which pull-to-refresh also runs, issues four independent requests whose
 * results arrive through the show* callbacks, each filling its own section. The punch count is
 * kept in a field between showLearnTime and showPunchSuccess so a successful punch can update the
 * label without a reload.
 */
package com.example.module_learn.home.learncenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_learn.R;
import com.example.module_learn.home.adapter.LearnTaskAdapter;
import com.example.module_learn.home.bean.CourseBean;
import com.example.module_learn.home.bean.Item;
import com.example.module_learn.home.bean.LearnProgressResponse;
import com.example.module_learn.home.bean.LearnPushVO;
import com.example.module_learn.home.constant.LearnConstant;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.service.data.LearnTimeResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Locale;

@Route(path = "/learn/LearnFragment")
public class LearnFragment extends BaseFragment implements LearnCenterPresenter.LearnCenterView {

    /**
     * Created in register; null until then, so lazyLoad and initView depend on register having run
     * first.
     */
    private LearnCenterPresenter presenter;
    LearnTaskAdapter adapter;
    TextView time;
    TextView countTv;
    /**
     * The punch count parsed from the server, incremented locally after each successful punch.
     */
    int count;
    TextView botton;
    TextView total;
    TextView complete;
    TextView incomplete;
    TextView completeRate;
    GridLayout learningItems;
    RecyclerView learnTask;
    private SmartRefreshLayout refreshLayout;
    /**
     * Delay value handed to SmartRefreshLayout.finishRefresh before the header closes.
     */
    private static final int DEFAULT_REFRESH_DELAY = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.learn_fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {

        refreshLayout = view.findViewById(R.id.refresh);
        // Pull-to-refresh reruns all four loads, but only the study-time callback ends the
        // refresh.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            lazyLoad();
        });

        TextView name = view.findViewById(R.id.name);

        // The logged-in user's name is substituted into the header format string.
        name.setText(String.format(getString(R.string.learn_center_top_name), CommonHelper.getLoginConfig().getUserName()));

        time = view.findViewById(R.id.study_time);

        countTv = view.findViewById(R.id.punch_time);

        botton = view.findViewById(R.id.botton);

        total = view.findViewById(R.id.total_learn_count);

        complete = view.findViewById(R.id.todo_done_tv);

        incomplete = view.findViewById(R.id.todo_no_tv);

        completeRate = view.findViewById(R.id.todo_progress_tv);

        learningItems = view.findViewById(R.id.learning_items);

        learnTask = view.findViewById(R.id.learntask_items);

        // Pending tasks scroll horizontally in a single row.
        learnTask.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The adapter receives the presenter reference held at this moment, so register must
        // already have assigned it.
        adapter = new LearnTaskAdapter(getActivity(), presenter);

        learnTask.setAdapter(adapter);


        view.findViewById(R.id.push_map).setOnClickListener(v -> ARouter.getInstance().build("/learn/LearnMapActivity").navigation());

        view.findViewById(R.id.push_course).setOnClickListener(v -> toMyCourse(LearnConstant.ALL));

        view.findViewById(R.id.push_train).setOnClickListener(v -> ARouter.getInstance().build("/train/MyTrainActivity").navigation());

        view.findViewById(R.id.push_test).setOnClickListener(v -> ARouter.getInstance().build("/exam/ExamActivity").navigation());

        // Locale.ENGLISH.toString() is "en", so any English locale, for example "en_US", hides the
        // punch count, and every other locale shows it.
        if (Global.getsLocale().toString().startsWith(Locale.ENGLISH.toString())) {
            countTv.setVisibility(View.GONE);
        } else {
            countTv.setVisibility(View.VISIBLE);
        }

        // With no status extra, LearnTaskActivity uses its own default filter; the done and rate
        // entries below both pass STATUS_DONE.
        view.findViewById(R.id.todo_no).setOnClickListener(v ->
                ARouter.getInstance().build("/learn/LearnTaskActivity").navigation());

        view.findViewById(R.id.todo_done).setOnClickListener(v ->
                ARouter.getInstance().build("/learn/LearnTaskActivity").withInt("learn_task_status", LearnConstant.STATUS_DONE).navigation());

        view.findViewById(R.id.todo_progress).setOnClickListener(v ->
                ARouter.getInstance().build("/learn/LearnTaskActivity").withInt("learn_task_status", LearnConstant.STATUS_DONE).navigation());

        view.findViewById(R.id.course_title).setOnClickListener(v ->
                ARouter.getInstance().build("/learn/LearnTaskActivity").navigation());

        view.findViewById(R.id.learning_title).setOnClickListener(v ->
                ARouter.getInstance().build("/course/CourseActivity").withInt("my_course_key", LearnConstant.ALL).navigation());
    }

    /**
     * Opens the course list with the given filter key; the course entry passes ALL.
     */
    private void toMyCourse(int situation) {
        ARouter.getInstance().build("/course/CourseActivity").withInt("my_course_key", situation).navigation();
    }

    @Override
    public void lazyLoad() {
        // The four requests run independently and may complete in any order; each callback touches
        // only its own section.
        presenter.getStudyTime();
        presenter.progress();

        presenter.getLearnTask();

        presenter.getLearningList();
    }

    @Override
    public void register() {
        // A new presenter is created and bound to this view on each register call.
        presenter = new LearnCenterPresenterIplm();
        presenter.register(this);
    }

    @Override
    public void unregister() {

        presenter.unregister();
    }

    @Override
    public void showLearnTime(LearnTimeResponse response) {
        if (response == null) return;
        // Stored as an int so showPunchSuccess can increment it; for example, "12" becomes 12,
        // then 13 after one punch.
        count = Integer.parseInt(response.getCount()); // 个人打卡次数
        time.setText(String.format(getString(R.string.learn_center_study_time), response.getLearningTime()));   // 个人学习总时长
        countTv.setText(String.format(getString(R.string.learn_center_punch_time), response.getCount()));   // 个人打卡次数
        // A clocked flag of "0" means a punch is still allowed, so only then is the click handler
        // attached; any other value just shows the punched label.
        if ("0".equals(response.getClockedFlag())) {  //0 可打卡
            botton.setText(R.string.learn_center_punch);
            botton.setOnClickListener(view -> {
                presenter.punch();
            });
        } else {
            botton.setText(R.string.learn_center_punched);
        }
    }

    @Override
    public void showPunchSuccess(boolean success) {
        if (success) {
            botton.setText(R.string.learn_center_punched);  //已打卡
            // After a successful punch the button stops accepting taps; after a failure it stays
            // clickable so the user can retry.
            botton.setClickable(false);
            toast(R.string.learn_center_punch_success);
            count++;
            // The local count is rendered through the same format string as the server value, so
            // the label looks the same.
            countTv.setText(String.format(getString(R.string.learn_center_punch_time), String.valueOf(count)));
        } else {
            toast(R.string.learn_center_punch_fail);
        }
    }

    @Override
    public void showPrpgress(LearnProgressResponse response) {
        if (response == null) return;
        total.setText(String.format(getString(R.string.learn_center_todo_count), response.getTotal()));
        complete.setText(response.getComplete());
        incomplete.setText(response.getIncomplete());
        // The rate arrives as a string, and a percent sign is appended: "75" is shown as "75%".
        completeRate.setText(response.getCompleteRate().concat("%"));
    }


    @Override
    public void showLearningView(CourseBean response) {
        if (response == null) {
            return;
        }
        List<Item> items = response.getItems();
        // Cleared first, so a null or empty list leaves no outdated course on screen.
        learningItems.removeAllViews();
        if (items == null || items.isEmpty()) {
            return;
        }
        // At most five courses are shown; for 8 items the first 5 are kept and the grid becomes 5
        // rows by 1 column.
        if (items.size() > 5) {
            items = items.subList(0, 5);
        }
        learningItems.setRowCount(items.size());
        learningItems.setColumnCount(1);
        for (int i = 0; i < items.size(); i++) {
            Item courseResponse = items.get(i);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated with the grid as parent for layout params but not attached, since addView
            // below attaches each card once.
            View view = inflater.inflate(R.layout.learn_ing_content, learningItems, false);
            ImageView imageView = view.findViewById(R.id.img);
            TextView title = view.findViewById(R.id.title);
            TextView lecture = view.findViewById(R.id.lecture);
            TextView viewcount = view.findViewById(R.id.viewcount);
            TextView support = view.findViewById(R.id.support);
            TextView star = view.findViewById(R.id.star);
            title.setText(courseResponse.getCourseName());
            lecture.setText(courseResponse.getLecturerName());
            viewcount.setText(String.valueOf(courseResponse.getViews()));
            support.setText(String.valueOf(courseResponse.getGreat()));
            star.setText(String.valueOf(courseResponse.getCollect()));
            String filePath = courseResponse.getFilePath();
            // A relative path is prefixed with IMAGE_BASE_URL; url stays empty when filePath is
            // empty.
            String url = "";
            if (!TextUtils.isEmpty(filePath)) {
                url = ConfigConstants.IMAGE_BASE_URL.concat(filePath);
            }
            // An absolute http path is loaded as it is, and anything else uses the prefixed url,
            // with 5 dp converted to pixels and default_img passed to GlideUtils.
            if (UrlUtil.isHttpUrl(filePath)) {
                GlideUtils.setRoundImageView(filePath, imageView, ScreenUtils.dp2px(5), R.drawable.default_img);
            } else {
                GlideUtils.setRoundImageView(url, imageView, ScreenUtils.dp2px(5), R.drawable.default_img);
            }
            view.setOnClickListener(v -> {
                // Each lambda captures its own item, and the course id string is parsed to a long
                // only when the card is tapped.
                ARouter.getInstance().build("/course/CourseDetailActivity").withLong("course_id_key", Long.parseLong(courseResponse.getCourseId())).navigation();
            });
            learningItems.addView(view);
        }
    }

    @Override
    public void showLearnTask(List<LearnPushVO> response) {
        // Replaces the adapter contents with the merged push list, which holds at most three
        // items.
        adapter.setList(response);
    }

    @Override
    public void finishRefresh(boolean success) {
        // The success flag comes from the study-time response, or false on a network error.
        refreshLayout.finishRefresh(DEFAULT_REFRESH_DELAY, success, false);
    }
}
