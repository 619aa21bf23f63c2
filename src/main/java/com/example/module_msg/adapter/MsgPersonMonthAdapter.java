/*
 * Shows one person's monthly summary as a single RecyclerView list: a header row, then a training
 * section, an exam section and a questionnaire section, each with a title row and its item rows.
 * setData copies the response's three lists into local lists. getItemViewType and getItemCount
 * turn those list sizes into the flat position layout. onBindViewHolder dispatches on the view
 * type to a deal* method, which maps the position back into its list by subtracting the rows that
 * come before it. All three section titles are always counted, so an empty section keeps a
 * collapsed title row.
 */
package com.example.module_msg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_msg.R;
import com.example.module_msg.bean.MsgMonthDetailResponse;
import com.jallaza.lib.config.CommonHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MsgPersonMonthAdapter extends RecyclerView.Adapter<MsgPersonMonthAdapter.VH> {

    /**
     * Row view types returned by getItemViewType, listed in the order they appear in the list.
     */
    public static final int
            HEAD = 0,
            TRAIN_HEAD = 1,
            TRAIN_ITEM = 2,
            EXAM_HEAD = 3,
            EXAM_ITEM = 4,
            QUESTION_HEAD = 5,
            QUESTION_ITEM = 6;
    /**
     * Used only to load string resources for the format templates.
     */
    private Context mContext;
    /**
     * Expected to hold a year and a month separated by '-'; dealHead splits on that hyphen.
     */
    private String mMonth;
    private List<MsgMonthDetailResponse.TrainListBean> trainList;
    private List<MsgMonthDetailResponse.ExamListBean> examList;
    private List<MsgMonthDetailResponse.QuestionnaireListBean> questionnaireList;

    private static final String TIME_DATE = "yyyy-MM-dd HH:mm";
    /**
     * Kept so the header row can read the total time and the course list; it stays null until
     * setData gets a non-null response.
     */
    private MsgMonthDetailResponse mData;

    public MsgPersonMonthAdapter(Context context, String month) {
        this.mContext = context;
        this.mMonth = month;
        trainList = new ArrayList<>();
        examList = new ArrayList<>();
        questionnaireList = new ArrayList<>();
    }

    /**
     * Adds to whatever earlier calls loaded instead of replacing it, then redraws every row
     * because the section boundaries may all shift. A null response is ignored.
     */
    public void setData(MsgMonthDetailResponse response) {
        if (response == null) {
            return;
        }
        mData = response;
        trainList.addAll(response.getTrainList());
        examList.addAll(response.getExamList());
        questionnaireList.addAll(response.getQuestionnaireList());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // The three title types share one layout and the three item types share another.
        // getItemViewType returns only the seven constants, so the default branch is not reached
        // by this adapter's own types.
        switch (viewType) {
            case HEAD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_person_head, parent, false);
                break;
            case TRAIN_HEAD:
            case EXAM_HEAD:
            case QUESTION_HEAD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_person_item_head, parent, false);
                break;
            case TRAIN_ITEM:
            case QUESTION_ITEM:
            case EXAM_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_person_item, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_list_item, parent, false);
                break;
        }

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Switches on the holder's type rather than recomputing it, so the deal* method always
        // matches the layout the holder was created with.
        switch (holder.getItemViewType()) {
            case HEAD:
                dealHead(holder);
                break;
            case TRAIN_HEAD:
                dealItemHeadTrain(holder);
                break;
            case TRAIN_ITEM:
                dealTrainItem(holder, position);
                break;
            case EXAM_HEAD:
                dealItemHeadExam(holder);
                break;
            case EXAM_ITEM:
                dealExamItem(holder, position);
                break;
            case QUESTION_HEAD:
                dealItemHeadQuestion(holder);
                break;
            case QUESTION_ITEM:
                dealQuestionItem(holder, position);
                break;
        }
    }

    private void dealHead(@NonNull VH holder) {
        String month = mMonth;
        String year = "";
        String mon = "";
        // If the value has no hyphen, year and mon both stay empty strings.
        String[] temp = month.split("-");
        if (temp.length > 1) {
            year = temp[0];
            // strip only the leading zero, e.g. "03" -> "3" but "10" stays "10"
            mon = temp[1].replaceFirst("^0", "");
        }

        TextView date = holder.itemView.findViewById(R.id.date);
        TextView name = holder.itemView.findViewById(R.id.name);
        TextView month2 = holder.itemView.findViewById(R.id.month);
        TextView coursetime = holder.itemView.findViewById(R.id.course_time);
        TextView coursename = holder.itemView.findViewById(R.id.course_name);

        // Title such as year plus month number, e.g. mon "3" rather than "03".
        date.setText(String.format(mContext.getString(R.string.msg_person_head_year), year, mon));
        String mon_source = String.format(mContext.getString(R.string.msg_person_head_date), mon);
        SpannableString spanString = new SpannableString(mon_source);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFBC2F"));
        // The colour span uses fixed character offsets into the formatted template. With mon "3"
        // it covers indices 1 to 4. If the template's layout changes, the highlight shifts, and an
        // end past the text length makes setSpan throw.
        spanString.setSpan(span, 1, 1 + mon.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        month2.setText(spanString);
        String userName = CommonHelper.getLoginConfig().getUserName();
        if (!TextUtils.isEmpty(userName)) {
            // Only the first character of the login user name is shown.
            String userName_s = userName.substring(0, 1);
            name.setText(String.format(mContext.getString(R.string.msg_person_head_name), userName_s));
        }

        // The date and name above are shown even before data arrives; the course lines wait for
        // setData.
        if (mData == null) {
            return;
        }
        List<MsgMonthDetailResponse.CourseListBean> courseList = mData.getCourseList();
        // The course lines are hidden when there are no courses. Otherwise they are set visible
        // again, because a recycled holder may have been hidden.
        if (courseList == null || courseList.size() <= 0) {
            coursetime.setVisibility(View.GONE);
            coursename.setVisibility(View.GONE);
            return;
        } else {
            coursetime.setVisibility(View.VISIBLE);
            coursename.setVisibility(View.VISIBLE);
            String time = getCourseTime(mData.getTotalTime());
            String text = String.format(mContext.getString(R.string.msg_person_head_course_time), time);
            SpannableString spanString2 = new SpannableString(text);
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FFBC2F"));
            // The highlight and enlargement start at a fixed index 6 and run over the hours text
            // plus one more character. With time "1.5" that is indices 6 to 9.
            spanString2.setSpan(span2, 6, 6 + time.length() + 1 , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.8f);

            spanString2.setSpan(sizeSpan, 6, 6 + time.length() + 1 , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            coursetime.setText(spanString2);
            // Only the first course's name is shown, whatever the list size.
            coursename.setText(String.format(mContext.getString(R.string.msg_person_head_course_name), mData.getCourseList().get(0).getCourseName()));
        }
    }

    // milliseconds to hours, rounded to two decimals
    private String getCourseTime(String totalTime){
        // totalTime must parse as a number, or parseDouble throws. Example: "5400000" gives
        // 540000000 / 3600000 = 150, and 150 / 100.0 = 1.5.
        double v = Math.round(Double.parseDouble(totalTime)*100 / (60 * 60 * 1000.0)) / 100.0;
        return String.valueOf(v);
    }

    private void dealItemHeadTrain(@NonNull VH holder) {
        View view = holder.itemView;
        TextView train = view.findViewById(R.id.coursetime);
        // RecyclerView still lays out this position when the section is empty, so hiding alone
        // could leave a gap. Setting zero width and height collapses the row. The else branch
        // restores the sizes because a recycled holder may have been collapsed.
        if (trainList.isEmpty()) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.GONE);
            return;
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            // Only the digit count of the size is used, to size the highlighted span.
            String hour2 = String.valueOf(trainList.size());
            String text = String.format(mContext.getString(R.string.msg_person_train_head), trainList.size());
            setspan(train, text, hour2.length());
        }
    }

    /**
     * Highlights and enlarges from index 3 over the count's digits plus one character. A count of
     * 12 gives length 2 and covers indices 3 to 5.
     */
    private void setspan(TextView course, String text, int length) {
        SpannableString spanString2 = new SpannableString(text);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FFBC2F"));
        spanString2.setSpan(span2, 3, 3 + length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.8f);
        spanString2.setSpan(sizeSpan, 3, 3 + length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        course.setText(spanString2);
    }


    private void dealItemHeadExam(@NonNull VH holder) {
        View view = holder.itemView;
        TextView exam = view.findViewById(R.id.coursetime);
        // Same collapse-or-restore handling as the training title, driven by the exam list.
        if (examList.isEmpty()) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.GONE);
            return;
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            String hour2 = String.valueOf(examList.size());
            String text = String.format(mContext.getString(R.string.msg_person_exam_head), examList.size());
            setspan(exam, text, hour2.length());
        }
    }

    private void dealItemHeadQuestion(@NonNull VH holder) {
        View view = holder.itemView;
        TextView questionnaire = view.findViewById(R.id.coursetime);
        // Same collapse-or-restore handling, driven by the questionnaire list.
        if (questionnaireList.isEmpty()) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.GONE);
            return;
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            String hour2 = String.valueOf(questionnaireList.size());
            String text = String.format(mContext.getString(R.string.msg_person_question_head), questionnaireList.size());
            setspan(questionnaire, text, hour2.length());
        }
    }


    private void dealTrainItem(@NonNull VH holder, int position) {
        // Subtracts the header and training title rows, so position 2 maps to index 0.
        MsgMonthDetailResponse.TrainListBean trainListBean = trainList.get(position - 2);
        View view = holder.itemView;
        TextView name = view.findViewById(R.id.item_name);
        TextView time = view.findViewById(R.id.item_time);
        name.setText(trainListBean.getTrainName());
        // Start and end come as epoch-millisecond strings. Long.parseLong throws if either is null
        // or not numeric. They are shown in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
        String startdata = trainListBean.getStartDate();
        String enddata = trainListBean.getEndDate();
        String start = sdf.format(new Date(Long.parseLong(startdata)));
        String end = sdf.format(new Date(Long.parseLong(enddata)));
        time.setText(String.format(mContext.getString(R.string.msg_person_train_time), start, end));
    }

    private void dealExamItem(@NonNull VH holder, int position) {
        // Subtracts the header, the training title, the training items and the exam title. With 2
        // trainings, the exam title is at position 4 and the first exam is at 5, so 5 - 3 - 2 = 0.
        MsgMonthDetailResponse.ExamListBean examListBean = examList.get(position - 3 - trainList.size());
        View view = holder.itemView;
        TextView name = view.findViewById(R.id.item_name);
        TextView time = view.findViewById(R.id.item_time);
        name.setText(examListBean.getExamName());
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
        String updatetime = examListBean.getUpdateDate();
        String start = sdf.format(new Date(Long.parseLong(updatetime)));
        time.setText(String.format(mContext.getString(R.string.msg_person_exam_time), start));
    }

    private void dealQuestionItem(@NonNull VH holder, int position) {
        // Adds one more offset for the questionnaire title plus every exam row. With 2 trainings
        // and 1 exam, position 7 gives 7 - 4 - 2 - 1 = 0.
        MsgMonthDetailResponse.QuestionnaireListBean questionnaireListBean = questionnaireList.get(position - 4 - trainList.size() - examList.size());
        View view = holder.itemView;
        TextView name = view.findViewById(R.id.item_name);
        TextView time = view.findViewById(R.id.item_time);
        name.setText(questionnaireListBean.getRelationName());
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
        String updatetime = questionnaireListBean.getUpdateDate();
        String start = sdf.format(new Date(Long.parseLong(updatetime)));
        time.setText(String.format(mContext.getString(R.string.msg_person_exam_time), start));
    }

    /**
     * Traces for 2 trainings, 1 exam and 1 questionnaire. Position 0 is HEAD and 1 is TRAIN_HEAD.
     * Positions 2 and 3 are TRAIN_ITEM, 4 is EXAM_HEAD and 5 is EXAM_ITEM. Position 6 is
     * QUESTION_HEAD and 7 is QUESTION_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TRAIN_HEAD;
        if (position == 0) {
            type = HEAD;
        } else if (position == 1) {
            type = TRAIN_HEAD;
        } else if (position < trainList.size() + 2) {
            type = TRAIN_ITEM;
        } else if (position == trainList.size() + 2) {
            type = EXAM_HEAD;
        } else if (position < trainList.size() + examList.size() + 3) {
            type = EXAM_ITEM;
        } else if (position == trainList.size() + examList.size() + 3) {
            type = QUESTION_HEAD;
        } else {
            type = QUESTION_ITEM;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // The 4 counts the header row plus the three section titles, which are present even when
        // their lists are empty. The trace above gives 2 + 4 + 1 + 1 = 8.
        return trainList.size() + 4 + examList.size() + questionnaireList.size();
    }

    /**
     * Holds no view references, so each bind looks its views up with findViewById.
     */
    class VH extends RecyclerView.ViewHolder {

        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
