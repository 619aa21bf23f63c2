/*
 * Shows a list of thematic items, each as an image, a name and three counts, and opens the detail
 * screen for an item when its row is tapped. The adapter owns its list. addData appends and
 * announces only the new range, while refresh replaces everything and redraws all rows.
 * onBindViewHolder reads that list by position, so every change to it must go through these two
 * methods to keep the RecyclerView in step.
 */
package com.example.module_thematic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_thematic.R;
import com.example.module_thematic.bean.ThematicItem;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.CountUtil;
import com.jallaza.lib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 专题列表
 */

public class ThematicAdapter extends RecyclerView.Adapter<ThematicAdapter.ViewHolder> {
    private static final long MAX_LIMIT = 999L;
    /**
     * Owned by the adapter and never null; getItemCount and onBindViewHolder read it by position.
     */
    private ArrayList<ThematicItem> mDatas = new ArrayList<>();

    public final void addData(List<ThematicItem> datas) {
        if (datas != null) {
            // The size before appending is the first new index. With 5 rows and 3 new ones,
            // positions 5 to 7 are announced and rows 0 to 4 are not rebound. An empty list
            // announces a range of zero.
            int oldSize = mDatas.size();
            this.mDatas.addAll(datas);
            this.notifyItemRangeInserted(oldSize, datas.size());
        }

    }

    public final void refresh(List<ThematicItem> datas) {
        // The list is cleared before the null check, so refresh(null) leaves it empty. The whole
        // set is redrawn because the old positions no longer match.
        mDatas.clear();
        if (datas != null) {
            this.mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThematicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thematic_list_item, parent, false);
        return new ThematicAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ThematicAdapter.ViewHolder holder, int position) {
        final ThematicItem data = mDatas.get(position);
        GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + data.getFilePath(), holder.ivThematic);
        holder.tvThematic.setText(data.getSpecialName());
        showCount(holder.tvViewCount ,data.getViews());
        showCount(holder.tvPraiseCount ,data.getGreat());
        showCount(holder.tvCollectCount ,data.getCollect());
        // Long.parseLong throws NumberFormatException on tap if the id is not a decimal integer.
        holder.rlThematic.setOnClickListener(v->{
            ARouter.getInstance().build("/thematic/ThematicDetailActivity")
                    .withLong("thematic_id", Long.parseLong(data.getId()))
                    .navigation();
        });
    }


    private void showCount(TextView textView ,long count) {
        textView.setText(CountUtil.getCount(count));
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlThematic;
        private TextView tvThematic;
        private ImageView ivThematic;
        private TextView tvViewCount;
        private TextView tvPraiseCount;
        private TextView tvCollectCount;

        public ViewHolder(View itemView) {
            super(itemView);
            rlThematic = itemView.findViewById(R.id.rlThematic);
            ivThematic = itemView.findViewById(R.id.ivThematic);
            tvThematic = itemView.findViewById(R.id.tvThematic);
            tvViewCount = itemView.findViewById(R.id.tvViewCount);
            tvPraiseCount = itemView.findViewById(R.id.tvPraiseCount);
            tvCollectCount = itemView.findViewById(R.id.tvCollectCount);
        }
    }
}
