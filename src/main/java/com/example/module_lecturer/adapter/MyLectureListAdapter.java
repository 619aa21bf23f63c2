/*
 * Shows a list of lecturers in a RecyclerView and turns taps into follow, unfollow or open-detail
 * actions. setList either replaces the backing list or appends to it. A full bind fills each row's
 * text, avatar and follow button from its item. The follow button calls the presenter with the
 * lecturer id and the row position, and tapping the row opens LectureDetailActivity for a result.
 * When a follow state changes elsewhere, refreshFocusByID updates the matching item and sends a
 * payload so that only the follow button is redrawn through changeFocus.
 */
package com.example.module_lecturer.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_lecturer.R;
import com.example.module_lecturer.bean.LectureDetailInfoResponse;
import com.example.module_lecturer.bean.LecturerListResponseBean;
import com.example.module_lecturer.lecturedetail.LectureDetailActivity;
import com.example.module_lecturer.mylecture.MyLectureListPresenter;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.LanguageUtil;
import com.jallaza.lib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLectureListAdapter extends RecyclerView.Adapter<MyLectureListAdapter.LectureListViewHolder> {

    /**
     * Owned by the adapter: setList copies element references into it, so later changes to the
     * caller's list do not reach this one.
     */
    private List<LecturerListResponseBean.ItemsBean> list = new ArrayList<>();
    private Activity mContext;
    private MyLectureListPresenter mPresenter;
    public MyLectureListAdapter(Activity mContext, MyLectureListPresenter presenter) {
        this.mContext = mContext;
        this.mPresenter = presenter;
    }

    /**
     * With isAdd true, only the new range is announced, starting at the old size. For example, 10
     * rows plus 5 new items gives notifyItemRangeInserted(10, 5). Otherwise the contents are
     * replaced and everything is redrawn. A null list throws from addAll.
     */
    public void setList(List<LecturerListResponseBean.ItemsBean> list, boolean isAdd) {
        if (isAdd) {
            int count = this.list.size();
            this.list.addAll(list);
            notifyItemRangeInserted(count, list.size());
        } else {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }
//刷新关注状态
    public void refreshFocus(int position) {
        notifyItemRemoved(position);
        list.remove(position);
        notifyDataSetChanged();

    }

    @Override
    public LectureListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lecturer_list_item, viewGroup, false);
        return new LectureListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LectureListViewHolder lectureListViewHolder, int i) {
        dealItem(lectureListViewHolder, i);
    }

    /**
     * Any non-empty payload takes the light path, which redraws only the follow button.
     * refreshFocusByID sends payload 1 to get this path. An empty or null payload list falls back
     * to the full bind.
     */
    @Override
    public void onBindViewHolder(LectureListViewHolder holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            changeFocus(holder, position);
        }
    }

    /**
     * collectStatus 1 means followed: the button shows the followed label in grey and a tap
     * unfollows. Any other value shows the follow label in the main colour and a tap follows. The
     * listener captures the position given at this bind.
     */
    private void changeFocus(LectureListViewHolder holder,int position) {
        LecturerListResponseBean.ItemsBean bean = list.get(position);
        if (bean.getCollectStatus() == 1) {
            holder.status.setText(R.string.lecturer_list_focused);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.common_text_3));
            holder.status.setOnClickListener(view -> mPresenter.deleteFocus(bean.getLecturerId(), position));
        } else {
            holder.status.setText(R.string.lecturer_list_focus);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.common_main_color));
            holder.status.setOnClickListener(view -> mPresenter.insertFocus(bean.getLecturerId(), position));
        }
    }

    private void dealItem(LectureListViewHolder lectureListViewHolder, int i) {
        LecturerListResponseBean.ItemsBean bean = list.get(i);
        String lecturerName = bean.getLecturerName();
        String filePath = bean.getFilePath();
        int collectStatus = bean.getCollectStatus();
        String remark = bean.getRemark();
        String s = lectureListViewHolder.followStudents.getResources().getString(R.string.lecturer_follow_studets);
        String s1 = lectureListViewHolder.followStudents.getResources().getString(R.string.lecturer_number_of_courses);
        // The course count is the sum of face-to-face and online courses. For example, 3 + 4 gives
        // 7, which is formatted into the courses string.
        int number = bean.getFtfcourseNum() + bean.getOlcourseNum();
        String s2 = String.format(s, bean.getCollect());
        String s3 = String.format(s1, number);
        lectureListViewHolder.followStudents.setText(s2);
        lectureListViewHolder.numberOfCourses.setText(s3);
        if (!TextUtils.isEmpty(lecturerName)) {
            lectureListViewHolder.name.setText(lecturerName);
        } else {
            lectureListViewHolder.name.setText("");
        }
        lectureListViewHolder.title.setText(LanguageUtil.getLocalName(bean.getLevelName(), bean.getLevelNameEn()));
        if (!TextUtils.isEmpty(remark)) {
            lectureListViewHolder.remark.setText(remark);
        } else {
            lectureListViewHolder.remark.setText("");
        }
        // The base URL is prefixed only when filePath is non-empty; otherwise an empty string is
        // passed together with default_img. The 5dp corner radius is converted to pixels first.
        String format = !TextUtils.isEmpty(filePath) ? ConfigConstants.IMAGE_BASE_URL.concat(filePath) : "";
        GlideUtils.setRoundImageView(format, lectureListViewHolder.img, ScreenUtils.dp2px(5.0F), R.drawable.default_img);
        if (collectStatus == 1) {
            lectureListViewHolder.status.setText(R.string.lecturer_list_focused);
            lectureListViewHolder.status.setTextColor(mContext.getResources().getColor(R.color.common_text_3));
            // The captured i is the position at bind time, and the presenter receives it back
            // along with the lecturer id.
            lectureListViewHolder.status.setOnClickListener(view -> mPresenter.deleteFocus(bean.getLecturerId(), i));
        } else {
            lectureListViewHolder.status.setText(R.string.lecturer_list_focus);
            lectureListViewHolder.status.setTextColor(mContext.getResources().getColor(R.color.common_main_color));
            lectureListViewHolder.status.setOnClickListener(view -> mPresenter.insertFocus(bean.getLecturerId(), i));
        }
        // Request code 111 lets the starting activity recognise the result. LectureDetailActivity
        // returns the focus status and id when it finishes.
        lectureListViewHolder.relativeLayout.setOnClickListener(v -> LectureDetailActivity.start(bean.getLecturerId(), mContext, 111));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up every child view once, when the row is created, so binds only set values.
     */
    class LectureListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout relativeLayout;
        private ImageView img;
        private TextView name;
        private TextView title;
        private TextView status;
        private TextView remark;
        private TextView numberOfCourses;
        private TextView followStudents;
        private LinearLayout infolLayout;

        public LectureListViewHolder(View view) {
            super(view);
            relativeLayout = view.findViewById(R.id.root);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            title = view.findViewById(R.id.title);
            status = view.findViewById(R.id.status);
            remark = view.findViewById(R.id.remark);
            numberOfCourses = view.findViewById(R.id.number_of_courses);
            followStudents = view.findViewById(R.id.follow_students);
            infolLayout = view.findViewById(R.id.lLayout_info);

        }
    }

    /**
     * Matches on getLecturerId(). FOCUS maps to collectStatus 1 and any other status
     * maps to 0. If no row matches, position stays 0 and row 0 gets the payload bind, which
     * redraws it from its unchanged state.
     */
    public void refreshFocusByID(int status, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // No early exit when nothing matches, so the fallback row described above still gets
        // notified.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            LecturerListResponseBean.ItemsBean bean = list.get(i);
            if (!id.equals(bean.getLecturerId())) {
                continue;
            }
            position = i;
            // The incoming status uses the LectureDetailInfoResponse codes (FOCUS is 2, UN_FOCUS
            // is 1), but it is stored as collectStatus 1 or 0, the values the bind code tests.
            if (LectureDetailInfoResponse.FOCUS == status) {
                //关注
                bean.setCollectStatus(1);
            } else {
                //取消关注
                bean.setCollectStatus(0);
            }
            break;
        }
        // Payload 1 makes onBindViewHolder call changeFocus instead of a full rebind, so the
        // avatar and texts of this row are not reloaded.
        notifyItemChanged(position, 1);
    }
}
