/*
 * Shows courseware entries from a list supplied by the caller, which addData extends and refresh
 * replaces, each followed by a matching notify call. Each row loads a cover image, the course
 * name, a formatted lecturer count and the lecturer name. Taps route through ARouter to the
 * courseware detail screen with the course id.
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
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.module_course.bean.CoursewareBean;

import java.util.List;

public class CoursewareAdapter extends RecyclerView.Adapter<CoursewareAdapter.ViewHolder> {
    /**
     * The caller's own list object is kept and changed in place, so it must be mutable and the
     * caller sees every append and clear.
     */
    private List<CoursewareBean.ItemsBean> mDatas; //由调用方传入的数据

    public CoursewareAdapter(List<CoursewareBean.ItemsBean> mDatas) {
        this.mDatas = mDatas;
    }

    public void addData(List<CoursewareBean.ItemsBean> list) {
        // A null list is ignored. With 8 rows and 4 new ones, rows 8 to 11 are announced as
        // inserted.
        if (list != null) {
            int lastPosition = mDatas.size();
            mDatas.addAll(list);
            notifyItemRangeInserted(lastPosition, list.size());
        }
    }

    public void refresh(List<CoursewareBean.ItemsBean> list) {
        mDatas.clear();

        // Passing null clears the list and leaves the adapter empty.
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /*
    这个方法用于创建ViewHolder实例
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建view实例，将course_ware_item布局加载进来
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_ware_item, parent, false);
        return new ViewHolder(view);
    }

    /*
    用于对RecyclerView子项进行赋值，会在每个子项被滚动到屏幕内时执行，这里可以通过position参数得到当前子项的实例
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CoursewareBean.ItemsBean data = mDatas.get(position);
        // A path that is already an http URL is loaded as is; any other path is prefixed with the
        // image base URL.
        if (UrlUtil.isHttpUrl(data.getFilePath())) {
            GlideUtils.setImageView(data.getFilePath(), holder.ivCourseware);
        } else {
            GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + data.getFilePath(), holder.ivCourseware);
        }
        holder.tvCourseware.setText(data.getCourseName());

        int count = data.getLecturerNo();
        // The lecturer number is substituted into the course_ware_lecturer_count string resource.
        String text = String.format(holder.itemView.getResources().getString(R.string.course_ware_lecturer_count), count);
        holder.tvCourseCount.setText(text);

        holder.tvCourseLecturer.setText(data.getLecturerName());

        // Only the rlCourseware layout reacts to taps, not the whole item view.
        holder.rlCourseware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The route path and the "id" key must match what the detail screen reads; the
                // course id is captured from this bind.
                ARouter.getInstance().build("/course/CoursewareDetailActivity")
                        .withString("id", data.getCourseId())
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /*
    定义一个ViewHolder继承自RecyclerView.ViewHolder，这里定义了内部类，当有新的子项出现时，创建一个ViewHolder实例
     */
    static class ViewHolder extends RecyclerView.ViewHolder { //绑定控件
        private RelativeLayout rlCourseware;
        private ImageView ivCourseware;
        private TextView tvCourseware;
        private TextView tvCourseCount;
        private TextView tvCourseLecturer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlCourseware = itemView.findViewById(R.id.rlCourseware);
            ivCourseware = itemView.findViewById(R.id.ivCourseware);
            tvCourseware = itemView.findViewById(R.id.tvCourseware);
            tvCourseCount = itemView.findViewById(R.id.tvCourseCount);
            tvCourseLecturer = itemView.findViewById(R.id.tvCourseLecturer);
        }
    }

}
