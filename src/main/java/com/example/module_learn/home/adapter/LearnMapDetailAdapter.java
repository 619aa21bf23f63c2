/*
 * Shows one learning-map phase as a RecyclerView list with three sections: online courses,
 * face-to-face courses and exams. Each section has one header row followed by its item rows.
 * showPhaseInfo fills the three lists from a phase response. getItemViewType and onBindViewHolder
 * then turn adapter positions into a section and an index within it, using the sizes of the online
 * and face lists. Binding a face course can ask the presenter for its training sessions.
 * refreshFaceCourseTrain stores the result on that course and rebinds its row, while the stored
 * showTrain flag keeps each course expanded or collapsed when rows are recycled.
 */
package com.example.module_learn.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_learn.R;
import com.example.module_learn.home.bean.FaceCourseTrainResponse;
import com.example.module_learn.home.bean.LearnMapPhaseResponse;
import com.example.module_learn.home.bean.LearnMapdetailInfo;
import com.example.module_learn.home.learnmapdetail.LearnMapDetailPresenter;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.CountUtil;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.utils.ToastUtils;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.service.service.CommonWebRout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rows always come in a fixed order: online header, online items, face header, face items, exam
 * header, exam items. All three headers are counted even when their section is empty.
 */
public class LearnMapDetailAdapter extends RecyclerView.Adapter<LearnMapDetailAdapter.VH> {
    /**
     * Pattern used to show a training session's start time, for example "2023-05-01 14:30" style
     * output from an epoch-millisecond value.
     */
    private static final String TIME_DATE = "yyyy-MM-dd HH:mm";
    /**
     * Set to the result of checkOnlineAllFinish on every showPhaseInfo call. Exam buttons read it
     * when clicked, not when bound.
     */
    private boolean canExam;
    private Context mContext;
    private List<LearnMapPhaseResponse.ExamBean> mExamList;
    private List<LearnMapPhaseResponse.CourseListBean> mCourseOnLineList;
    private List<LearnMapPhaseResponse.CourseListBean> mCourseFaceList;
    /**
     * Receives exam-status and training-session requests triggered by row clicks.
     */
    private LearnMapDetailPresenter mPresenter;
    /**
     * Supplies the phase id for training-session requests, so setcurrentLearningMap must be called
     * before a user can expand a face course whose sessions are not loaded.
     */
    private LearnMapdetailInfo.LearningMapPicturesBean currentLearningMapPicturesBean;

    /**
     * ONLINE_HEAD through TEST_ITEM are the codes getItemViewType returns. The three header codes
     * share one layout but stay distinct so dealHead and getHeadTv can tell the sections apart.
     */
    public static final int INFO = 0;
    public static final int ONLINE_HEAD = 1;
    public static final int ONLINE_ITEM = 2;
    public static final int FACE_HEAD = 3;
    public static final int FACE_ITEM = 4;
    public static final int TEST_HEAD = 5;
    public static final int TEST_ITEM = 6;

    /**
     * The three lists are created once here and later only cleared and refilled. They are never
     * replaced, which keeps the position helpers reading the current data.
     */
    public LearnMapDetailAdapter(Context mContext, LearnMapDetailPresenter presenter) {
        this.mContext = mContext;
        this.mPresenter = presenter;
        mExamList = new ArrayList<>();
        mCourseOnLineList = new ArrayList<>();
        mCourseFaceList = new ArrayList<>();
    }

