/*
 * Lists the courses of one teaching-training entry inside a TeachAdapter row, showing each course
 * name and a comments line. Whether comments can be opened depends on the parent item's degree
 * count, so every course in one row shows the same comment state. Tapping an openable row
 * navigates to the teach details screen through ARouter.
 */
package com.jallaza.module_train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_train.R;
import com.jallaza.module_train.bean.CourseFtfConfig;
import com.jallaza.module_train.bean.TeachBean;

import java.util.List;

public class TeachClassAdapter extends RecyclerView.Adapter<TeachClassAdapter.VH> {
    /**
     * Held as the reference passed in. getItemCount calls size on it, so it must not be null.
     */
    List<CourseFtfConfig> items;
    Context mContext;
    TeachBean.ItemsBean itemsBean;

    public TeachClassAdapter(Context mContext, List<CourseFtfConfig> items, TeachBean.ItemsBean itemsBean){
        this.items=items;
        this.mContext=mContext;
        this.itemsBean=itemsBean;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.train_teach_class_item, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        CourseFtfConfig mCourseFtfConfig = items.get(position);
        String courseName = mCourseFtfConfig.getCourseName();
        holder.tvClassName.setText(courseName);
        // The count is read from the parent item, not from the course, so it is the same at every
        // position.
        int degreeCount = itemsBean.getDegreeCount();
        if (degreeCount>0){
            holder.tvComments.setText(R.string.train_look_comments);
            holder.ivJump.setVisibility(View.VISIBLE);
            // The route passes the course's courseId as course_id_key and its id as comment_id.
            // The listener captures the config bound at this position.
            holder.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/train/MyTeachDetailsActivity").withString("course_id_key",mCourseFtfConfig.getCourseId()).withString("comment_id",mCourseFtfConfig.getId()).navigation();
                }
            });
        }else{
            // With no count, the arrow is set to GONE so it frees its space, and the text switches
            // to the no-comments string.
            holder.ivJump.setVisibility(View.GONE);
            holder.tvComments.setText(R.string.train_no_comments);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Caches the course name text, the comments text, the arrow image and the clickable comments
     * container.
     */
    class VH extends RecyclerView.ViewHolder {

        private TextView tvClassName;
        private TextView tvComments;
        private ImageView ivJump;
        private LinearLayout llComments;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvClassName = itemView.findViewById(R.id.tvClassName);
            tvComments = itemView.findViewById(R.id.tvComments);
            ivJump = itemView.findViewById(R.id.iv_jump);
            llComments = itemView.findViewById(R.id.llComments);
        }
    }

}
