/*
 * Lists lecturers in a RecyclerView, one row per lecturer, showing name, level, remark, follower
 * and course counts, avatar and a follow button. setList either replaces the list or appends a
 * loaded page. Follow changes are applied in place by refreshFocus (by position) or
 * refreshFocusByID (by id), and both notify with payload 1 so that only the follow button is
 * restyled through changeFocus. In this list collectStatus 1 means followed; refreshFocusByID
 * takes the encoding used by LectureDetailAdapter, where 2 means followed.
 */
package com.example.module_lecturer.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_lecturer.R;
import com.example.module_lecturer.bean.LecturerListResponseBean;
import com.example.module_lecturer.lecturedetail.LectureDetailActivity;
import com.example.module_lecturer.lecturerlist.LecturerListPresenter;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.LanguageUtil;
import com.jallaza.lib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LectureListAdapter extends RecyclerView.Adapter<LectureListAdapter.LectureListViewHolder> {

    private List<LecturerListResponseBean.ItemsBean> list = new ArrayList<>();
    private Activity mContext;

    private LecturerListPresenter mPresenter;

    public LectureListAdapter(Activity context,LecturerListPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }


    /**
     * On load more, the new items go after the existing ones and only that range is announced; for
     * example, 20 old plus 10 new notifies positions 20–29. Otherwise the list is replaced and
     * fully refreshed.
     */
    public void setList(List<LecturerListResponseBean.ItemsBean> items, boolean isLoadMore) {
        if (isLoadMore){
            int size = list.size();
            list.addAll(items);
            notifyItemRangeInserted(size,items.size());
        }else {
            list.clear();
            list.addAll(items);
            notifyDataSetChanged();
        }

    }
    /**
     * Flips the row's collectStatus (1 becomes 0, any other value becomes 1), then rebinds only
     * the follow button through payload 1.
     */
    public void refreshFocus(int position) {
        LecturerListResponseBean.ItemsBean bean = list.get(position);
        if (bean.getCollectStatus()==1){
            bean.setCollectStatus(0);
        }else {
            bean.setCollectStatus(1);
        }
        notifyItemChanged(position,1);
    }


    @NonNull
    @Override
    public LectureListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lecturer_list_item, parent,false);
        return new LectureListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LectureListViewHolder holder, int position) {
        dealItem(holder, position);

    }

    /**
     * Any non-empty payload means a follow change, so only the status button is restyled and the
     * other row contents keep their bound values.
     */
    @Override
    public void onBindViewHolder(@NonNull LectureListViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            changeFocus(holder, position);
        }
    }

    /**
     * Styles the follow button from the bean's current status. The click passes the lecturer id
     * together with the position captured at bind time to the presenter.
     */
    private void changeFocus(LectureListViewHolder holder, int position) {
        LecturerListResponseBean.ItemsBean bean = list.get(position);
        if (bean.getCollectStatus() == 1) {
            holder.status.setText(R.string.lecturer_list_focused);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.common_main_light));
            holder.status.setBackgroundResource(R.drawable.common_shape_blue_focused);
            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.lecture_focused);
            drawable1.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
            holder.status.setCompoundDrawables(drawable1,null,null,null);
            holder.status.setOnClickListener(view -> {
                mPresenter.deleteFocus(bean.getId(),position);
            });
        } else {
            holder.status.setText(R.string.lecturer_list_focus);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.common_main_color));
            holder.status.setBackgroundResource(R.drawable.common_shape_blue_focus);
            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.lecture_focus);
            drawable1.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
            holder.status.setCompoundDrawables(drawable1,null,null,null);

            holder.status.setOnClickListener(view -> {
                mPresenter.insertFocus(bean.getId(),position);
            });
        }
    }

    /**
     * Binds every part of a row. Text fields are cleared explicitly when empty because holders are
     * recycled and would otherwise keep the previous lecturer's text.
     */
    private void dealItem(LectureListViewHolder holder, int position) {
        LecturerListResponseBean.ItemsBean bean = list.get(position);
        String userName = bean.getUserName();
        String filePath = bean.getFilePath();
        String remark = bean.getRemark();
        int collectStatus = bean.getCollectStatus();

        if (!TextUtils.isEmpty(userName)) {
            holder.name.setText(userName);
        }else {
            holder.name.setText("");
        }
        String localName = LanguageUtil.getLocalName(bean.getLevelName(), bean.getLevelNameEn());
        holder.title.setText(localName);
        if (!TextUtils.isEmpty(remark)) {
            holder.remark.setText(remark);
        }else {
            holder.remark.setText("");
        }
        // Both resource strings are format patterns. The follower line gets the collect count and
        // the course line the sum of the two course counts, e.g. 3 and 4 give 7.
        String followStudets = holder.followStudents.getResources().getString(R.string.lecturer_follow_studets);
        String numberOfCourses = holder.followStudents.getResources().getString(R.string.lecturer_number_of_courses);
        int courses = bean.getFtfcourseNum() + bean.getOlcourseNum();
        String format1 = String.format(followStudets, bean.getCollect());
        String format2 = String.format(numberOfCourses, courses);
        holder.followStudents.setText(format1);
        holder.numberOfCourses.setText(format2);
        GlideUtils.setRoundImageView(!TextUtils.isEmpty(filePath)?ConfigConstants.IMAGE_BASE_URL+filePath:"",
                holder.img,ScreenUtils.dp2px(5),R.drawable.default_img);

        // Same styling as changeFocus, repeated so that a full bind also sets the button and its
        // click.
        if (collectStatus == 1) {
            holder.status.setText(R.string.lecturer_list_focused);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.common_main_light));
            holder.status.setBackgroundResource(R.drawable.common_shape_blue_focused);
            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.lecture_focused);
            drawable1.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
            holder.status.setCompoundDrawables(drawable1,null,null,null);

            holder.status.setOnClickListener(view -> {
                mPresenter.deleteFocus(bean.getId(),position);
            });
        } else {
            holder.status.setText(R.string.lecturer_list_focus);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.common_main_color));
            holder.status.setBackgroundResource(R.drawable.common_shape_blue_focus);
            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.lecture_focus);
            drawable1.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());

            holder.status.setCompoundDrawables(drawable1,null,null,null);
            holder.status.setOnClickListener(view -> {
                mPresenter.insertFocus(bean.getId(),position);
            });
        }

        // Tapping the row opens the lecturer's detail screen with this lecturer's id.
        holder.relativeLayout.setOnClickListener(v -> {
            LectureDetailActivity.start(bean.getId(),mContext,111);
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Applies a 2-means-followed status to the first row with the given id: 2 becomes 1 and any
     * other value becomes 0. An empty id returns without notifying. When no row matches, position
     * stays 0 and row 0 is rebound from its unchanged data.
     */
    public void refreshFocusByID(int status, String id) {
        int position=0;

        if (TextUtils.isEmpty(id))
            return;
        for (int i = 0; i < list.size(); i++) {
            LecturerListResponseBean.ItemsBean bean = list.get(i);
            if (id.equals(bean.getId())){
                position=i;
                if (2==status){
                    bean.setCollectStatus(1);
                }else {
                    bean.setCollectStatus(0);
                }
                break;
            }
        }
        notifyItemChanged(position,1);
    }

    /**
     * Looks up each child view once per holder, so binds reuse the references instead of searching
     * again.
     */
    class LectureListViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout relativeLayout;
        private ImageView img;
        private TextView name;
        private TextView title;
        private TextView status;
        private TextView remark;
        private TextView followStudents;
        private TextView numberOfCourses;

        public LectureListViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.root);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            title = itemView.findViewById(R.id.title);
            status = itemView.findViewById(R.id.status);
            remark = itemView.findViewById(R.id.remark);
            numberOfCourses = itemView.findViewById(R.id.number_of_courses);
            followStudents = itemView.findViewById(R.id.follow_students);
        }
    }

}
