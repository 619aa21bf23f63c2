/*
 * Shows the user's thematic items followed by one extra trailing row that displays an empty-state
 * image only while the list is empty. getItemCount always adds one for that slot, and
 * getItemViewType marks the slot at index mDatas.size(). onCreateViewHolder inflates a different
 * layout for the slot. onBindViewHolder sends the slot to dealEmpty and real rows to
 * onBindViewHolders. Because the slot's look depends on whether the list is empty, addData also
 * rebinds it after inserting.
 */
package com.example.module_thematic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_thematic.R;
import com.example.module_thematic.bean.CollectItem;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.CountUtil;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的专题列表
 */

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.VH> {
    private static final long MAX_LIMIT = 999L;

    /**
     * View types: ITEM for a data row, EMPTY for the trailing slot.
     */
    public final static int ITEM = 0;
    public final static int EMPTY = 1;
    private ArrayList<CollectItem> mDatas = new ArrayList<>();

    /**
     * New items go in before the trailing slot, which moves down by datas.size() and is bound
     * again, so it hides once there are items. Null adds nothing.
     */
    public final void addData(List<CollectItem> datas) {
        if (datas != null) {
            int oldSize = mDatas.size();
            this.mDatas.addAll(datas);
            this.notifyItemRangeInserted(oldSize, datas.size());
            // With 0 items and 3 added, positions 0 to 2 are inserted and position 3, where the
            // slot now sits, is rebound.
            this.notifyItemChanged(mDatas.size());
        }

    }

    /**
     * refresh(null) leaves only the trailing slot, which then shows the empty state.
     */
    public final void refresh(List<CollectItem> datas) {
        mDatas.clear();
        if (datas != null) {
            this.mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The extra one is the trailing slot, so the count is at least one even with no data.
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mDatas.size()) {
            return EMPTY;
        } else {
            return ITEM;
        }
    }

    /**
     * Only called for positions below mDatas.size(), so get never runs out of range. parseLong on
     * the source id throws NumberFormatException on tap if that id is not a decimal integer.
     */
    public void onBindViewHolders(@NonNull final ViewHolder holder, int position) {
        final CollectItem data = mDatas.get(position);
        GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + data.getFilePath(), holder.ivThematic);
        holder.tvThematic.setText(data.getSpecialName());
        showCount(holder.tvViewCount ,data.getViews());
        showCount(holder.tvPraiseCount ,data.getGreat());
        showCount(holder.tvCollectCount ,data.getCollect());
        holder.rlThematic.setOnClickListener(v->{
            ARouter.getInstance().build("/thematic/ThematicDetailActivity")
                    .withLong("thematic_id", Long.parseLong(data.getSourceId()))
                    .navigation();
        });
    }


    private void showCount(TextView textView ,long count) {
        textView.setText(CountUtil.getCount(count));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Data rows get ViewHolder, a subclass of VH, which makes the cast in onBindViewHolder
        // hold. The slot gets a plain VH over the shared empty layout.
        if (viewType == ITEM) {
            View view = inflater.inflate(R.layout.thematic_list_item, parent, false);
            return new ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.common_empty, parent, false);
            return new VH(view);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Uses the same test as getItemViewType, so the holder here always matches the type made
        // in onCreateViewHolder.
        if (position == mDatas.size()) {
            dealEmpty(holder);
        } else {
            onBindViewHolders((ViewHolder) holder, position);
        }

    }

    private void dealEmpty(VH holder) {
        if (mDatas.isEmpty()) {
            // This cast needs the slot's parent to be a RecyclerView. The icon's cast needs its
            // parent in common_empty to be a LinearLayout.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.VISIBLE);
            ImageView view = holder.itemView.findViewById(R.id.empty_default_icon);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // With a screen 2000 pixels high, the icon sits 500 pixels down and the slot is 2000
            // pixels high, filling the view.
            layoutParams.setMargins(0, ScreenUtils.getScreenHeight(view.getContext()) / 4, 0, 0);
            view.setLayoutParams(layoutParams);
            params.height = ScreenUtils.getScreenHeight(holder.itemView.getContext());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // With data present, the slot is hidden and sized 0 by 0 so it takes no space after
            // the last row.
            holder.itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
            holder.itemView.setLayoutParams(params);
        }
    }

    class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * True only for the trailing slot's position, by the same test as getItemViewType.
     */
    public boolean isLecture(int position) {
        return position == mDatas.size();
    }

    public final class ViewHolder extends VH {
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
