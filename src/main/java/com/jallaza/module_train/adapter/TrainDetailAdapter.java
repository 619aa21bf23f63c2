/*
 * Shows the courses of one training as uniform rows, each with a cover image, course name and
 * lecturer name taken from a TrainDetailVO. Tapping a row opens the courseware detail screen
 * through ARouter, passing the course id, the training id and a fixed type of 1.
 */
package com.jallaza.module_train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_train.R;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.module_train.vo.TrainDetailVO;

import java.util.ArrayList;

public class TrainDetailAdapter extends RecyclerView.Adapter<TrainDetailAdapter.ViewHolder> {
    private ArrayList<TrainDetailVO> mDatas;

    @NonNull
    @Override
    public TrainDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.train_detail_course_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TrainDetailAdapter.ViewHolder viewHolder, int viewType) {
        // Despite its name, the viewType argument is the adapter position that RecyclerView passes
        // to onBindViewHolder, so it indexes mDatas directly.
        TrainDetailVO TrainDetailVO = mDatas.get(viewType);
        // The image URL is the configured base URL followed directly by the item's file path, with
        // no separator added and no empty check.
        GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + TrainDetailVO.getFilePath(), viewHolder.ivTrainCourse);
        viewHolder.tvTrainCourseName.setText(TrainDetailVO.getCourseName());
        viewHolder.tvCourseTeacherName.setText(TrainDetailVO.getLecturerName());

        // The lambda captures this row's TrainDetailVO, and the listener is replaced on every
        // bind. A recycled row therefore navigates with the item it currently shows.
        viewHolder.rlTrainCourse.setOnClickListener(v ->
                ARouter.getInstance()
                        .build("/course/CoursewareDetailActivity")
                        .withString("id", TrainDetailVO.getCourseId())
                        .withString("TrainId", TrainDetailVO.getTrainId())
                        .withInt("type", 1)
                        .navigation()
        );

    }


    /**
     * The list is kept by reference and must not be null.
     */
    public TrainDetailAdapter(ArrayList<TrainDetailVO> mDatas) {
        this.mDatas = mDatas;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlTrainCourse;
        private ImageView ivTrainCourse;
        private TextView tvTrainCourseName;
        private TextView tvCourseTeacherName;

        private ViewHolder(View itemView) {
            super(itemView);
            rlTrainCourse = itemView.findViewById(R.id.rlTrainCourse);
            ivTrainCourse = itemView.findViewById(R.id.ivTrainCourse);
            tvTrainCourseName = itemView.findViewById(R.id.tvTrainCourseName);
            tvCourseTeacherName = itemView.findViewById(R.id.tvCourseTeacherName);
        }
    }
}
