/*
 * Shows a list of teaching-training entries. Each row fills its text views from a
 * TeachBean.ItemsBean and hosts a nested course list driven by TeachClassAdapter. Rows come only
 * from addData, which appends, or refresh, which replaces; both ignore null. getTime is static and
 * is also used by TeachDetailsAdapter to format start and end timestamps.
 */
package com.jallaza.module_train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_train.R;
import com.jallaza.module_train.bean.TeachBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TeachAdapter extends RecyclerView.Adapter<TeachAdapter.VH> {
    Context mContext;
    /**
     * Backing list owned by the adapter. It starts empty, so getItemCount is 0 until addData or
     * refresh fills it.
     */
    List<TeachBean.ItemsBean> items=new ArrayList<>();

    public TeachAdapter(Context mContext){
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.train_teach_item, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        TeachBean.ItemsBean itemsBean=items.get(position);
        String trainName=itemsBean.getTrainName();
        String headMasterName=itemsBean.getHeadMasterName();
        long startDate=itemsBean.getStartDate();
        long endDate=itemsBean.getEndDate();
        String trainAddress = itemsBean.getTrainAddress();

        // An empty or null name clears the view's existing text. The same applies to the
        // train name and address below.
        if (!TextUtils.isEmpty(headMasterName)){
            holder.tvHeadTeacherName.setText(headMasterName);
        }else {
            holder.tvHeadTeacherName.setText("");
        }
        if (!TextUtils.isEmpty(trainName)){
            holder.tvTrainName.setText(trainName);
        }else {
            holder.tvTrainName.setText("");
        }
        // Both timestamps go through getTime, so a value of 0 still prints a date (the epoch in
        // the device's time zone) rather than leaving the field empty.
        holder.tvStartTime.setText(getTime(startDate));
        holder.tvEndTime.setText(getTime(endDate));
        if (!TextUtils.isEmpty(trainAddress)){
            holder.tvAddress.setText(trainAddress);
        }else {
            holder.tvAddress.setText("");
        }
        // Only state 0 counts as unfinished. Every other value is shown as finished, with the
        // complete colour.
        if (itemsBean.getState()==0){
            holder.tvTrainState.setText(R.string.train_train_undone);
            holder.tvTrainState.setTextColor(mContext.getResources().getColor(R.color.train_undone));
        }else {
            holder.tvTrainState.setTextColor(mContext.getResources().getColor(R.color.train_complete));
            holder.tvTrainState.setText(R.string.train_list_condition_finished);
        }

        // A new layout manager and a new TeachClassAdapter are created on every bind, because a
        // recycled row may have shown another item's courses. The child adapter also receives the
        // whole item so it can read its degree count.
        holder.rvCourse.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rvCourse.setHasFixedSize(true);
        TeachClassAdapter teachClassAdapter =new TeachClassAdapter(mContext, itemsBean.getCourseFtfConfigList(), itemsBean);
        holder.rvCourse.setAdapter(teachClassAdapter);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
    //时间戳转为时间字符串
    public static String getTime(long time) {
        //定义时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // SimpleDateFormat.format takes the long as a Number and treats it as epoch milliseconds
        // in the default time zone; e.g. 86400000 gives 1970-01-02 00:00 in UTC. A formatter is
        // created on each call, so no instance is shared between calls.
        return sdf.format(time);
    }

    /**
     * Holds the row's view references, looked up once per inflated view so that binding does no
     * findViewById.
     */
    class VH extends RecyclerView.ViewHolder {

       private TextView tvTrainName;
       private TextView tvHeadTeacherName;
       private TextView tvStartTime;
       private TextView tvEndTime;
       private TextView tvAddress;
       private TextView tvTrainState;
       private RecyclerView rvCourse;
       private View dividingLine;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvTrainName = itemView.findViewById(R.id.tvTrainName);
            tvHeadTeacherName = itemView.findViewById(R.id.tvHeadTeacherName);
            tvStartTime = itemView.findViewById(R.id.tvStartTime);
            tvEndTime = itemView.findViewById(R.id.tvEndTime);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvTrainState = itemView.findViewById(R.id.tvTrainState);
            rvCourse = itemView.findViewById(R.id.rvCourse);
            dividingLine = itemView.findViewById(R.id.dividing_line);
        }
    }

    /**
     * Appends after the current last row and notifies only the inserted range; e.g. 5 existing
     * rows plus 3 new ones notify positions 5 to 7.
     */
    public final void addData(List<TeachBean.ItemsBean> itemsBeans) {
        if (itemsBeans != null) {
            int len = items.size();
            items.addAll(itemsBeans);
            notifyItemRangeInserted(len, itemsBeans.size());
        }
    }

    // 刷新数据
    public final void refresh(List<TeachBean.ItemsBean> itemsBeans) {
        // Null leaves the current rows untouched, while an empty list clears them. The whole list
        // is redrawn because any position may have changed.
        if (itemsBeans != null) {
            items.clear();
            items.addAll(itemsBeans);
            notifyDataSetChanged();
        }
    }
}
