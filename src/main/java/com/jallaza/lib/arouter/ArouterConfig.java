/*
 * Holds the route path strings that screens across the app's modules pass to ARouter to open an
 * activity or get a fragment, so that callers and route targets share one spelling of each path.
 * Every path has two segments, /group/name, and ARouter takes the first segment as the route
 * group. So /live/LiveFragment and /live/PolyvCloudClassHomeActivity fall in the same group even
 * though they sit under different headings. The class is final and holds only public static final
 * strings.
 */
package com.jallaza.lib.arouter;

/**
 * @description: ARouter路径配置
 */

public final class ArouterConfig {


    /**
    * 地址示例： /appName/activityName
    */
      public static final String DIALOG_ACTIVITY_PATH = "/lib/DialogActivity";

    //  arouter///////////////////////////////////////////////////////////////////////////
    public static final String G_WEBVIEW_ACTIVITY = "/web/GWebViewActivity";
    public static final String X5FILEDISPLAY_ACTIVITY = "/web/X5FileDisplayActivity";

    //login//////////////////////////////////////////////////////////
    public static final String LOGIN_ACTIVITY_PATH = "/login/LoginActivity";
    /**
     * Like every path here, the login paths keep at least two segments, because ARouter takes the
     * default group from the first one and cannot route a path it cannot split that way.
     */
    public static final String MODIFY_PASSWORD_ACTIVITY_PATH = "/login/ModifyPasswordActivity";
    public static final String GET_PASSWORD_ACTIVITY_PATH = "/login/GetPasswordActivity";

    //main//////////////////////////////////////////////////////////
    public static final String MAIN_ACTIVITY_PATH = "/main/MainActivity";

    //mine/////////////////////////////////////////////////////////
    public static final String MINE_FRAGMENT_PATH = "/mine/MineFragment";
    /**
     * All mine-module screens share the /mine group with MineFragment, whatever heading they
     * appear under.
     */
    public static final String MINE_USER_INFO_ACTIVITY_PATH = "/mine/UserInfoActivity";
    public static final String MINE_EDIT_INFO_ACTIVITY_PATH = "/mine/EditInfoActivity";
    public static final String MINE_AVATAR_ACTIVITY_PATH = "/mine/AvatarActivity";
    public static final String MINE_SHARE_QR_CODE_ACTIVITY_PATH = "/mine/ShareQRCodeActivity";
    public static final String MINE_ABOUT_ACTIVITY_PATH = "/mine/AboutActivity";
    public static final String MINE_AGREEMENT_ACTIVITY_PATH = "/mine/AgreementActivity";

    public static final String MINE_SETTING_ACTIVITY_PATH = "/mine/SettingActivity";
    public static final String MINE_CLIPPING_PAGE_ACTIVITY_PATH = "/mine/ClippingPageActivity";

     //主页///////////////////////////////////////////
     public static final String HOME_FRAGMENT_PATH = "/home/HomeFragment";


    // 直播
    public static final String LIVE_FRAGMENT_PATH = "/live/LiveFragment";
    /**
     * This path and the two Polyv paths further down use the same /live group as
     * LIVE_FRAGMENT_PATH.
     */
    public static final String LIVE_ACTIVITY_PATH = "/live/LiveActivity";

    // 学习圈
    public static final String LEARN_FRAGMENT_PATH = "/learn/LearnFragment";
    public static final String LEARN_MAP_PATH = "/learn/LearnMapActivity";
    public static final String LEARN_MAPDETAIL_PATH = "/learn/LearnMapDetailActivity";
    public static final String LEARN_TASK_PATH = "/learn/LearnTaskActivity";
    public static final String LEARN_LEARN_TEACH_ACTIVITY = "/learn/LearnTeachActivity";

    //考试
    public static final String EXAM_ACTIVITY = "/exam/ExamActivity"; //主要
    /**
     * For fragment routes such as these exam tabs, ARouter's navigation returns a fragment
     * instance instead of starting a screen, and the caller has to cast and attach it.
     */
    public static final String EXAM_PENDING_FRAGMENT = "/exam/PendingExamFragment";
    public static final String EXAM_PUBLIC_FRAGMENT = "/exam/PublicExamFragment";
    public static final String EXAM_EXPIRED_FRAGMENT = "/exam/ExpiredFragment";
    public static final String EXAM_EXAMED_FRAGMENT = "/exam/ExamedFragment";
    public static final String EXAM_ALL_ACTIVITY = "/exam/AllExamListActivity";

    //题库
    public static final String QUESTION_ACTIVITY_PATH = "/question/QuestionActivity";
    /**
     * The question tab fragments are fetched the same way as the exam ones, through their
     * /question paths.
     */
    public static final String QUESTION_ALREADY_FRAGMENT = "/question/AlreadyFragment";
    public static final String QUESTION_TO_BE_FILLED_FRAGMENT = "/question/ToBeFilledFragment";
    public static final String QUESTION_PUBLIC_QUESTION_FRAGMENT = "/question/PublicQuestionFragment";
    public static final String QUESTION_ALL_ACTIVITY = "/question/AllQuestionsActivity";


