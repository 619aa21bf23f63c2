/*
 * Shows a user's collected thematic items, each with an image, a name and three counts, and opens
 * the thematic detail screen for the tapped entry. The list comes from the constructor and is kept
 * by reference, so addData and refresh change the caller's list too. Changes made to that list
 * from outside need a notify call before the RecyclerView sees them. onBindViewHolder reads the
 * list by position for each row.
 */
package com.example.module_thematic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_thematic.R;
import com.example.module_thematic.bean.CollectItem;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.CountUtil;
import com.jallaza.lib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 收藏-专题收藏-Adapter
 */
public class ThematicCollectAdapter extends RecyclerView.Adapter<ThematicCollectAdapter.ViewHolder>{
    
    /**
     * Set only by the constructor. It must not be null, since every method here dereferences it.
     */
    private ArrayList<CollectItem> mDatas;
    public final static long MAX_LIMIT = 999L;
    public final void addData(List<CollectItem> data) {
        if (data != null) {
            // New rows start at the old size: 2 rows plus 4 new ones announces positions 2 to 5
            // without rebinding rows 0 and 1.
            int oldSize = this.mDatas.size();
            this.mDatas.addAll(data);
            this.notifyItemRangeInserted(oldSize, data.size());
        }
    }

    public final void refresh(List<CollectItem> data) {
        // The list is cleared even when data is null, so refresh(null) empties the caller's list
        // as well.
        this.mDatas.clear();
        if (data != null) {
            this.mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThematicCollectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thematic_collect_item, parent, false);
        return new ThematicCollectAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ThematicCollectAdapter.ViewHolder holder, int position) {
        final CollectItem data = mDatas.get(position);
        GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + data.getFilePath(), holder.ivCollect);
        holder.tvCollect.setText(data.getSpecialName());
        showCount(holder.tvViewCount ,data.getViews());
        showCount(holder.tvPraiseCount ,data.getGreat());
        showCount(holder.tvCollectCount ,data.getCollect());
        // Routes by the source id of the collected entry. parseLong throws NumberFormatException
        // on tap if that id is not a decimal integer.
        holder.llCollect.setOnClickListener(v->{
            ARouter.getInstance().build("/thematic/ThematicDetailActivity")
                    .withLong("thematic_id", Long.parseLong(data.getSourceId()))
                    .navigation();
        });
    }


    private void showCount(TextView textView ,long count) {
        textView.setText(CountUtil.getCount(count));
    }

    /**
     * Keeps the given list itself rather than a copy, so the adapter and the caller share one
     * list.
     */
    public ThematicCollectAdapter(ArrayList<CollectItem> mData) {
        this.mDatas = mData;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llCollect;
        private TextView tvCollect;
        private ImageView ivCollect;
        private TextView tvViewCount;
        private TextView tvPraiseCount;
        private TextView tvCollectCount;

        public ViewHolder(View itemView) {
            super(itemView);
            llCollect = itemView.findViewById(R.id.llCollect);
            ivCollect = itemView.findViewById(R.id.ivCollect);
            tvCollect = itemView.findViewById(R.id.tvCollect);
            tvViewCount = itemView.findViewById(R.id.tvViewCount);
            tvPraiseCount = itemView.findViewById(R.id.tvPraiseCount);
            tvCollectCount = itemView.findViewById(R.id.tvCollectCount);
        }
    }
}
