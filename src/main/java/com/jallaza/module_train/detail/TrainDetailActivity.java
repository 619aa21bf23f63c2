/*
 * Shows a training's detail screen with two tabs: an introduction, and then either a course-review
 * fragment (course type 0) or a classroom photo grid. onCreate injects the route extras, builds
 * the top bar and views, then asks the presenter for the detail. The presenter answers through the
 * TrainDetailView callbacks, which fill views or request a reload. The state label doubles as a
 * button: depending on its current text and the training's status, it joins, quits or opens the
 * comment editor. initView and initData use mPresenter, which is only assigned in register().
 */
package com.jallaza.module_train.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_train.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;
import com.jallaza.lib.view.commondialog.IDialog;
import com.jallaza.lib.view.dialog.ProgressDialogUtils;
import com.jallaza.lib.view.label.CustomTabLayout;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_train.adapter.TrainDetailAdapter;
import com.jallaza.module_train.adapter.TrainPhotosAdapter;
import com.jallaza.module_train.bean.Image;
import com.jallaza.module_train.bean.TrainDetailBean;
import com.jallaza.module_train.bean.TrainManagement;
import com.jallaza.module_train.vo.TrainDetailVO;
import com.jakewharton.rxbinding2.view.RxView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 培训详情
 */
@Route(path = "/train/TrainDetailActivity")
public class TrainDetailActivity extends BaseActivity implements TrainDetailPresenter.TrainDetailView {


    /**
     * Filled from the route extras in onCreate, before any view setup reads mType.
     */
    @Autowired(name = "train_id")
    public String mId;

    //课程类型，0 显示课程评论，其他显示课堂照片
    @Autowired(name = "course_type")
    public int mType;

    /**
     * Throttle window for the state label: only the first click in each 600 ms counts.
     */
    public static final long CLICK_TOUCH_TIME = 600L;

    /**
     * Scroll distance over which the top bar goes from transparent to opaque; 100 scrolled gives
     * alpha 0.5.
     */
    private static final float DEFAULT_DISTANCE = 200;

    public static final int LIMIT_CODE = 2;

    /**
     * Request code for the comment editor; its OK result is forwarded to the review fragment in
     * onActivityResult.
     */
    public static final int MODIFICATION_COURSEREVIEW = 2002;
    /**
     * Latest detail from the presenter; it stays null until the first showTrainDetail, which is
     * why the tab listener checks it.
     */
    TrainDetailBean trainDetailBean;
    private NestedScrollView mNestedScrollView;
    private LinearLayout LlIntroduction, LlComment;
    private TextView tvTrainName, tvHeadTeacherName, tvHeadTeacherTel, tvTrainState, tvTime, tvAddress, tvJoinNumber, tvIntroduction, tvJoinEffectNumber;
    private TopBar2 topBar2;
    private RecyclerView rvWare;
    /**
     * Accumulated vertical scroll of rvWare, floored at 0.
     */
    private float scrollY;
    private RelativeLayout rlTrainCourse;
    private ImageView bg;

