/*
 * Builds the personal page: it inflates the layout, wires a top bar and a set of rows that each
 * open another screen by route or web link, and shows data fetched through MinePresenter. The
 * presenter is created in register. lazyLoad, which pull-to-refresh also runs, fires four
 * independent requests whose results come back through the MineView callbacks showUser,
 * showPushCount, showPoint and showLearnTime. Only the user request calls finishRefresh, so the
 * refresh indicator ends when that reply or its error arrives. Scanning goes through
 * MineFragmentPermissionsDispatcher, which asks for the camera permission and calls back into
 * toScan.
 */
package com.jallaza.module_mine.home;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_mine.R;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_mine.bean.PointBean;
import com.jallaza.module_mine.bean.PushCountBean;
import com.jallaza.module_mine.bean.UserShowBean;
import com.jallaza.service.data.LearnTimeResponse;
import com.jallaza.service.service.CommonWebRout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Locale;

@Route(path = "/mine/MineFragment")
public class MineFragment extends BaseFragment implements MinePresenter.MineView {

    /**
     * Request code passed when opening the user info screen; onActivityResult compares against it
     * to decide whether to reload the user.
     */
    public static int USER_INFO_REQUEST = 88;
    /**
     * Passed to SmartRefreshLayout.finishRefresh as the delay before the refresh header closes.
     */
    private static final int DEFAULT_REFRESH_DELAY = 3;
    private SmartRefreshLayout refreshLayout;
    private MinePresenter mPresenter;

    private ImageView img;
    private RelativeLayout infoRl;
    private TextView name;
    private TextView levelname;
    private RelativeLayout classRoom;
    private RelativeLayout question;
    private RelativeLayout teacher;
    private RelativeLayout show;
    private RelativeLayout headmaster;
    private RelativeLayout rltime;
    private RelativeLayout setting;
    private RelativeLayout rlcourse;
    private RelativeLayout rltest;
    private RelativeLayout rltrain;
    private RelativeLayout rlTraining;
    private TextView time;
    private TextView course;
    private TextView test;
    private TextView grade;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        return inflater.inflate(R.layout.mine_activity_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTopbar(view);
        initView1(view);
    }

    @Override
    public void lazyLoad() {
        // The four requests run independently and may finish in any order; each one updates only
        // its own views, and only getUserShow ends the refresh animation.
        mPresenter.getUserShow();
        mPresenter.getPushCount();
        mPresenter.getPoint();
        mPresenter.getClockedInfo();
    }

    private void initTopbar(View view) {
        // An empty title is set; the scan icon goes through the camera permission check, while the
        // message icon opens the message list route directly.
        TopBar2.inflate(view).showBlackTop().title("").hide(0)
        .rightImg(R.drawable.common_scan_black, v -> dealScan())
        .rightSubImg(R.drawable.common_msg_black, v -> ARouter.getInstance().build("/msg/MsgListActivity").navigation());

    }

    private void initView1(View view) {
        img=view.findViewById(R.id.img);
        refreshLayout = view.findViewById(R.id.refresh);
        // Pulling down reruns lazyLoad, so a refresh reloads all four data sets, not just the
        // user.
        refreshLayout.setOnRefreshListener(refreshLayout -> lazyLoad());
        name = view.findViewById(R.id.name);
        levelname = view.findViewById(R.id.levelname);
        grade = view.findViewById(R.id.grades);
        infoRl = view.findViewById(R.id.infoRl);
        classRoom = view.findViewById(R.id.class_rl);
        question = view.findViewById(R.id.question_rl);
        teacher = view.findViewById(R.id.teacher_rl);
        show = view.findViewById(R.id.show_rl);
        headmaster = view.findViewById(R.id.headmaster_rl);
        setting = view.findViewById(R.id.setting_rl);
        rltime = view.findViewById(R.id.timeRL);
        rlcourse = view.findViewById(R.id.rlcourse);
        rltest = view.findViewById(R.id.rltest);
        rltrain = view.findViewById(R.id.rltrain);
        rlTraining = view.findViewById(R.id.training_rl);
        time = view.findViewById(R.id.time);
        course = view.findViewById(R.id.course);
        test = view.findViewById(R.id.test);
        classRoom.setOnClickListener(v -> toClassroomBooking());
        question.setOnClickListener(v -> toQuestionnaire());
        teacher.setOnClickListener(v -> toFollowLecturer());
        show.setOnClickListener(v -> toMyClass());
        headmaster.setOnClickListener(v -> toHeadTeacher());
        setting.setOnClickListener(v -> toSettings());
        infoRl.setOnClickListener(v -> toUserInfo());
        // Passes 1 under the key my_course_key to the course screen.
        rlcourse.setOnClickListener(v -> toMyCourse(1));
        rltest.setOnClickListener(v -> toTest());
        rlTraining.setOnClickListener(v -> toTrain());
        // The rltrain row opens the points web page, while training_rl opens the training list.
        rltrain.setOnClickListener(v -> toIntegral());
        view.findViewById(R.id.protocal_rl).setOnClickListener(v -> toAgreement());
    }

