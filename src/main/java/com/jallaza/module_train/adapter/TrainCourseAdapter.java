/*
 * Renders a training's detail list in a RecyclerView that mixes four row kinds: a header title, a
 * synopsis, lecturer rows and course rows. Each TrainCourseVO carries a type string, and
 * getItemViewType turns it into one of the TYPE_ constants. onCreateViewHolder then inflates the
 * matching layout and holder. onBindViewHolder routes by the holder's view type to a deal method,
 * which reads the matching sub-object from the same list entry. Tapping a course row opens the
 * course detail screen through ARouter, passing the course id as a long.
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
import com.jallaza.module_train.coursedetail.TrainCoursePresenter;
import com.jallaza.module_train.vo.Course;
import com.jallaza.module_train.vo.Header;
import com.jallaza.module_train.vo.Introduction;
import com.jallaza.module_train.vo.TrainCourseVO;
import com.jallaza.module_train.vo.TrainLecturer;

import java.util.ArrayList;

/**
 * @ClassName: TrainCourseAdapter
 * @Description: 培训详情adapter
 */
public class TrainCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * header
     */
    public static final int TYPE_HEADER = 0;

    /**
     * 简介
     */
    public static final int TYPE_SYNOPSIS = 1;

    /**
     * 讲师
     */
    public static final int TYPE_LECTURER = 2;

    /**
     * 课程
     */
    public static final int TYPE_COURSE = 3;
    /**
     * Backing list from the constructor, read by position in every bind. The adapter keeps the
     * caller's list reference rather than a copy, so the caller must keep it non-null and in step
     * with what the adapter has been told.
     */
    private ArrayList<TrainCourseVO> mDatas;
    private TrainCoursePresenter mPresenter;

    @Override
    public int getItemViewType(int position) {
        // An unrecognised or null type string falls through to TYPE_COURSE. The string literal is
        // the receiver of equals, so a null type does not throw.
        String type = mDatas.get(position).getType();
        if ("type_header".equals(type)) {
            return TYPE_HEADER;
        } else if ("type_synopsis".equals(type)) {
            return TYPE_SYNOPSIS;
        } else if ("type_lecturer".equals(type)) {
            return TYPE_LECTURER;
        }
        return TYPE_COURSE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Each view type gets its own layout and holder class. The default branch matches the
        // fallback in getItemViewType, so an unknown type still gets a CourseHolder.
        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_course_header_item, parent, false);
                holder = new HeaderHolder(view);
                break;
            case TYPE_SYNOPSIS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_introduction_item, parent, false);
                holder = new SynopsisHolder(view);
                break;
            case TYPE_LECTURER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_lecturer_item, parent, false);
                holder = new LecturerHolder(view);
                break;
            case TYPE_COURSE:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_course_item, parent, false);
                holder = new CourseHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Switching on the holder's own view type keeps the casts in the deal methods in line with
        // the holder class created for that type.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_HEADER:
                dealHeader(holder, i);
                break;
            case TYPE_SYNOPSIS:
                dealSynopsis(holder, i);
                break;
            case TYPE_LECTURER:
                dealLecturer(holder, i);
                break;
            default:
                dealCourse(holder, i);
                break;
        }

    }

    private void dealHeader(@NonNull RecyclerView.ViewHolder holder, int i) {
        TrainCourseVO trainCourseVO = mDatas.get(i);
        HeaderHolder headerHolder = (HeaderHolder) holder;
        Header header = trainCourseVO.getHeader();
        // When the entry has no header object, the title view is not written at all.
        if (header != null) {
            headerHolder.tvHeader.setText(header.getTitle());
        }
    }

    private void dealSynopsis(@NonNull RecyclerView.ViewHolder holder, int i) {
        TrainCourseVO trainCourseVO = mDatas.get(i);
        SynopsisHolder synopsisHolder = (SynopsisHolder) holder;
        Introduction introduction = trainCourseVO.getIntroduction();
        if (introduction != null) {
            synopsisHolder.tvIntroduction.setText(introduction.getCourseSynopsis());
        }
    }

    private void dealLecturer(@NonNull RecyclerView.ViewHolder holder, int i) {
        TrainCourseVO trainCourseVO = mDatas.get(i);
        LecturerHolder lecturerHolder = (LecturerHolder) holder;
        TrainLecturer trainLecturer = trainCourseVO.getTrainLecturer();
        if (trainLecturer != null) {
            // Name and organisation both come from the same TrainLecturer. Nothing is written when
            // the entry has no lecturer.
            lecturerHolder.tvLecturerName.setText(trainLecturer.getUserName());
            lecturerHolder.tvLecturerOrg.setText(trainLecturer.getOrgName());
        }
    }

    private void dealCourse(@NonNull RecyclerView.ViewHolder holder, int i) {
        TrainCourseVO trainCourseVO = mDatas.get(i);
        CourseHolder courseHolder = (CourseHolder) holder;
        Course courseData = trainCourseVO.getCourse();
        if (courseData != null) {
            courseHolder.tvCourseName.setText(courseData.getDataName());
            // The click listener is attached only when course data is present. The course id is
            // held as a string and parsed on each tap, so it must be a decimal number that fits in
            // a long; otherwise Long.parseLong throws NumberFormatException. The target screen
            // receives it under the key course_id_key.
            courseHolder.rlTrainCourse.setOnClickListener(v ->
                    ARouter.getInstance()
                            .build("/course/CourseDetailActivity")
                            .withLong("course_id_key", Long.parseLong(courseData.getCourseId()))
                            .navigation()
            );
        }
    }

    /**
     * Both arguments are stored as given. The list must not be null, because getItemCount and
     * every bind dereference it.
     */
    public TrainCourseAdapter(ArrayList<TrainCourseVO> mDatas, TrainCoursePresenter mPresenter) {
        this.mDatas = mDatas;
        this.mPresenter = mPresenter;
    }

    /**
     * Holder for the header row, caching the title view looked up once at creation.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView tvHeader;

        public HeaderHolder(View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tvHeader);
        }
    }

    public static class SynopsisHolder extends RecyclerView.ViewHolder {
        private TextView tvIntroduction;

        public SynopsisHolder(View itemView) {
            super(itemView);
            tvIntroduction = itemView.findViewById(R.id.tvIntroduction);
        }
    }


    public static class LecturerHolder extends RecyclerView.ViewHolder {
        private ImageView ivLecturer;
        private TextView tvLecturerName;
        private TextView tvLecturerOrg;

        public LecturerHolder(View itemView) {
            super(itemView);
            ivLecturer = itemView.findViewById(R.id.ivLecturer);
            tvLecturerName = itemView.findViewById(R.id.tvLecturerName);
            tvLecturerOrg = itemView.findViewById(R.id.tvLecturerOrg);
        }
    }


    /**
     * Holder for course rows: rlTrainCourse is the clickable container, and tvCourseName shows the
     * course name.
     */
    public static class CourseHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlTrainCourse;
        private TextView tvCourseName;

        public CourseHolder(View itemView) {
            super(itemView);
            rlTrainCourse = itemView.findViewById(R.id.rlTrainCourse);
            tvCourseName = itemView.findViewById(R.id.tvCourseName);
        }
    }
}
