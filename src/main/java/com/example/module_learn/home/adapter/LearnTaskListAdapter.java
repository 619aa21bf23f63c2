/*
 * RecyclerView adapter for the learning task list that delegates all per-row work to view holders.
 * getItemViewType returns each item's type, and TaskViewHolderFactory builds a matching
 * BaseTaskViewholder, passing along the LearnTaskPresenter. onBindViewHolder then hands the item
 * to doBindToView.
 */
package com.example.module_learn.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_learn.home.bean.LearnPushVO;
import com.example.module_learn.home.learntask.LearnTaskPresenter;
import com.example.module_learn.home.viewholder.BaseTaskViewholder;
import com.example.module_learn.home.viewholder.TaskViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

public class LearnTaskListAdapter extends RecyclerView.Adapter<BaseTaskViewholder> {

    private Context mContext;
    private List<LearnPushVO> mList;
    LearnTaskPresenter presenter;
    public LearnTaskListAdapter(Context mContext ,LearnTaskPresenter presenter) {
        mList=new ArrayList<>();
        this.mContext = mContext;
        this.presenter=presenter;
    }



    /**
     * Clears and refills the owned list, then rebinds every row. A null argument throws inside
     * addAll after the old items have already been cleared.
     */
    public void setmList(List<LearnPushVO> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseTaskViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseTaskViewholder viewHolder= TaskViewHolderFactory.getSeachItemViewHolder(mContext,parent,viewType,presenter);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseTaskViewholder holder, int position) {
        holder.doBindToView(mList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type number doubles as the RecyclerView view type, so items with the same
        // type share recycled holders.
        return mList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