    //直播
    public static final String LIVE_HOME_ACTIVITY = "/live/PolyvCloudClassHomeActivity";
    public static final String LIVE_LOGIN_ACTIVITY = "/live/PolyvCloudClassLoginActivity";

    /**
     * The /train routes have no heading of their own; every path from here through
     * TRAIN_MY_TEACH_ACTIVITY is in the /train group.
     */
    public static final String TRAIN_LIST_ACTIVITY = "/train/MainTrainActivity";
    public static final String TRAIN_DETAIL_ACTIVITY = "/train/TrainDetailActivity";
    public static final String TRAIN_REGISTER_FRAGMENT = "/train/RegisterFragment";
    public static final String TRAIN_MY_CLASS_FRAGMENT = "/train/MyClassFragment";
    public static final String TRAIN_ATTEND_FRAGMENT = "/train/AttendFragment";
    //班主任
    public static final String TRAIN_HEAD_TEACHER_ACTIVITY = "/train/HeadTeacherActivity";
    public static final String TRAIN_PREVIEW_ACTIVITY =  "/train/TrainPreviewActivity";
    public static final String TRAIN_MY_TRAIN_ACTIVITY ="/train/MyTrainActivity";
    public static final String TRAIN_MY_TEACH_DETAILS_ACTIVITY ="/train/MyTeachDetailsActivity";
    public static final String TRAIN_COURSE_ACTIVITY = "/train/TrainCourseActivity";
    public static final String TRAIN_MY_TEACH_ACTIVITY = "/train/MyTeachActivity";

    //课程模块
    public static final String COURSE_FAVORITE_COURSE_FRAGMENT = "/course/FavoriteCourseFragment"; //我喜欢课程
    /**
     * The course list fragments are obtained through navigation as instances, like the exam and
     * question tabs.
     */
    public static final String COURSE_PUSH_COURSE_FRAGMENT = "/course/PushCourseFragment"; //推送课程
    public static final String COURSE_LEARNING_COURSE_FRAGMENT = "/course/LearningCourseFragment"; // 正在学习课程
    public static final String COURSE_LEARNED_COURSE_FRAGMENT = "/course/LearnedCourseFragment";//我已学课程
    public static final String COURSE_INTRODUCTION_FRAGMENT = "/course/CourseIntroductionFragment";
    public static final String COURSE_REVIEW_FRAGMENT = "/course/CourseReviewFragment";//评论课程

    public static final String COURSE_ACTIVITY = "/course/CourseActivity";
    public static final String COURSE_DETAIL_ACTIVITY = "/course/CourseDetailActivity";
    public static final String COURSE_ONLINE_ACTIVITY = "/course/OnlineCourseActivity";
    public static final String COURSE_WARE_ACTIVITY = "/course/CoursewareActivity";
    public static final String COURSE_WARE_DETAIL_ACTIVITY = "/course/CoursewareDetailActivity";
    /**
     * Navigation goes by the string value alone, not by the constant's name.
     */
    public static final String COURSE_EDIT_COMMENT_FRAGMENT = "/course/EditCommentActivity";//评论
    /**
     * A name without an Activity suffix after the group is still a valid ARouter path; only the
     * exact string matters.
     */
    public static final String COURSE_COMMENT_DETAILS_ACTIVITY = "/course/CommentDetails"; //课程详情评论

    //专题
    public static final String THEMATIC_TOPIC_COURSE_FRAGMENT = "/thematic/TopicCourseFragment";//专题收藏课程
    /**
     * The thematic detail, collect and list screens share the /thematic group with the topic
     * course fragment above.
     */
    public static final String THEMATIC_DETAIL_ACTIVITY = "/thematic/ThematicDetailActivity";
    public static final String THEMATIC_COLLECT_ACTIVITY = "/thematic/ThematicCollectActivity";//专题课程收藏list
    public static final String THEMATIC_LIST_ACTIVITY = "/thematic/ThematicListActivity";//专题列表


    //讲师
    public static final String LECTURE_ACTIVITY = "/lecturer/LecturerListActivity"; //讲师列表
    /**
     * These constants use the LECTURE prefix, while their group is taken from the path value,
     * /lecturer.
     */
    public static final String LECTURE_DETAIL_ACTIVITY = "/lecturer/LectureDetailActivity"; //讲师详情
    public static final String LECTURE_MY_ACTIVITY = "/lecturer/MyLectureListActivity"; //我的

    //信息消息列表
    public static final String MSG_LIST_ACTIVITY = "/msg/MsgListActivity";//消息列表

    //扫码
    public static final String SCAN_ACTIVITY = "/scan/ScanActivity";//扫码

    //搜索页
    public static final String SEARCH_ACTIVITY = "/search/SearchActivity";
}
