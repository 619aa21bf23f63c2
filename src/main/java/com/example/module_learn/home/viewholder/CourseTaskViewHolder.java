/*
 * Row holder for course pushes: it sets the type label and, on tap, opens the course detail screen
 * through ARouter with the course id as a long.
 */
package com.example.module_learn.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_learn.R;
import com.example.module_learn.home.bean.LearnPushVO;

public class CourseTaskViewHolder extends BaseTaskViewholder {

    public CourseTaskViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindTo(LearnPushVO itemsBean) {

        TextView typeTv = itemView.findViewById(R.id.typeTv);
        typeTv.setText(R.string.learn_center_push_course);
        itemView.setOnClickListener(view -> {
            String courseId = itemsBean.getCourseId();
            // The id is parsed at click time, not at bind time, so a null or non-numeric courseId
            // throws NumberFormatException only when the row is tapped.
            ARouter.getInstance().build("/course/CourseDetailActivity").withLong("course_id_key", Long.parseLong(courseId)).navigation();
        });

    }
}
