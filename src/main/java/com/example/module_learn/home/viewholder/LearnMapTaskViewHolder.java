/*
 * Row holder for learning-map pushes: it fills the level and course count through format strings
 * and, on tap, opens the map detail screen with the item id and push id.
 */
package com.example.module_learn.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_learn.R;
import com.example.module_learn.home.bean.LearnPushVO;

public class LearnMapTaskViewHolder extends BaseTaskViewholder {


    public LearnMapTaskViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindTo(LearnPushVO itemsBean) {


        TextView mapLeveltv = itemView.findViewById(R.id.map_level);
        TextView countTv = itemView.findViewById(R.id.map_count);
        TextView typeTv = itemView.findViewById(R.id.typeTv);
        typeTv.setText(R.string.learn_center_push_map);
        // The level and count values go into format templates from resources, so each placeholder
        // must match the type of its getter.
        mapLeveltv.setText(String.format(mContext.getString(R.string.learn_task_map_level), itemsBean.getMapLevel()));
        countTv.setText(String.format(mContext.getString(R.string.learn_task_map_count), itemsBean.getMapCourseCount()));

        // Both ids are parsed when the row is tapped. Either one being null or non-numeric throws
        // NumberFormatException there.
        itemView.setOnClickListener(view -> {
            ARouter.getInstance().build("/learn/LearnMapDetailActivity")
                    .withLong("my_course_key", Long.parseLong(itemsBean.getId()))
                    .withLong("pushId", Long.parseLong(itemsBean.getPushId()))
                    .navigation();
        });

    }

}