    private RecyclerView rvImage;
    private TrainPhotosAdapter mTrainPhotosAdapter;
    private static final String TIME_DATE = "yyyy/MM/dd HH:mm";
    private TrainDetailAdapter mAdapter;
    private TrainDetailPresenter mPresenter;
    /**
     * Review fragment; it is created once, on the first detail load with mType 0. The null check
     * stops reloads after join or quit from adding it again.
     */
    Fragment push;
    // 分页, 页码, 默认第一页
    private int pageNum = 1;
    // 分页, 每页条目数
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_train_detal);
        // This must run before initView, because mType decides the second tab's title and the
        // layout changes.
        ARouter.getInstance().inject(this);
        initTop();
        initView();
        initData();
    }

    private void initTop() {
        topBar2 = TopBar2.inflate(this)
                .leftBack(v -> finish())
                .title(R.string.train_my_title);
    }

    private void initView() {
        CustomTabLayout tabLayout = findViewById(R.id.tablayout);
        LlIntroduction = findViewById(R.id.LlIntroduction);
        mNestedScrollView = findViewById(R.id.NestedScrollView);
        rvImage = findViewById(R.id.rv_image);
        LlComment = findViewById(R.id.LlComment);
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.train_tip));
        // Type 0 gets a comment tab. Any other type gets a photo tab, with the scroll view's
        // margins cleared and the state bar hidden.
        if (mType == 0) {
            titles.add(getString(R.string.train_comment));
        } else {
            titles.add(getString(R.string.train_classroom_photos));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNestedScrollView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            mNestedScrollView.setLayoutParams(params);
            findViewById(R.id.rlTrainState).setVisibility(View.GONE);
        }
        LlIntroduction.setVisibility(View.VISIBLE);
        LlComment.setVisibility(View.GONE);
        rvImage.setVisibility(View.GONE);
        tabLayout.addPages(titles)
                .setOnTabSelectedListener(position -> {
                    if (position == 0) {
                        LlIntroduction.setVisibility(View.VISIBLE);
                        LlComment.setVisibility(View.GONE);
                        rvImage.setVisibility(View.GONE);
                        // Coming back to tab 0 restores the status text, because the comment tab
                        // overwrote the label with "need comment".
                        if (trainDetailBean != null) {
                            TrainManagement trainManagement = trainDetailBean.getTrainManagement();
                            if (trainManagement != null) {
                                tvTrainState.setText(getLocalName(trainManagement));
                            }
                            setTrainState(tvTrainState, trainDetailBean);
                        }
                    } else {
                        LlIntroduction.setVisibility(View.GONE);
                        //课程评论，判断状态改变
                        if (mType == 0) {
                            // The state label's click handler matches this exact text to open the
                            // comment editor.
                            tvTrainState.setText(R.string.train_need_comment);
                            LlComment.setVisibility(View.VISIBLE);
                        } else {
                            // Photos are fetched again every time this tab is selected.
                            mPresenter.getTrainPhotos(mId);
                            rvImage.setVisibility(View.VISIBLE);
                        }
                    }
                    mNestedScrollView.smoothScrollTo(0, 20);
                })
                .create();
        rvWare = findViewById(R.id.rvWare);
        tvTrainName = findViewById(R.id.tvTrainName);
        tvHeadTeacherName = findViewById(R.id.tvHeadTeacherName);
        tvHeadTeacherTel = findViewById(R.id.tvHeadTeacherTel);
        tvTrainState = findViewById(R.id.tvTrainState);
        tvTime = findViewById(R.id.tvTime);
        tvAddress = findViewById(R.id.tvAddress);
        tvJoinNumber = findViewById(R.id.tvJoinNumber);
        tvIntroduction = findViewById(R.id.tvIntroduction);
        tvJoinEffectNumber = findViewById(R.id.tvJoinEffectNumber);
        rlTrainCourse = findViewById(R.id.rlTrainCourse);
        bg = findViewById(R.id.bg);
        rvWare.setLayoutManager(new LinearLayoutManager(this));
        rvWare.setHasFixedSize(true);
        rvImage.setHasFixedSize(true);
        rvWare.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, scrolling down 150 and then up 200 leaves scrollY at 0, not -50.
                scrollY += dy;
                scrollY = scrollY < 0 ? 0 : scrollY;
                float alpha = scrollY / DEFAULT_DISTANCE;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                // When the first row is fully visible, the bar is forced transparent whatever
                // scrollY has accumulated.
                if (firstVisibleItem == 0) {
                    topBar2.setTransparent(0);
                } else {
                    topBar2.setTransparent(alpha);
                }
            }
        });
        rvImage.setLayoutManager(new GridLayoutManager(this, 4));

        // Picked images trigger a progress dialog and an upload through the presenter;
        // showTrainPhotos dismisses the dialog once the reloaded photos arrive. The adapter gets
        // the mPresenter value held at this point.
        mTrainPhotosAdapter = new TrainPhotosAdapter(this, mPresenter, images -> {
            if (images != null && images.size() > 0) {
                ProgressDialogUtils.showProgressDialog(this, R.string.train_add);
                mPresenter.assemblePhotos(images, mId);
            }
        });
        rvImage.setAdapter(mTrainPhotosAdapter);
    }

    /**
     * Returns the English status text only when the app locale starts with "en" (for example
     * "en_US") and that text is non-empty; otherwise it returns the default status text.
     */
    String getLocalName(TrainManagement trainManagement){
        String auditFlagStrEn = trainManagement.getAuditFlagStrEn();
        if (Global.getsLocale().toString().startsWith(Locale.ENGLISH.toString())&&
                auditFlagStrEn != null && !auditFlagStrEn.isEmpty()){
            return auditFlagStrEn;
        }else {
            return trainManagement.getAuditFlagStr();
        }
    }

    private void initData() {
        mPresenter.getTrainDetail(mId);
    }


    @Override
    public void showTrainDetail(TrainDetailBean bean) {
        // Kept so the tab listener can restore the status label later.
        this.trainDetailBean = bean;
        TrainManagement trainManagement = bean.getTrainManagement();
        if (trainManagement != null) {
            //评课
            if (mType == 0 && push == null) {
                // The training id is parsed with Long.parseLong, which throws
                // NumberFormatException if the id is not a plain number.
                push = (Fragment) ARouter.getInstance().build("/course/CourseReviewFragment").
                        withLong("id", Long.parseLong(trainManagement.getId()))
                        .withInt("type", 1)
                        .navigation();
                getSupportFragmentManager().beginTransaction().add(R.id.LlComment, push).commit();

            }
            tvTrainName.setText(trainManagement.getTrainName());
            tvHeadTeacherName.setText(trainManagement.getHeadMasterName());
            tvHeadTeacherTel.setText(trainManagement.getTelPhone());
            tvTrainState.setText(getLocalName(trainManagement));
            setTrainState(tvTrainState, bean);
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
            String startDate = trainManagement.getStartDate();
            // Start and end dates arrive as millisecond timestamps in strings and are shown as
            // "start - end" in the TIME_DATE pattern; parsing throws on a null or non-numeric
            // value.
            String time = sdf.format(new Date(Long.parseLong(startDate))) +
                    " - " +
                    sdf.format(new Date(Long.parseLong(trainManagement.getEndDate())));
            tvTime.setText(time);
            tvAddress.setText(trainManagement.getTrainAddress());
            //如果是快速报班(getTrainType==2) ，隐藏有效人数
            if (2 == trainManagement.getTrainType()) {
                tvJoinEffectNumber.setVisibility(View.GONE);
            } else {
                tvJoinEffectNumber.setVisibility(View.VISIBLE);
                tvJoinEffectNumber.setText(String.format(getString(R.string.train_join_effect), String.valueOf(bean.getTrainManagement().getEffectiveNbr())));
            }
            String joinNumber = "";
            //如果是快速报班(getTrainType==2) ，显示快速报班的人数文案
            if (2 == trainManagement.getTrainType()) {
                joinNumber = getString(R.string.train_list_count_quick);
            } else {
                // Shown as "signed/limit", with userNbr added to both; for example, signNbr 5,
                // signUp 20 and userNbr 2 give "7/22".
                int i = trainManagement.getSignNbr() + bean.getUserNbr();
                int j = trainManagement.getSignUp() + bean.getUserNbr();
                joinNumber = String.valueOf(i).concat("/").concat(String.valueOf(j));
            }
            tvJoinNumber.setText(joinNumber);
            tvIntroduction.setText(trainManagement.getTrainRemark());
            String filePath = trainManagement.getFilePath();
            // An empty file path passes "" so that the common_train drawable is shown instead.
            GlideUtils.setCenterCropImageView(!TextUtils.isEmpty(filePath) ? ConfigConstants.IMAGE_BASE_URL.concat(filePath) : "", bg, R.drawable.common_train);
        }
    }

    private void setTrainState(@NonNull TextView view, @NonNull TrainDetailBean bean) {
        TrainManagement trainManagement = bean.getTrainManagement();
        //报名中、培训类型为1且审核状态为3时，可参加或退出
        boolean isSigningIng = trainManagement.getAuditFlagStr().equals(getString(R.string.train_detail_signing)) && trainManagement.getTrainType() == 1 && trainManagement.getAuditFlag() == 3;
        // A true flag means the user has already joined, so the label offers quitting instead.
        boolean isJoin = !bean.isFlag();
        if (isSigningIng) {
            view.setText(isJoin ? R.string.train_detail_join : R.string.train_detail_quit);
        } else {
            view.setText(getLocalName(trainManagement));
        }
        // The handler checks the label's text at click time, so the comment tab's "need comment"
        // text takes priority over join or quit. Each call to setTrainState subscribes another
        // click handler on the same view.
        RxView.clicks(view).throttleFirst(CLICK_TOUCH_TIME, TimeUnit.MILLISECONDS).subscribe(throtClick -> {
            if (view.getText().equals(getString(R.string.train_need_comment))) {
                ARouter.getInstance().build("/course/EditCommentActivity")
                        .withString("source", bean.getTrainManagement().getId())
                        .navigation(TrainDetailActivity.this, MODIFICATION_COURSEREVIEW);

            } else if (isSigningIng) {
                if (isJoin) {
                    // If the training has a sign-up condition, it is shown in a dialog, and
                    // joining happens only after confirming.
                    if (trainManagement.getSignCondition() != null) {
                        showDialog(trainManagement.getId(), trainManagement.getSignCondition());
                    } else {
                        mPresenter.joinTrain(trainManagement.getId());
                    }
                } else {
                    mPresenter.quitTrain(trainManagement.getId());
                }
            }
        });
    }

    /**
     * 展示报名条件，确认后参加培训
     */
    private void showDialog(@NonNull String id, String message) {
        CommonDialogUtil.createDefaultDialog(TrainDetailActivity.this,
                getString(R.string.train_detail_signing_dialog), message,
                getString(R.string.train_detail_dialog_comfirm), dialog -> {
                    mPresenter.joinTrain(id);
                    dialog.dismiss();
                }, getString(R.string.common_cancel),
                IDialog::dismiss);
    }

    @Override
    public void showTrainCourse(ArrayList<TrainDetailVO> courses) {
        // An empty list leaves the course section hidden and rvWare without an adapter.
        if (!courses.isEmpty()) {
            rlTrainCourse.setVisibility(View.VISIBLE);
            mAdapter = new TrainDetailAdapter(courses);
            rvWare.setAdapter(mAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. Request code 1000 reloads the photos only when the result
        // says an image was deleted.
        if (Activity.RESULT_OK == resultCode) {
            if (MODIFICATION_COURSEREVIEW == requestCode) {
                if (push != null) {
                    push.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == 1000) {
                boolean isDeleteImage = data.getBooleanExtra("is_delete", false);
                if (isDeleteImage) {
                    mPresenter.getTrainPhotos(mId);
                }
            }
        }
    }

    @Override
    public void joinSuccess() {
        // The detail is reloaded so the state label reflects the new joined flag.
        toast(R.string.train_detail_join_toast);
        //重新刷新页面
        mPresenter.getTrainDetail(mId);
    }

    @Override
    public void quitSuccess() {
        toast(R.string.train_detail_quit_toast);
        mPresenter.getTrainDetail(mId);
    }

    @Override
    public void showTrainPhotos(List<Image> images) {
        // Closes the upload progress dialog opened by the photo adapter's callback.
        ProgressDialogUtils.dismiss();
        mTrainPhotosAdapter.refreshData(images);
    }

    @Override
    public void deleteSuccess(Object o) {
        mPresenter.getTrainPhotos(mId);
    }

    @Override
    public void addSuccess(Object o) {
        mPresenter.getTrainPhotos(mId);
    }

    @Override
    public void register() {
        // The only place mPresenter is assigned.
        mPresenter = new TrainDetailPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
