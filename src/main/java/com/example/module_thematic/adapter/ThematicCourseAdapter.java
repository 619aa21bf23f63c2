/*
 * Shows the courses linked to one thematic item, each with an image, a name and three counts, and
 * opens the course detail screen when a row is tapped. The list and a detail presenter come in
 * through the constructor. The list is kept by reference and read by position in onBindViewHolder.
 * There is no add or refresh method, so whoever changes the list, for example through getMDatas,
 * must also call a notify method on this adapter.
 */
package com.example.module_thematic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_thematic.R;
import com.example.module_thematic.bean.CourseItem;
import com.example.module_thematic.detail.ThematicDetailPresenter;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.CountUtil;
import com.jallaza.lib.utils.GlideUtils;

import java.util.List;

/**
 * Description: 专题详情-关联课程-Adapter
 */
public class ThematicCourseAdapter extends RecyclerView.Adapter<ThematicCourseAdapter.ViewHolder>{

    ThematicDetailPresenter mPresenter;
    public final static long MAX_LIMIT = 999;
    /**
     * Must not be null, because getItemCount dereferences it on the first layout pass.
     */
    private List<CourseItem> mDatas;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thematic_course_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final CourseItem data = mDatas.get(position);
        GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + data.getFilePath(), holder.ivCourse);
        holder.tvCourse.setText(data.getCourseName());
        showCount(holder.tvViewCount ,data.getViews());
        showCount(holder.tvPraiseCount ,data.getGreat());
        showCount(holder.tvCollectCount ,data.getCollect());
        // Routes with the course id under its own key. parseLong throws NumberFormatException on
        // tap if the id is not a decimal integer.
        holder.rlCourse.setOnClickListener(v->{
            ARouter.getInstance()
                .build("/course/CourseDetailActivity")
                .withLong("course_id_key", Long.parseLong(data.getCourseId()))
                .navigation();
        });
    }


    private void showCount(TextView textView ,long count) {
        textView.setText(CountUtil.getCount(count));
    }

    /**
     * Returns the live list, not a copy, so edits made through it change what the adapter shows
     * once the adapter is notified.
     */
    public final List getMDatas() {
        return mDatas;
    }

    /**
     * The list is raw-typed, so its elements are only checked as CourseItem when onBindViewHolder
     * reads them. Any other type fails with ClassCastException at bind time.
     */
    public ThematicCourseAdapter(List mData, ThematicDetailPresenter presenter) {
        this.mDatas = mData;
        this.mPresenter = presenter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlCourse;
        private ImageView ivCourse;
        private TextView tvCourse;
        private TextView tvViewCount;
        private TextView tvPraiseCount;
        private TextView tvCollectCount;

        public ViewHolder(View itemView) {
            super(itemView);
            rlCourse = itemView.findViewById(R.id.rlCourse);
            ivCourse = itemView.findViewById(R.id.ivCourse);
            tvCourse = itemView.findViewById(R.id.tvCourse);
            tvViewCount = itemView.findViewById(R.id.tvViewCount);
            tvPraiseCount = itemView.findViewById(R.id.tvPraiseCount);
            tvCollectCount = itemView.findViewById(R.id.tvCollectCount);
        }
    }
}
