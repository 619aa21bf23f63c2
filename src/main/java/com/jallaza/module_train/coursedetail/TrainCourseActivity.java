/*
 * Shows the detail page of one training course. It takes the train and course IDs injected from
 * the launching intent, asks the presenter for the course, and fills a header and a list from the
 * presenter's callbacks. The great button adds or removes a great through the presenter, and the
 * local count changes only once the presenter reports success. Scrolling the list fades in the top
 * bar by distance scrolled.
 */
package com.jallaza.module_train.coursedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_train.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_train.adapter.TrainCourseAdapter;
import com.jallaza.module_train.bean.CourseFtfConfig;
import com.jallaza.module_train.bean.Lecturer;
import com.jallaza.module_train.bean.TrainCourseBean;
import com.jallaza.module_train.vo.TrainCourseVO;

import java.util.ArrayList;

@Route(path = "/train/TrainCourseActivity")
public class TrainCourseActivity extends BaseActivity implements TrainCoursePresenter.TrainCourseView {

    /**
     * The scroll distance in pixels that maps to a top bar ratio of 1. After 100 px of scrolling
     * the ratio is 100 / 200 = 0.5, and beyond 200 px it exceeds 1 and is passed on unclamped.
     */
    private static final float DEFAULT_DISTANCE = 200f;

    private TopBar2 topBar2;
    private ImageView ivGreet;
    private TextView tvTrainName, tvViewCount, tvGreatCount, tvJoinNumber;
    private ImageView bg;
    private RecyclerView rvCourse;

    private TrainCoursePresenter mPresenter;
    private TrainCourseAdapter mAdapter;

    // filled from the intent extras "train_id" / "course_id" by ARouter injection
    public long mTrainId;
    public long mCourseId;

    /**
     * Seeded by showCourse and then adjusted by one in showGreat, so it can drift from the server
     * value until the course is queried again.
     */
    private int mGreatCount;
    private boolean mGreat;

    private float scrollY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_train_course);
        // Must run before initData, because queryCourse reads mCourseId and mTrainId; without it,
        // both stay 0.
        ARouter.getInstance().inject(this);
        initTop();
        initView();
        initData();
    }

    private void initTop() {
        topBar2 = TopBar2.inflate(this)
                .leftBack(v -> finish())
                .title(R.string.train_course_title);
    }


    private void initView() {
        ivGreet = findViewById(R.id.ivGreet);
        tvTrainName = findViewById(R.id.tvTrainName);
        tvViewCount = findViewById(R.id.tvViewCount);
        tvGreatCount = findViewById(R.id.tvGreatCount);
        tvJoinNumber = findViewById(R.id.tvJoinNumber);
        bg = findViewById(R.id.bg);
        rvCourse = findViewById(R.id.rvCourse);

        rvCourse.setLayoutManager(new LinearLayoutManager(this));
        rvCourse.setHasFixedSize(true);


        // The icon is not toggled here. mGreat and the count change only when the presenter calls
        // showGreat after a successful request, and taps made before the reply send repeated
        // requests.
        ivGreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mGreat) {
                    mPresenter.deleteGreat(mCourseId);
                }else{
                    mPresenter.doGreat(mCourseId);
                }
            }
        });

        rvCourse.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds the scroll delta and then clamps at 0. For example, +150 then -200 gives 0,
                // not -50.
                TrainCourseActivity.this.scrollY += dy;
                scrollY = scrollY < 0 ? 0 : scrollY;
                float r = scrollY / DEFAULT_DISTANCE;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // While the first item is fully visible, the bar stays fully transparent whatever
                // scrollY has accumulated.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position == 0) {
                    topBar2.setTransparent(0);
                } else {
                    topBar2.setTransparent(r);
                }
            }
        });
    }

    private void initData() {
        mPresenter.queryCourse(mCourseId, mTrainId);
    }

    @Override
    public void register() {
        // The presenter is created here rather than in onCreate; initData and the click handler
        // use mPresenter, so this must run before them.
        mPresenter = new TrainCoursePresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    @Override
    public void showCourse(TrainCourseBean trainManagement) {
        // A null config leaves the name, counts and great state unchanged, but the lecturer count
        // and image below are still updated.
        CourseFtfConfig courseFtfConfig = trainManagement.getCourseFtfConfig();
        if (courseFtfConfig != null) {
            String courseName = courseFtfConfig.getCourseName();
            tvTrainName.setText(courseName);

            int views = courseFtfConfig.getViews();
            tvViewCount.setText(String.valueOf(views));

            mGreatCount = courseFtfConfig.getGreat();
            tvGreatCount.setText(String.valueOf(courseFtfConfig.getGreat()));

            mGreat = courseFtfConfig.getIsGreat() == 1;
            ivGreet.setSelected(mGreat);
        }

        ArrayList<Lecturer> lecturerList = trainManagement.getLecturerList();
        int count = lecturerList != null && !lecturerList.isEmpty() ? lecturerList.size() : 0;
        String numberText = String.format(getResources().getString(R.string.train_course_teacher_count), count);
        tvJoinNumber.setText(numberText);

        String filePath = courseFtfConfig != null ? courseFtfConfig.getFilePath() : null;
        // Without a file path, an empty URL is passed together with the default_img resource,
        // rather than the bare base URL.
        String s = !TextUtils.isEmpty(filePath) ? ConfigConstants.IMAGE_BASE_URL + filePath : "";
        GlideUtils.setCenterCropImageView(s, bg, R.drawable.default_img);
    }

    @Override
    public void showContent(ArrayList<TrainCourseVO> list) {
        mAdapter = new TrainCourseAdapter(list, mPresenter);
        rvCourse.setAdapter(mAdapter);
    }

    @Override
    public void showGreat(boolean b) {

        mGreat = b;
        if(mGreat) {
            mGreatCount++;
        }else {
            mGreatCount--;
        }
        tvGreatCount.setText(String.valueOf(mGreatCount));
        ivGreet.setSelected(mGreat);
    }
}