    private void dealScan() {
        // Goes through the dispatcher so that toScan runs only once the camera permission is held
        // or has been granted.
        MineFragmentPermissionsDispatcher.toScanWithPermissionCheck(this);
    }

    @Override
    public void showUser(UserShowBean data) {
        String mFilePath = data.getFilePath();

        // A null or empty file path gives an empty URL instead of the bare base URL; otherwise the
        // path is appended, e.g. "u/1.png" becomes IMAGE_BASE_URL followed by "u/1.png".
        String imageUrl= TextUtils.isEmpty(mFilePath)?"": ConfigConstants.IMAGE_BASE_URL.concat(mFilePath);
        GlideUtils.setCircleImageView(imageUrl,img);

        name.setText(data.getUserName());
    }

    @Override
    public void showPushCount(PushCountBean data) {
        // The counters arrive as strings and are shown unformatted; the bean's other fields are
        // not displayed.
        test.setText(data.getExam());
        course.setText(data.getCourseStudied());


    }

    @Override
    public void showPoint(PointBean data) {
        // Concatenating with "" turns the point value into text whatever its type; an int passed
        // straight to setText would be read as a resource id.
        grade.setText("" + data.getPoint());
        getLocalName(levelname,data.getLevelStr(),data.getLevelEnStr());
    }

    /**
     * Chooses the level label by app locale. If Global's locale string starts with "en" (e.g.
     * "en_US") and the English label is non-empty, the English label is used. For "zh_CN", or for
     * an English locale whose English label is null or empty, levelStr is shown unchanged.
     */
    void getLocalName(TextView levelname,String levelStr,String levelEnStr){
        String localString = Global.getsLocale().toString();
        String languageStr = Locale.ENGLISH.toString();
        if(localString.startsWith(languageStr)){
            if(levelEnStr != null && !levelEnStr.isEmpty()){
                levelStr = levelEnStr;
            }
        }
        levelname.setText(levelStr);
    }

    @Override
    public void showLearnTime(LearnTimeResponse data) {
        // The presenter forwards response data without a null check, so a successful reply with no
        // data stops here and leaves the previous time on screen.
        if (data == null) {
            return;
        }
        String learningTime = data.getLearningTime();
        time.setText(learningTime);

    }

    private void toSettings() {
        ARouter.getInstance().build("/mine/SettingActivity").navigation();
    }

    public void toScan() {
        ARouter.getInstance().build("/scan/ScanActivity").navigation();
    }

    private void toUserInfo() {
        // Started for a result so that a change on the user info screen can be detected in
        // onActivityResult through USER_INFO_REQUEST.
        ARouter.getInstance().build("/mine/UserInfoActivity").navigation(getActivity(), USER_INFO_REQUEST);

    }

    private void toMyCourse(int position) {
        ARouter.getInstance().build("/course/CourseActivity")
                .withInt("my_course_key", position).navigation();
    }

    private void toIntegral(){
        // Unlike most rows, this one and classroom booking open web pages from ConfigConstants
        // URLs through CommonWebRout instead of ARouter routes.
        CommonWebRout.JumpWebWithTicket(ConfigConstants.getIntegralUrl(), null);
    }

    private void toTest() {
        ARouter.getInstance().build("/exam/ExamActivity").navigation();
    }
    private void toQuestionnaire() {
        ARouter.getInstance().build("/question/QuestionActivity").navigation();
    }

    private void toTrain() {
        ARouter.getInstance().build("/train/MyTrainActivity").navigation();
    }

    private void toLearnMap() {
        ARouter.getInstance().build("/course/CoursewareActivity").navigation();

    }

    //专题
    private void toFavoriteTopics() {
        ARouter.getInstance().build("/thematic/ThematicCollectActivity").navigation();
    }


    private void toHeadTeacher() {
        ARouter.getInstance().build("/train/HeadTeacherActivity").navigation();
    }
    /**
     * 教室预约
     */
    private void toClassroomBooking() {
        CommonWebRout.JumpWebWithTicket(ConfigConstants.getClassroomCheck());
    }


    private void toMyClass() {
        ARouter.getInstance().build("/train/MyTeachActivity").navigation();
    }

    private void toFollowLecturer() {
        ARouter.getInstance().build("/lecturer/MyLectureListActivity").navigation();
    }

    private void toAgreement() {
        ARouter.getInstance().build("/mine/AgreementActivity").navigation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the user info request reloads the profile; other results and
        // request codes just go to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == USER_INFO_REQUEST) {
            mPresenter.getUserShow();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the camera permission result so that the dispatcher can start scanning once the
        // permission is granted.
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void register() {
        // mPresenter is assigned only here, so lazyLoad and onActivityResult depend on register
        // having run first.
        mPresenter = new MinePresenterImpl();
        mPresenter.register(this);

    }

    @Override
    public void unregister() {
        // Calling this before register would throw a NullPointerException, since mPresenter is
        // still null at that point.
        mPresenter.unregister();

    }

    @Override
    public void finishRefresh(boolean isSuccess) {
        // Called by the presenter after the user request succeeds or fails; isSuccess picks the
        // header's success or failure state, and the last argument is false.
        refreshLayout.finishRefresh(DEFAULT_REFRESH_DELAY, isSuccess, false);
    }
}
