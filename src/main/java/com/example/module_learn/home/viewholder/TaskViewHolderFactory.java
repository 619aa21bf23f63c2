/*
 * Inflates the row layout for a task type code and wraps it in the matching holder. The codes are
 * 1 for exam, 2 for course, 3 for train and 4 for learning map, the same numbering
 * BaseTaskViewholder uses to pick images. An adapter would call this when creating a view holder
 * and then call doBindToView on the result.
 */
package com.example.module_learn.home.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.module_learn.R;
import com.example.module_learn.home.learntask.LearnTaskPresenter;

public class TaskViewHolderFactory {
    public static BaseTaskViewholder getSeachItemViewHolder(Context mContext, ViewGroup parent, int type, LearnTaskPresenter presenter) {
        BaseTaskViewholder baseSearchItemViewHolder;
        View view;
        switch (type) {
            case 1:
                // attachToRoot is false because RecyclerView attaches the row view itself, while
                // parent still supplies the layout params.
                view = LayoutInflater.from(mContext).inflate(R.layout.learn_tasklist_exam_item, parent, false);
                // Only the exam holder receives the presenter, since only exam clicks query the
                // exam status.
                baseSearchItemViewHolder = new ExamTaskViewHolder(mContext, view, presenter);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.learn_tasklist_course_item, parent, false);
                baseSearchItemViewHolder = new CourseTaskViewHolder(mContext, view);
                break;
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.learn_tasklist_train_item, parent, false);
                baseSearchItemViewHolder = new TrainTaskViewHolder(mContext, view);
                break;
            case 4:
                view = LayoutInflater.from(mContext).inflate(R.layout.learn_tasklist_map_item, parent, false);
                baseSearchItemViewHolder = new LearnMapTaskViewHolder(mContext, view);
                break;

            default:
                // Any code outside 1 to 4 throws an IllegalStateException with no message, so
                // adapter view types must stay in that range.
                throw new IllegalStateException();
        }

        return baseSearchItemViewHolder;
    }
}