    /**
     * Each header type inflates the same header layout. Each item type has its own layout, and any
     * other code throws.
     */
    @Override
    public LearnMapDetailAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ONLINE_HEAD:
                view = LayoutInflater.from(mContext).inflate(R.layout.learn_mapdetail_header, parent, false);
                break;
            case ONLINE_ITEM:
                view = LayoutInflater.from(mContext).inflate(R.layout.learn_mapdetail_course, parent, false);
                break;
            case FACE_HEAD:
                view = LayoutInflater.from(mContext).inflate(R.layout.learn_mapdetail_header, parent, false);
                break;
            case FACE_ITEM:
                view = LayoutInflater.from(mContext).inflate(R.layout.learn_mapdetail_face_course, parent, false);
                break;
            case TEST_HEAD:
                view = LayoutInflater.from(mContext).inflate(R.layout.learn_mapdetail_header, parent, false);
                break;
            case TEST_ITEM:
                view = LayoutInflater.from(mContext).inflate(R.layout.learn_mapdetail_exam, parent, false);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return new VH(view);
    }

    /**
     * The same position tests as getItemViewType choose the binder. Item positions are converted
     * to indexes within their section list first.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (isOnlineHead(position)) {
            dealHead(holder, holder.getItemViewType());
        } else if (isOnlineItem(position)) {
            dealOnlineItem(holder, getOnlineItemPosition(position));
        } else if (isFaceHead(position)) {
            dealHead(holder, holder.getItemViewType());
        } else if (isFaceItem(position)) {
            dealFaceItem(holder, getFaceItemPosition(position));
        } else if (isExamHead(position)) {
            dealHead(holder, holder.getItemViewType());
        } else if (isExamItem(position)) {
            dealExamItem(holder, getExamItemPosition(position));
        }
    }

    /**
     * The position here is an index into mExamList, not an adapter position. The row's look
     * depends on exam status, marking state and score compared with the pass line.
     */
    private void dealExamItem(VH holder, int position) {
        TextView title = holder.itemView.findViewById(R.id.title);
        TextView deadline = holder.itemView.findViewById(R.id.deadline);
        TextView examButton = holder.itemView.findViewById(R.id.exambutton);
        TextView hint = holder.itemView.findViewById(R.id.counthint);
        TextView times = holder.itemView.findViewById(R.id.times);
        View view = holder.itemView.findViewById(R.id.line);

        LearnMapPhaseResponse.ExamBean examBean = mExamList.get(position);

        title.setText(examBean.getExamName());

        String endTime = examBean.getEndTime();
        String date = "";
        if (null != endTime) {
            date = endTime;
        } else {
            date = mContext.getResources().getString(R.string.learn_mapdetail_test_time_limit);
        }
        deadline.setText(String.format(mContext.getString(R.string.learn_mapdetail_test), date));

        // The listener is set on every bind, and Android's setOnClickListener makes the button
        // clickable again. So a button disabled in the marking state works again once its holder
        // is reused for another exam. The exam page opens only when canExam is true; otherwise a
        // toast is shown.
        examButton.setOnClickListener(v -> {
            if (canExam) {
                Map<String, String> map = new HashMap<>();
                map.put("tenantId", String.valueOf(CommonHelper.getTenantId()));
                map.put("examId",examBean.getExamId());
                map.put("userName",UrlUtil.cnToEncode(CommonHelper.getLoginConfig().getUserName()));
                map.put("phone",CommonHelper.getLoginConfig().getMobile());
                map.put("relationId",examBean.getRelationId());
                CommonWebRout.JumpWebWithTicket(ConfigConstants.getTestUrl(), map, false);
            }else {
                ToastUtils.showToast("需要学习完成所有的在线课程，再进入考试");
            }
        });

        int examStatus = examBean.getExamStatus();
        int makeup = examBean.getMakeup();
        int markFlag = examBean.getMarkFlag();
        double score = examBean.getScore();
        double fractionLine = examBean.getFractionLine();

        // Recycled holders may still carry a row click from an earlier exam, so it is cleared and
        // only set again for finished exams below.
        holder.itemView.setOnClickListener(null);
        // Status 1 shows just the start-exam button, with no result hint, makeup count or divider.
        if (1 == examStatus) {
            examButton.setVisibility(View.VISIBLE);
            examButton.setTextColor(mContext.getResources().getColor(R.color.common_white));
            hint.setVisibility(View.GONE);
            times.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            examButton.setText(R.string.learn_mapdetail_test_button);
        } else {
            // Mark flag 1 means the result is being marked, so only a yellow, non-clickable status
            // label is shown.
            if (markFlag == 1) {
                hint.setVisibility(View.GONE);
                times.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                examButton.setText(R.string.learn_mapdetail_exam_marking);
                examButton.setTextColor(mContext.getResources().getColor(R.color.common_text_yellow));
                // This runs after the click listener above, so the disabled state is what remains
                // for this bind.
                examButton.setClickable(false);
            }else{
                hint.setVisibility(View.VISIBLE);
                // The pass line counts as passing. For example, a score of 60.0 with a pass line
                // of 60.0 shows the qualified hint and hides the button, while 59.5 shows the
                // unqualified hint and the makeup count.
                if (score >= fractionLine) {
                    //及格
                    hint.setText(String.format(mContext.getString(R.string.learn_mapdetail_test_qualified), String.valueOf(score)));
                    hint.setTextColor(mContext.getResources().getColor(R.color.common_learn_finish));
                    times.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    examButton.setVisibility(View.GONE);
                } else{
                    hint.setText(String.format(mContext.getString(R.string.learn_mapdetail_test_unqualified),String.valueOf(score)));
                    hint.setTextColor(mContext.getResources().getColor(R.color.common_learn_obligatory));
                    times.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    times.setText(String.format(mContext.getString(R.string.learn_mapdetail_test_makeup),makeup));

                    // With makeup 0 the failed exam shows its count but no button. With makeup 1
                    // or more the button reads as a makeup attempt.
                    if (makeup > 0) {
                        examButton.setVisibility(View.VISIBLE);
                        examButton.setText(R.string.learn_mapdetail_test_makeup_button);
                    } else {
                        examButton.setVisibility(View.GONE);
                    }
                }
                // Tapping a finished or graded exam row asks the presenter for its status. Both
                // ids are parsed as long, so a non-numeric id throws here.
                holder.itemView.setOnClickListener(v -> {
                    mPresenter.getExamstatus(Long.parseLong(examBean.getId()),Long.parseLong(examBean.getExamId()));
                });
            }
        }

    }

    /**
     * An empty online list counts as finished. Otherwise the method returns false at the first
     * required course whose status is not "2", and elective courses never block the exam.
     */
    private boolean checkOnlineAllFinish(){
        if(mCourseOnLineList.size()==0){
            return true;
        }
        for(LearnMapPhaseResponse.CourseListBean courseListBean:mCourseOnLineList){
            //1 必修   2 选修
            if(1 == courseListBean.getRequiredFlag() && !("2".equals(courseListBean.getStatus()))){
                return false;
            }
        }
        return true;
    }

    /**
     * The position is an index into mCourseFaceList. The training-session panel under the course
     * is rebuilt from the course's stored showTrain flag and session list, so its expanded state
     * survives recycling.
     */
    private void dealFaceItem(VH holder, int position) {
        TextView typeTv = holder.itemView.findViewById(R.id.type);
        TextView title = holder.itemView.findViewById(R.id.title);
        TextView finishStatus = holder.itemView.findViewById(R.id.finishstatus);
        TextView trainStatus = holder.itemView.findViewById(R.id.trainstatus);
        TextView trainDetail = holder.itemView.findViewById(R.id.traindetail);
        LinearLayout trainlist = holder.itemView.findViewById(R.id.trainlist);

        LearnMapPhaseResponse.CourseListBean courseListBean = mCourseFaceList.get(position);

        int requiredFlag = courseListBean.getRequiredFlag();
        if (1 == requiredFlag) {
            typeTv.setText(R.string.learn_mapdetail_online1);
            typeTv.setBackgroundColor(mContext.getResources().getColor(R.color.common_learn_obligatory));
        } else if (2 == requiredFlag) {
            typeTv.setText(R.string.learn_mapdetail_online2);
            typeTv.setBackgroundColor(mContext.getResources().getColor(R.color.common_edit_hint));
        }

        title.setText(courseListBean.getCourseName());

        String status = courseListBean.getStatus(); //课程状态（2：已完成）
        if ("2".equals(status)) {
            finishStatus.setText(R.string.learn_mapdetail_finish);
            finishStatus.setTextColor(mContext.getResources().getColor(R.color.common_learn_finish));
        } else {
            finishStatus.setText(R.string.learn_mapdetail_unfinish);
            finishStatus.setTextColor(mContext.getResources().getColor(R.color.common_learn_obligatory));
        }

        String trainCount = courseListBean.getTrainCount();
        // A course flagged as shown but with no session list yet stays collapsed until
        // refreshFaceCourseTrain supplies one.
        if (courseListBean.isShowTrain() && null != courseListBean.getTrainlist()) {
            List<FaceCourseTrainResponse> trainlistBean = courseListBean.getTrainlist();
            showTrainlist(trainlist, trainlistBean);
            trainlist.setVisibility(View.VISIBLE);
        } else {
            trainlist.setVisibility(View.GONE);
        }
        // A session count of "0" shows the no-sessions label. Any other value, including null,
        // shows the count text as a toggle for the panel.
        if ("0".equals(trainCount)) {
            trainStatus.setVisibility(View.VISIBLE);
            trainDetail.setVisibility(View.GONE);
        } else {
            trainStatus.setVisibility(View.GONE);
            trainDetail.setVisibility(View.VISIBLE);
            trainDetail.setText(String.format(mContext.getString(R.string.learn_mapdetail_traincount), trainCount));
            trainDetail.setOnClickListener(v -> {
                dealTrainList(position, trainlist, courseListBean);
            });
        }
    }

    /**
     * The panel's current visibility decides whether to expand or collapse, and the choice is
     * recorded in the course's showTrain flag so a later bind shows the same state.
     */
    private void dealTrainList(int position, LinearLayout trainlist, LearnMapPhaseResponse.CourseListBean courseListBean) {
        if (View.GONE == trainlist.getVisibility()) {
            //展开
            courseListBean.setShowTrain(true);
            List<FaceCourseTrainResponse> trainlistBean = courseListBean.getTrainlist();
            // With no cached sessions the flag is already true but the panel stays hidden. The
            // presenter is asked to load them, using the face-list index so the result can be
            // matched back to this course.
            if (null == trainlistBean || 0 == trainlistBean.size()) {
                mPresenter.getFaceCourseTrains(courseListBean.getCourseId(), currentLearningMapPicturesBean.getPhaseId(), position);
                return;
            }
            showTrainlist(trainlist, trainlistBean);
            trainlist.setVisibility(View.VISIBLE);
        } else {
            //折叠
            courseListBean.setShowTrain(false);
            trainlist.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one child row per session inside the given panel and then makes the panel visible, so
     * callers that also set it visible repeat harmless work.
     */
    private void showTrainlist(LinearLayout trainlist, List<FaceCourseTrainResponse> trainlistBean) {
        // Old rows are removed first, so rebinding or re-expanding never stacks duplicate session
        // rows.
        trainlist.removeAllViews();
        for (FaceCourseTrainResponse trainBean : trainlistBean) {
            View trainItemView = LayoutInflater.from(mContext).inflate(R.layout.learn_mapdetail_train, trainlist, false);
            ImageView img = trainItemView.findViewById(R.id.img);
            TextView title = trainItemView.findViewById(R.id.title);
            TextView finish = trainItemView.findViewById(R.id.finish);
            TextView train_location = trainItemView.findViewById(R.id.train_location);
            TextView train_time = trainItemView.findViewById(R.id.train_time);

            String trainUrl = trainBean.getFilePath();
            // A relative file path gets the image base URL prefixed. An empty path passes an empty
            // string so the default drawable is shown.
            GlideUtils.setRoundImageView((TextUtils.isEmpty(trainUrl) ? "" : ConfigConstants.getImageBaseUrl().concat(trainUrl)), img, 5,R.drawable.default_img);

            title.setText(trainBean.getTrainName());
            train_location.setText(String.format(mContext.getString(R.string.learn_task_train_location), trainBean.getTrainAddress()));

            // The start date is epoch milliseconds, formatted in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
            long startDate = trainBean.getStartDate();
            String format = simpleDateFormat.format(new Date(startDate));
            train_time.setText(String.format(mContext.getString(R.string.learn_task_train_time), format));

            trainItemView.setOnClickListener(v -> {
                ARouter.getInstance().build("/train/TrainDetailActivity")
                        .withString("train_id", trainBean.getId())
                        .navigation();
            });

            // The cast holds because the row was inflated with the LinearLayout as parent, which
            // gives LinearLayout parameters. Each session row is then forced to full width and 98
            // dp high.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) trainItemView.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtils.dp2px(98);
            trainItemView.setLayoutParams(layoutParams);

            trainlist.addView(trainItemView);
        }
        trainlist.setVisibility(View.VISIBLE);
    }

    /**
     * The position is an index into mCourseOnLineList. View, like and collect counts go through
     * CountUtil for display, and the cover image follows the same base-URL rule as session images.
     */
    private void dealOnlineItem(VH holder, int position) {
        ImageView img = holder.itemView.findViewById(R.id.img);
        TextView typeTv = holder.itemView.findViewById(R.id.typeTv);
        TextView title = holder.itemView.findViewById(R.id.title);
        TextView finish = holder.itemView.findViewById(R.id.finish);
        TextView viewcount = holder.itemView.findViewById(R.id.viewcount);
        TextView support = holder.itemView.findViewById(R.id.support);
        TextView star = holder.itemView.findViewById(R.id.star);

        LearnMapPhaseResponse.CourseListBean courseListBean = mCourseOnLineList.get(position);

        String newCourseListItemImage = courseListBean.getFilePath();
        GlideUtils.setRoundImageView((TextUtils.isEmpty(newCourseListItemImage) ? "" : ConfigConstants.getImageBaseUrl().concat(newCourseListItemImage)), img, 5,R.drawable.default_img);

        int requiredFlag = courseListBean.getRequiredFlag();
        if (1 == requiredFlag) {
            typeTv.setText(R.string.learn_mapdetail_online1);
            typeTv.setBackgroundColor(mContext.getResources().getColor(R.color.common_learn_obligatory));
        } else if (2 == requiredFlag) {
            typeTv.setText(R.string.learn_mapdetail_online2);
            typeTv.setBackgroundColor(mContext.getResources().getColor(R.color.common_edit_hint));
        }

        title.setText(courseListBean.getCourseName());

        String status = courseListBean.getStatus(); //课程状态（2：已完成）
        if("2".equals(status)){
            finish.setText(R.string.learn_mapdetail_finish);
            finish.setTextColor(mContext.getResources().getColor(R.color.common_learn_finish));
        }else{
            finish.setText(R.string.learn_mapdetail_unfinish);
            finish.setTextColor(mContext.getResources().getColor(R.color.common_learn_obligatory));
        }

        viewcount.setText(CountUtil.getCount(courseListBean.getViews()));
        support.setText(CountUtil.getCount(courseListBean.getGreat()));
        star.setText(CountUtil.getCount(courseListBean.getCollect()));

        // The course id is parsed as a long on tap, so a non-numeric id throws when the row is
        // clicked rather than when it is bound.
        holder.itemView.setOnClickListener(v->{
            ARouter.getInstance().build("/course/CourseDetailActivity")
                    .withLong("course_id_key", Long.parseLong(courseListBean.getCourseId()))
                    .navigation();
        });
    }

    /**
     * Headers are always counted in getItemCount, so an empty section's header is collapsed to 0
     * by 0 and hidden instead. Recycled header holders get their size and visibility restored,
     * because one holder may switch between the two states.
     */
    private void dealHead(VH holder, int viewType) {
        if (hideHead(viewType)) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.VISIBLE);
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);

            TextView textView = holder.itemView.findViewById(R.id.tvHeader);
            textView.setText(getHeadTv(viewType));
        }
    }

    /**
     * Only the three header codes can show a header; any other code is treated as hidden.
     */
    private boolean hideHead(int viewType) {
        boolean hide = true;
        switch (viewType){
            case ONLINE_HEAD:
                hide = mCourseOnLineList.isEmpty();
                break;
            case FACE_HEAD:
                hide = mCourseFaceList.isEmpty();
                break;
            case TEST_HEAD:
                hide = mExamList.isEmpty();
                break;
        }
        return hide;
    }

    /**
     * Returns 0 for any code that is not a header. dealHead only calls this for visible headers.
     */
    private int getHeadTv(int viewType) {
        int res = 0;
        switch (viewType) {
            case ONLINE_HEAD:
                res = R.string.learn_mapdetail_head1;
                break;
            case FACE_HEAD:
                res = R.string.learn_mapdetail_head2;
                break;
            case TEST_HEAD:
                res = R.string.learn_mapdetail_head3;
                break;
        }
        return res;
    }

    /**
     * Tests run in position order, and the exam-item test comes last because it only has a lower
     * bound. For example, with 2 online, 1 face and 2 exams, positions 0 to 7 give ONLINE_HEAD,
     * ONLINE_ITEM, ONLINE_ITEM, FACE_HEAD, FACE_ITEM, TEST_HEAD, TEST_ITEM, TEST_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        if (isOnlineHead(position)) {
            return ONLINE_HEAD;
        }

        if (isOnlineItem(position)) {
            return ONLINE_ITEM;
        }

        if (isFaceHead(position)) {
            return FACE_HEAD;
        }

        if (isFaceItem(position)) {
            return FACE_ITEM;
        }

        if (isExamHead(position)) {
            return TEST_HEAD;
        }

        if (isExamItem(position)) {
            return TEST_ITEM;
        }

        throw new IllegalArgumentException();
    }

    // three section headers plus the items of each section
    @Override
    public int getItemCount() {
        // With 2 online courses, 1 face course and 2 exams this gives 8, and with all lists empty
        // it gives 3 hidden headers.
        return mExamList.size() + 3 + mCourseOnLineList.size() + mCourseFaceList.size();
    }

    private boolean isOnlineHead(int position) {
        return position == 0;
    }

    /**
     * The face header sits just after the last online item, at position 3 when there are 2 online
     * courses.
     */
    private boolean isFaceHead(int position) {
        return position == mCourseOnLineList.size() + 1;
    }

    /**
     * The exam header follows both earlier sections. With 2 online and 1 face course it is at
     * position 2 + 2 + 1 = 5.
     */
    private boolean isExamHead(int position) {
        return position == mCourseOnLineList.size() + 2 + mCourseFaceList.size();
    }

    private boolean isOnlineItem(int position) {
        return position > 0 && position < mCourseOnLineList.size() + 1;
    }

    private boolean isFaceItem(int position) {
        return position > mCourseOnLineList.size() + 1 && position < mCourseOnLineList.size() + 2 + mCourseFaceList.size();
    }

    private boolean isExamItem(int position) {
        return position > mCourseOnLineList.size() + 2 + mCourseFaceList.size();
    }

    private int getOnlineItemPosition(int position) {
        return position - 1;
    }

    /**
     * Reverses the face-section offset. With 2 online courses, position 4 maps to face index 4 - 2
     * - 2 = 0.
     */
    private int getFaceItemPosition(int position) {
        return position - 2 - mCourseOnLineList.size();
    }

    /**
     * Subtracts all three headers and both course lists. With 2 online and 1 face course, position
     * 7 maps to exam index 7 - 3 - 2 - 1 = 1.
     */
    private int getExamItemPosition(int position) {
        return position - 3 - mCourseOnLineList.size() - mCourseFaceList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * A null response leaves the list as it was. Otherwise the old rows are reported removed
     * before the lists are cleared, and the new ones are reported inserted after they are filled,
     * so each notification uses the item count of its own data set.
     */
    public void showPhaseInfo(LearnMapPhaseResponse learnMapPhaseResponse) {
        if (null == learnMapPhaseResponse) {
            return;
        }
        notifyItemRangeRemoved(0, getItemCount());
        mExamList.clear();
        mCourseOnLineList.clear();
        mCourseFaceList.clear();

        List<LearnMapPhaseResponse.CourseListBean> courseList = learnMapPhaseResponse.getCourseList();
        // Type "1" goes to the online section and "2" to the face section, and courses of any
        // other type are dropped. Both response lists must be non-null, or the loop and addAll
        // throw.
        for (LearnMapPhaseResponse.CourseListBean courseListBean : courseList) {
            String type = courseListBean.getType();
            if ("1".equals(type)) {
                mCourseOnLineList.add(courseListBean);
            } else if ("2".equals(type)) {
                mCourseFaceList.add(courseListBean);
            }
        }

        List<LearnMapPhaseResponse.ExamBean> examList = learnMapPhaseResponse.getExamList();
        mExamList.addAll(examList);

        // canExam is recomputed from the new online list, so exam buttons follow the phase
        // currently shown.
        notifyItemRangeInserted(0, getItemCount());
        canExam = checkOnlineAllFinish();
    }

    /**
     * Does nothing for a null or empty result, leaving the course collapsed. Otherwise the
     * sessions are cached and the row is rebound. Because showTrain is now true, dealFaceItem
     * opens the panel during that bind.
     */
    public void refreshFaceCourseTrain(List<FaceCourseTrainResponse> trainlistBean, int position) {
        if (null == trainlistBean || 0 == trainlistBean.size()) {
            return;
        }

        LearnMapPhaseResponse.CourseListBean courseListBean = mCourseFaceList.get(position);
        courseListBean.setTrainlist(trainlistBean);
        courseListBean.setShowTrain(true);
        // Turns a face-list index back into an adapter position. With 2 online courses, face index
        // 0 becomes 0 + 2 + 2 = 4, matching getFaceItemPosition.
        int index = position + mCourseOnLineList.size() + 2;
        notifyItemChanged(index);
    }

    /**
     * Must be called before any uncached face course is expanded, because dealTrainList reads the
     * phase id from this bean.
     */
    public void setcurrentLearningMap(LearnMapdetailInfo.LearningMapPicturesBean learningMapPicturesBean) {
        currentLearningMapPicturesBean = learningMapPicturesBean;
    }
}
