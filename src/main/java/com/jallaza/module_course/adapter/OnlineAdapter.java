/*
 * Shows a scrolling list of online courses, one row per OnlineItem, each with a cover image, a
 * name, and view, praise and collect counts. The adapter keeps the caller's own list, so addData
 * and refresh change that list in place and then tell the RecyclerView which rows changed. Each
 * bind reads its item from that list by position. Tapping a row opens the course detail route
 * through ARouter with the item's course id.
 */
package com.jallaza.module_course.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.R;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.CountUtil;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.module_course.bean.OnlineItem;

import java.util.ArrayList;
import java.util.List;

public final class OnlineAdapter extends RecyclerView.Adapter<OnlineAdapter.ViewHolder> {

    /**
     * The very list passed to the constructor, not a copy, so changes made to it elsewhere reach
     * the screen only after a notify call.
     */
    private final ArrayList<OnlineItem> mDatas;
    private static final long MAX_LIMIT = 999;

    /**
     * Appends after the current rows, so with 10 rows and 3 new items the insert is reported at
     * position 10 with a count of 3; a null list does nothing.
     */
    public final void addData(List<OnlineItem> list) {
        if(list != null) {
            int positionStart = mDatas.size();
            mDatas.addAll(list);
            notifyItemRangeInserted(positionStart, list.size());
        }
    }

    /**
     * Replaces every row, and a null list leaves the adapter empty; the full-change notice redraws
     * all visible rows.
     */
    public final void refresh(List<OnlineItem> list) {
        mDatas.clear();
        if(list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_online_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OnlineItem onlineItem = mDatas.get(position);
        // http(s)开头的完整地址直接使用，否则拼接图片基础地址
        if(UrlUtil.isHttpUrl(onlineItem.getFilePath())) {
            GlideUtils.setImageView(onlineItem.getFilePath(), holder.ivOnline);
        } else {
            // A relative path such as "img/a.png" is appended straight to IMAGE_BASE_URL, with no
            // separator added.
            GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + onlineItem.getFilePath(), holder.ivOnline);
        }
        holder.tvOnline.setText(onlineItem.getCourseName());
        showCount(holder.tvViewCount, onlineItem.getViews());
        showCount(holder.tvPraiseCount, onlineItem.getGreat());
        showCount(holder.tvCollectCount, onlineItem.getCollect());
        // The course id must be a decimal string, since Long.parseLong throws
        // NumberFormatException otherwise, and that happens at tap time, not while binding.
        holder.rlOnline.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/course/CourseDetailActivity")
                    .withLong("course_id_key", Long.parseLong(onlineItem.getCourseId()))
                    .navigation();
        });
    }

    private void showCount(TextView textView, long count) {
        textView.setText(CountUtil.getCount(count));
    }

    public OnlineAdapter(ArrayList<OnlineItem> datas) {
        mDatas = datas;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rlOnline;
        private final ImageView ivOnline;
        private final TextView tvOnline;
        private final TextView tvViewCount;
        private final TextView tvPraiseCount;
        private final TextView tvCollectCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlOnline = itemView.findViewById(R.id.rlOnline);
            ivOnline = itemView.findViewById(R.id.ivOnline);
            tvOnline = itemView.findViewById(R.id.tvOnline);
            tvViewCount = itemView.findViewById(R.id.tvViewCount);
            tvPraiseCount = itemView.findViewById(R.id.tvPraiseCount);
            tvCollectCount = itemView.findViewById(R.id.tvCollectCount);
        }
    }
}
