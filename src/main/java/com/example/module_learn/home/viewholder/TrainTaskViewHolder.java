/*
 * Row holder for training pushes: it fills the training time and location and, on tap, opens the
 * training detail screen with the item id passed as a string.
 */
package com.example.module_learn.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_learn.R;
import com.example.module_learn.home.bean.LearnPushVO;

public class TrainTaskViewHolder extends BaseTaskViewholder {

    public TrainTaskViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindTo(LearnPushVO itemsBean) {

        TextView startTimeTv = itemView.findViewById(R.id.train_time);
        // Despite its name, endTimeTv holds the train_location view and shows the location.
        TextView endTimeTv = itemView.findViewById(R.id.train_location);

        TextView typeTv = itemView.findViewById(R.id.typeTv);
        typeTv.setText(R.string.learn_center_push_train);

        endTimeTv.setText(String.format(mContext.getString(R.string.learn_task_train_location), itemsBean.getTrainLocation()));
        startTimeTv.setText(String.format(mContext.getString(R.string.learn_task_train_time), itemsBean.getTrainTime()));

        // The id is passed as a string without parsing, so unlike the course and map rows, a
        // non-numeric id does not throw on tap.
        itemView.setOnClickListener(view -> ARouter.getInstance().build("/train/TrainDetailActivity").withString("train_id", itemsBean.getId()).navigation());
    }
}
