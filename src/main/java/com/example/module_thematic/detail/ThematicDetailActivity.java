/*
 * Shows one thematic topic: a header image, name, counts and synopsis, its course list, and a
 * comment tab hosting a review fragment obtained by route. The topic id arrives through ARouter
 * injection and is passed to every presenter call. Like and collect buttons toggle through the
 * presenter; showGreat and showCollect then flip local flags and move the cached counts by one
 * instead of reloading. The top bar fades in as the page scrolls, and results from the comment
 * editor are forwarded to the review fragment.
 */
package com.example.module_thematic.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_thematic.R;
import com.example.module_thematic.adapter.ThematicCourseAdapter;
import com.example.module_thematic.bean.CourseItem;
import com.example.module_thematic.bean.ThematicCourseBean;
import com.example.module_thematic.bean.ThematicInfoBean;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.CountUtil;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.view.label.CustomTabLayout;
import com.jallaza.lib.view.topbar.TopBar2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情
 */
@Route(path = "/thematic/ThematicDetailActivity")
public final class ThematicDetailActivity extends BaseActivity implements ThematicDetailPresenter.ThematicDetailView {
    /**
     * Topic id read from the "thematic_id" extra; it stays -1 when the extra is absent, and that
     * -1 is then sent to the presenter and the review fragment.
     */
    public long mThematicId = -1;
    private ImageView bg;
    private RecyclerView rvThematic;
    private ThematicDetailPresenter mPresenter;
    private TextView tvThematicName;
    private TextView tvCollectCount;
    private TextView tvGreatCount;
    private TextView tvViewCount;
    private TextView tvIntroduction;
    private ThematicCourseAdapter mAdapter;
    private NestedScrollView scrollView;
    private TopBar2 topBar2;
    private boolean mGreat;//点赞
    private boolean mCollect;//收藏
    /**
     * Cached like count, seeded by showInfo and changed by one in showGreat so the label updates
     * without a refetch.
     */
    private long mGreatCount;//点赞个数
    private long mCollectCount;//收藏个数
    /**
     * Scroll distance in pixels over which the top bar goes from fully transparent to alpha 1.
     */
    private static final float DEFAULT_DISTANCE = 200;
    private LinearLayout ll_details;
    private LinearLayout LlComment;//评论
    private FrameLayout ivWriteComment;//写评论
    /**
     * Review fragment obtained from the router; kept so onActivityResult can forward comment
     * results to it.
     */
    Fragment push;
    SmartRefreshLayout refreshLayout;
    public static final long MAX_LIMIT = 999;
    // 点赞状态 2 -> 已点赞
    public static final int GREATED_STATE = 2;
    // 收藏状态 2 -> 已收藏
    public static final int COLLECTED_STATE = 2;
    /**
     * Request code for the comment editor, checked again in onActivityResult before forwarding.
     */
    public static final int MODIFICATION_COURSEREVIEW = 2002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thematic_activity_detail);
        // Injection must happen before initView, because initView passes mThematicId to the review
        // fragment and the click handlers read it.
        ARouter.getInstance().inject(this);
        initTopbar();
        initView();
        initData();
    }

    private void initTopbar() {
        topBar2 = TopBar2.inflate(this)
                .leftBack(v -> {
                    finish();
                }).title(R.string.thematic_detail_title);
    }


    private void initView() {
        CustomTabLayout tabLayout = findViewById(R.id.tablayout);
        ll_details = findViewById(R.id.ll_details);
        LlComment = findViewById(R.id.LlComment);
        ivWriteComment = findViewById(R.id.ivWriteComment);
        // The starting state matches tab 0: details visible, with the comment container and the
        // write button hidden.
        ll_details.setVisibility(View.VISIBLE);
        LlComment.setVisibility(View.GONE);
        ivWriteComment.setVisibility(View.GONE);
        ArrayList<String> pageTitles = new ArrayList<>();
        pageTitles.add(getString(R.string.thematic_tip));
        pageTitles.add(getString(R.string.thematic_comment));
        // Builds the comment fragment by route with this topic's id and type 2, then adds it into
        // the LlComment container so it already exists when the comment tab is first shown.
        push = (Fragment) ARouter
                .getInstance()
                .build("/course/CourseReviewFragment")
                .withLong("id", mThematicId)
                .withInt("type", 2)
                .navigation();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.LlComment, push).commit();
        // Index 0 shows the details page; any other index shows the comment fragment and the write
        // button. After each switch the scroll view moves to y = 20, which also sets the top bar
        // alpha to 20 / 200 = 0.1.
        tabLayout.addPages(pageTitles).setOnTabSelectedListener(new CustomTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                //通过回调拿到选中的哪个TAB
                if (index == 0) {
                    ll_details.setVisibility(View.VISIBLE);
                    LlComment.setVisibility(View.GONE);
                    ivWriteComment.setVisibility(View.GONE);
                } else {
                    ivWriteComment.setVisibility(View.VISIBLE);
                    ll_details.setVisibility(View.GONE);
                    LlComment.setVisibility(View.VISIBLE);
                }
                scrollView.smoothScrollTo(0, 20);
            }
        }).create();
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh reruns initData, so it repeats the same insertView request for this id.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            initData();
        });
        refreshLayout.setEnableLoadMore(false);//关闭加载更多
        bg = findViewById(R.id.bg);
        rvThematic = findViewById(R.id.rvThematic);
        scrollView = findViewById(R.id.scrollview);
        tvThematicName = findViewById(R.id.tvThematicName);
        tvCollectCount = findViewById(R.id.tvCollectCount);
        tvGreatCount = findViewById(R.id.tvGreatCount);
        tvViewCount = findViewById(R.id.tvViewCount);
        tvIntroduction = findViewById(R.id.tvIntroduction);
        ivWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment editor for a result, passing the id as a string under
                // "source"; a successful return reaches the review fragment through
                // onActivityResult.
                ARouter.getInstance().build("/course/EditCommentActivity")
                        .withString("source", mThematicId  + "")
                        .navigation(ThematicDetailActivity.this, MODIFICATION_COURSEREVIEW);
            }
        });

        rvThematic.setLayoutManager(new LinearLayoutManager(this));
        rvThematic.setHasFixedSize(true); // 设置固定大小，优化性能
        // The click requests the opposite of the current flag; the flag and count change only when
        // the presenter calls showGreat back.
        tvGreatCount.setOnClickListener(v -> {
            if (mGreat) {
                mPresenter.deleteGreat(mThematicId);
            } else {
                mPresenter.doGreat(mThematicId);
            }
        });
        // Same toggle pattern as likes, with the new state confirmed through showCollect.
        tvCollectCount.setOnClickListener(v -> {
            if (mCollect) {
                mPresenter.deleteCollect(mThematicId);
            } else {
                mPresenter.doCollect(mThematicId);
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
                int scrollY = y;
                // A negative y is clamped to 0 so the computed alpha never drops below 0.
                if (scrollY < 0) {
                    scrollY = 0;
                }
                // Alpha grows linearly with scroll: y = 100 gives 100 / 200 = 0.5, and y = 200
                // reaches 1.
                float alpha = scrollY / DEFAULT_DISTANCE;
                topBar2.setTransparent(alpha);
            }
        });

    }


    private void initData() {
        // Both the first load and pull-to-refresh issue only insertView for the current id.
        mPresenter.insertView(mThematicId);
    }

    @Override
    public void showInfo(ThematicInfoBean data) {
        // A null result leaves the previous header, counts and flags untouched.
        if (data != null) {
            String filePath = data.getFilePath();
            // An empty path passes an empty string with default_img as the fallback drawable;
            // otherwise the path is appended to the configured image base URL.
            GlideUtils.setCenterCropImageView(TextUtils.isEmpty(filePath) ? "" : ConfigConstants.getImageBaseUrl().concat(filePath), bg, R.drawable.default_img);
            tvThematicName.setText(data.getSpecialName());
            showCount(tvViewCount, data.getViews());
            // Counts and flags are cached here because later toggles adjust them locally rather
            // than reloading the topic.
            mGreatCount = data.getGreat();
            mGreat = (data.getGreatStatus() == GREATED_STATE);
            mCollectCount = data.getCollect();
            mCollect = (data.getCollectStatus() == COLLECTED_STATE);
            tvIntroduction.setText(data.getSpecialSynopsis());
            changeSupportStatus(tvGreatCount, mGreat, data.getGreat());
            changeCollectStatus(tvCollectCount, mCollect, data.getCollect());
        }
    }

    @Override
    public void showThematicCourse(ThematicCourseBean data) {
        List<CourseItem> item = data.getItems();
        // A null item list keeps whatever adapter is already set; otherwise a new adapter, which
        // also receives the presenter, replaces it.
        if (item != null) {
            mAdapter = new ThematicCourseAdapter(item, mPresenter);
            rvThematic.setAdapter(mAdapter);
        }
    }

    private void showCount(TextView tv, long count) {
        tv.setText(CountUtil.getCount(count));
    }

    @Override
    public void showGreat(boolean status) {
        mGreat = status;
        if (status) {
            toast(R.string.common_do_great_success);
            // The count is adjusted locally: 12 likes become 13 after a successful like, or 11
            // after an unlike.
            mGreatCount++;
        } else {
            toast(R.string.common_delete_great_success);
            mGreatCount--;
        }
        changeSupportStatus(tvGreatCount, status, mGreatCount);
    }

    /**
     * Writes the count through CountUtil and switches the text colour and left icon between the
     * blue active style and the default style.
     */
    private void changeSupportStatus(TextView button, boolean status, long num) {
        button.setText(CountUtil.getCount(num));
        if (status) {
            button.setTextColor(getResources().getColor(R.color.common_main_color));
            Drawable drawable = getResources().getDrawable(R.drawable.common_great_blue);
            // setCompoundDrawables draws the drawable within its own bounds, so they are first set
            // to its minimum size; without this the icon would have empty bounds and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            button.setCompoundDrawables(drawable, null, null, null);
        } else {
            button.setTextColor(getResources().getColor(R.color.common_text_9));
            Drawable drawable = getResources().getDrawable(R.drawable.common_great_default);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            button.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Same rendering as changeSupportStatus, but with the star icons used for collections.
     */
    private void changeCollectStatus(TextView button, boolean status, long num) {
        button.setText(CountUtil.getCount(num));
        if (status) {
            button.setTextColor(getResources().getColor(R.color.common_main_color));
            Drawable drawable = getResources().getDrawable(R.drawable.common_star_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            button.setCompoundDrawables(drawable, null, null, null);
        } else {
            button.setTextColor(getResources().getColor(R.color.common_text_9));
            Drawable drawable = getResources().getDrawable(R.drawable.common_star_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            button.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void showCollect(boolean status) {
        // Mirrors showGreat: the flag comes from the callback, the cached count moves by one, and
        // the label is redrawn.
        mCollect = status;
        if (status) {
            toast(R.string.common_collect_success);
            mCollectCount++;
        } else {
            toast(R.string.common_un_collect_success);
            mCollectCount--;
        }
        changeCollectStatus(tvCollectCount, status, mCollectCount);
    }

    @Override
    public void jumpCourse(String item) {
        // The course id arrives as a string and is parsed to a long; Long.parseLong throws
        // NumberFormatException when the string is not numeric.
        ARouter.getInstance().build("/course/CourseDetailActivity")
                .withLong("course_id_key", Long.parseLong(item))
                .navigation();
    }

    @Override
    public void finishRefresh(boolean finish) {
        // Passes the flag through so the refresh header ends in its success or failure state.
        refreshLayout.finishRefresh(finish);
    }

    @Override
    public void register() {
        // mPresenter is created only here, so register must run before initData and before any
        // click reaches the presenter.
        mPresenter = new ThematicDetailPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //发送评论之后刷新列表
        if (Activity.RESULT_OK == resultCode && MODIFICATION_COURSEREVIEW == requestCode) {
            // Forwarding happens only for RESULT_OK on the comment editor's request code, and only
            // when the fragment exists.
            if (push != null) {
                push.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
