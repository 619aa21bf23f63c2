/*
 * Shows pushed courses as one flat list in which section headers and course rows share a list of
 * PushItemVO, followed by one extra trailing row. An entry with a push name becomes a header; one
 * without becomes a course row with an image and name that opens the course detail route when
 * tapped. The trailing row is a full-screen empty view while there is no data and shrinks to
 * nothing once there is. Row type comes from the position and the push name, and binding sends
 * each holder to the matching deal method.
 */
package com.jallaza.module_course.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.R;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.module_course.push.PushCoursePresenter;
import com.jallaza.module_course.vo.PushItemVO;

import java.util.List;

public class PushAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int ITEM_TYPE = 1;
    private static final int HEAD_TYPE = 0;
    private static final int EMPTY_TYPE = 2;

    /**
     * The caller's list, used directly; the row count is always its size plus one for the trailing
     * row.
     */
    private List<PushItemVO> mDatas;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == HEAD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_list_header_item, parent, false);
            holder = new HeaderHolder(view);
        } else if(viewType == ITEM_TYPE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_list_item, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_empty, parent, false);
            holder = new VH(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the trailing row; with a header "Hot" and two
        // courses, positions 0, 1 and 2 map to HEAD, ITEM, ITEM and position 3 to EMPTY.
        if(position == (mDatas.size())) {
            return EMPTY_TYPE;
        }
        return TextUtils.isEmpty(mDatas.get(position).getCoursePushName()) ? ITEM_TYPE : HEAD_TYPE;
    }

    @Override
    public int getItemCount() {
        // One more than the list, so the trailing row exists even when the list is empty.
        return mDatas.size() + 1;
    }

    /**
     * data must not be null. New rows go in before the trailing row, which stays last and is bound
     * again, so the empty view hides once there are rows.
     */
    public final void addData(List<PushItemVO> data) {
        int positionStart = mDatas.size();
        mDatas.addAll(data);
        notifyItemRangeInserted(positionStart, data.size());
        notifyItemChanged(mDatas.size());
    }

    /**
     * Clears and refills the caller's list, then redraws everything, including the trailing row,
     * which shows or hides for the new size.
     */
    public final void refresh(List<PushItemVO> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The trailing row is found by position before the holder type is checked, since it has no
        // list entry to read.
        if(position == mDatas.size()) {
            dealEmpty(holder);
        }else if(holder.getItemViewType() == HEAD_TYPE) {
            dealHeader(holder, position);
        } else if(ITEM_TYPE == holder.getItemViewType()) {
            dealItem(holder, position);
        }

    }

    private void dealEmpty(@NonNull RecyclerView.ViewHolder holder) {
        // With data present, the trailing row is hidden and shrunk to 0 by 0 so it takes no space
        // at the end of the list.
        if (!mDatas.isEmpty()) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.VISIBLE);
            ImageView emptyIcon = holder.itemView.findViewById(R.id.empty_default_icon);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyIcon.getLayoutParams();
            // Pushes the icon down a quarter of the screen; on a screen 2000 pixels tall that is a
            // 500-pixel top margin.
            params.setMargins(0, ScreenUtils.getScreenHeight(emptyIcon.getContext()) / 4, 0, 0);
            emptyIcon.setLayoutParams(params);
            // The empty row is as tall as the screen and as wide as the list, so the empty view
            // fills the page.
            layoutParams.height = ScreenUtils.getScreenHeight(holder.itemView.getContext());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    private void dealHeader(@NonNull RecyclerView.ViewHolder holder, int position) {
        HeaderHolder header = ((HeaderHolder) holder);
        header.tvHeader.setText(mDatas.get(position).getCoursePushName());
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) header.llHeader.getLayoutParams();
        // The first header sits flush at the top, while later headers get a 10 dp gap from the
        // rows above.
        if(position == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = ScreenUtils.dp2px(10.0F);
        }
    }

    private void dealItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PushItemVO data = mDatas.get(position);
        // The stored path is always appended to the base image address; full http addresses are
        // not treated separately here.
        GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + data.getFilePath(), viewHolder.ivCourse);
        viewHolder.tvCourse.setText(data.getCourseName());
        // Needs a decimal course id, since Long.parseLong throws NumberFormatException at tap time
        // otherwise.
        viewHolder.rlCourse.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/course/CourseDetailActivity")
                    .withLong("course_id_key", Long.parseLong(data.getCourseId()))
                    .navigation();
        });
    }


    public PushAdapter(List<PushItemVO> data, PushCoursePresenter presenter) {
        mDatas = data;
    }

    /**
     * Holder for the trailing empty view; dealEmpty works on its itemView directly, so it keeps no
     * child references.
     */
    static class VH extends RecyclerView.ViewHolder {
        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rlCourse;
        private final ImageView ivCourse;
        private final TextView tvCourse;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlCourse = itemView.findViewById(R.id.rlCourse);
            ivCourse = itemView.findViewById(R.id.ivCourse);
            tvCourse = itemView.findViewById(R.id.tvCourse);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        private final LinearLayout llHeader;
        private final TextView tvHeader;

        private HeaderHolder(View view) {
            super(view);
            llHeader = view.findViewById(R.id.llHeader);
            tvHeader = view.findViewById(R.id.tvHeader);
        }
    }
}
