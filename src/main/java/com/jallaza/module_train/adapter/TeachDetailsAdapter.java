/*
 * Builds the comment details screen as one mixed list. Each CommentDetails.Evaluation carries its
 * own view type, which picks one of five layouts and holders. The header row is filled from a
 * separately supplied TeachBean.ItemsBean, while title and rating rows are filled from the
 * evaluation at their position; spacer and bottom rows bind nothing. refresh replaces the
 * evaluations, and detailsRefresh swaps the header data and redraws position 0, so the header
 * evaluation is expected to be first in the list.
 */
package com.jallaza.module_train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_train.R;
import com.jallaza.module_train.bean.CommentDetails;
import com.jallaza.module_train.bean.TeachBean;

import java.util.ArrayList;
import java.util.List;

public class TeachDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CommentDetails.Evaluation> items=new ArrayList<>();
    Context mContext;
    /**
     * These codes must match the values returned by Evaluation.getType, because getItemViewType
     * passes those values straight to onCreateViewHolder.
     */
    public static final int CONTENT_TYPE = 0;
    public static final int TITLE_TYPE = 1;
    public static final int HEAD_TYPE = 2;
    public static final int AIR_TYPE = 3;
    public static final int BOTTOM_TYPE = 4;

    String course_name;
    /**
     * Header data. It stays null until detailsRefresh is called, and while it is null headComment
     * leaves the header views as inflated.
     */
    TeachBean.ItemsBean itemsBean;

    public TeachDetailsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type inflates its own layout; a type outside 0 to 4 matches no case and reaches the
        // final return.
        switch (viewType) {
            case CONTENT_TYPE:
                View inflate = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.train_details_item, parent, false);
                return new DetailsHolder(inflate);
            case TITLE_TYPE:
                View inflate1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.train_synopsis_item, parent, false);
                return new SynopsisHolder(inflate1);
            case HEAD_TYPE:
                View inflate2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.train_detail_header_item, parent, false);
                return new HeaderHolder(inflate2);
            case AIR_TYPE:
                View inflate3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.train_air_item, parent, false);
                return new AirHolder(inflate3);
            case BOTTOM_TYPE:
                View inflate4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.train_dottom_item, parent, false);
                return new BottomHolder(inflate4);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's own type, so each cast below matches the holder that
        // onCreateViewHolder created for that type.
        if (holder.getItemViewType() == HEAD_TYPE) {
            headComment((HeaderHolder) holder, position);
        } else if (holder.getItemViewType() == TITLE_TYPE) {
            titleComment((SynopsisHolder) holder, position);
        } else if (holder.getItemViewType() == CONTENT_TYPE) {
            contentComment((DetailsHolder) holder, position);
        } else if (holder.getItemViewType() == AIR_TYPE) {
            airComment(holder);
        } else if (holder.getItemViewType() == BOTTOM_TYPE) {
            bottomComment(holder);
        }
    }

    private void headComment(HeaderHolder holder, int position) {
        if (itemsBean != null) {

            String trainName=itemsBean.getTrainName();
            String headMasterName=itemsBean.getHeadMasterName();
            long startDate=itemsBean.getStartDate();
            long endDate=itemsBean.getEndDate();
            // Concatenating with an empty string turns the sign-up count into text; e.g. 12
            // becomes "12".
            String signcount = itemsBean.getSigncount()+"";
            String courseName = itemsBean.getCourseName();
            String hours = itemsBean.getHours();
            int degreeCount = itemsBean.getDegreeCount();//degreeCount:满意度
            // Title and prompt are filled from format strings, with the train name wrapped in
            // double quotes (Safety gives "Safety"). An empty field leaves its views unchanged.
            if (!TextUtils.isEmpty(trainName)){
                holder.tvTitle.setText(String.format(mContext.getString(R.string.train_comment_title),"\""+trainName+"\""));
                holder.tvHeadTrainName.setText(trainName);
            }
            if (!TextUtils.isEmpty(headMasterName)){
                holder.tvPrompt.setText(String.format(mContext.getString(R.string.train_comment_prompt),headMasterName));
                holder.tvHeadTeacherName.setText(headMasterName);
            }

            //设置课程名称
            if (!TextUtils.isEmpty(courseName)){
                holder.tvCourseNameTip.setText(courseName);
            }
            holder.tvCourseRegistrationTip.setText(signcount);
            holder.tvStartTime.setText(TeachAdapter.getTime(startDate));
            holder.tvEndTime.setText(TeachAdapter.getTime(endDate));

            // Missing hours are shown as 0 with the same unit suffix; "8" is shown as 8 followed
            // by the suffix.
            if (!TextUtils.isEmpty(hours)){
                holder.tvTeachingHoursNameTip.setText(hours+"小时");
            }else {
                holder.tvTeachingHoursNameTip.setText("0小时");
            }
            // The degree count is shown as a percentage, so 85 prints 85%.
            holder.tvCourseSatisfactionNameTip.setText(degreeCount+"%");

        }
    }

    private void titleComment(SynopsisHolder holder, int position) {
        // Title rows show the title of the evaluation at this position.
        holder.tvTitleName.setText(items.get(position).getTitle());
    }

    private void contentComment(DetailsHolder holder, int position) {
        holder.rbCourse.setRating(items.get(position).getScore());
        // Indicator mode makes the rating bar display-only, so the shown score cannot be changed
        // by touch.
        holder.rbCourse.setIsIndicator(true);
        // Posted so it runs after layout, when the rating bar has a measured width; read during
        // bind, getWidth can return 0. The mub container is then resized to exactly that width.
        // Its layout params must be RelativeLayout ones for the cast to hold.
        holder.rbCourse.post(new Runnable() {
            @Override
            public void run() {
                int ratingWidth = holder.rbCourse.getWidth();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mub.getLayoutParams();
                layoutParams.width = ratingWidth;
                holder.mub.setLayoutParams(layoutParams);

            }
        });

        holder.tvTitle.setText(items.get(position).getQuestion());
    }

    /**
     * Spacer rows have no data to bind.
     */
    private void airComment(RecyclerView.ViewHolder holder) {

    }

    /**
     * Bottom rows are static, so nothing is bound.
     */
    private void bottomComment(RecyclerView.ViewHolder holder) {

    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the data, so the order of evaluations in the list decides the
        // screen layout.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Stores the new header data and redraws only position 0, where the header row is expected to
     * be.
     */
    public void detailsRefresh(TeachBean.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
        notifyItemChanged(0);
    }

    // 刷新数据
    public final void refresh(List<CommentDetails.Evaluation> items) {
        // Null is ignored; otherwise the list is replaced and every row is rebound.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the rating bar, the question text and the mub container, whose width is matched to the
     * rating bar after layout.
     */
    public static class DetailsHolder extends RecyclerView.ViewHolder {
        private RatingBar rbCourse;
        private TextView tvTitle;
        private LinearLayout mub;

        public DetailsHolder(View view) {
            super(view);
            rbCourse = view.findViewById(R.id.rbCourse);
            tvTitle = view.findViewById(R.id.tvTitle);
            mub = view.findViewById(R.id.mub);
        }
    }


    public static class SynopsisHolder extends RecyclerView.ViewHolder {

        TextView tvTitleName;

        public SynopsisHolder(View view) {
            super(view);
            tvTitleName = view.findViewById(R.id.tvTitleName);
        }
    }


    /**
     * Caches every header text view that headComment fills.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvPrompt;
        TextView tvHeadTrainName;
        TextView tvHeadTeacherName;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvCourseNameTip;
        TextView tvCourseRegistrationTip;
        TextView tvCourseSatisfactionNameTip;
        TextView tvTeachingHoursNameTip;

        public HeaderHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPrompt = view.findViewById(R.id.tv_prompt);
            tvHeadTrainName = view.findViewById(R.id.tvHeadTrainName);
            tvHeadTeacherName = view.findViewById(R.id.tvHeadTeacherName);
            tvStartTime = view.findViewById(R.id.tvStartTime);
            tvEndTime = view.findViewById(R.id.tvEndTime);
            tvCourseNameTip = view.findViewById(R.id.tvCourseNameTip);
            tvCourseRegistrationTip = view.findViewById(R.id.tvCourseRegistrationTip);
            tvCourseSatisfactionNameTip = view.findViewById(R.id.tvCourseSatisfactionNameTip);
            tvTeachingHoursNameTip = view.findViewById(R.id.tvTeachingHoursNameTip);
        }
    }


    /**
     * Spacer holder with no view references.
     */
    public static class AirHolder extends RecyclerView.ViewHolder {
        public AirHolder(View view) {
            super(view);
        }
    }


    /**
     * Bottom holder with no view references.
     */
    public static class BottomHolder extends RecyclerView.ViewHolder {
        public BottomHolder(View view) {
            super(view);
        }
    }

}
