/*
 * Shows learning maps in a RecyclerView and reserves one extra trailing row for an empty-state
 * view. getItemCount reports the data size plus one, and both getItemViewType and onBindViewHolder
 * treat the last position as that row. Every earlier position binds the MaplistResponse at the
 * same index. setdata replaces the list and rebinds everything, and the trailing row collapses to
 * zero size whenever data holds entries. Tapping a map row opens the map detail route through
 * ARouter, passing the map's id and push id.
 */
package com.example.module_learn.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_learn.R;
import com.example.module_learn.home.bean.MaplistResponse;
import com.jallaza.lib.view.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class LearnMapAdapter extends RecyclerView.Adapter<LearnMapAdapter.VH> {
    Context mContext;

    /**
     * This is the adapter's own backing list. It starts empty, so only the empty-state row shows
     * until setdata is called.
     */
    List<MaplistResponse> data = new ArrayList<>();
    //0 普通item
    //1 empty
    public final static int ITEM = 0;
    /**
     * The view types returned by getItemViewType. onCreateViewHolder checks them to pick the item
     * layout or the common empty layout.
     */
    public final static int EMPTY = 1;

    public LearnMapAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            View itemview = LayoutInflater.from(mContext).inflate(R.layout.learn_map_item, parent, false);
            return new VH(itemview);
        } else {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.common_empty, parent, false);
            return new VH(emptyView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the extra row. With 3 maps, positions 0 to 2 are ITEM and 3
        // is EMPTY; with no maps, position 0 is EMPTY.
        if (position == getItemCount() - 1) {
            return EMPTY;
        }
        return ITEM;
    }

    @Override
    public void onBindViewHolder(VH h, int position) {
        if (position == getItemCount() - 1) {
            dealEmpty(h);
        } else {
            dealItem(h, position);
        }
    }

    private void dealItem(VH h, int position) {

        ImageView image = h.itemView.findViewById(R.id.img);
        TextView title = h.itemView.findViewById(R.id.title);
        TextView level = h.itemView.findViewById(R.id.level);
        TextView count = h.itemView.findViewById(R.id.count);
        TextView total = h.itemView.findViewById(R.id.total);
        RelativeLayout root = h.itemView.findViewById(R.id.root);
        RoundProgressBar progressBar = h.itemView.findViewById(R.id.progressbar);

        // The position is always below data.size() here, because the last position is routed to
        // dealEmpty, so this get stays in bounds.
        MaplistResponse response = data.get(position);

        level.setText(String.format(mContext.getString(R.string.learn_map_level), response.getPhaseCount()));
        count.setText(String.format(mContext.getString(R.string.learn_map_course), response.getCourseCount()));
        title.setText(response.getLearningmapName());
        // The int cast drops any fraction, so a finish rate of 62.9 shows as 62.
        progressBar.setProgress((int) response.getFinishLv());
        int resId;
        // A null or empty fileId falls back to the first map image.
        if (TextUtils.isEmpty(response.getFileId())) {
            resId = R.drawable.learn_map1;
        }else{

            // The values "1" to "5" pick the matching drawable. Any other value also falls back to
            // learn_map1.
            switch (response.getFileId()){
                case "1":
                    resId = R.drawable.learn_map1;
                    break;
                case "2":
                    resId = R.drawable.learn_map2;
                    break;
                case "3":
                    resId = R.drawable.learn_map3;
                    break;
                case "4":
                    resId = R.drawable.learn_map4;
                    break;
                case "5":
                    resId = R.drawable.learn_map5;
                    break;
                default:
                    resId = R.drawable.learn_map1;
                    break;
            }

        }
        image.setImageResource(resId);
        root.setOnClickListener(v -> {
            // Both ids are parsed only when the row is tapped. A non-numeric value throws
            // NumberFormatException at that moment, not during binding.
            ARouter.getInstance().build("/learn/LearnMapDetailActivity")
                    .withLong("my_course_key",Long.parseLong(response.getId()))
                    .withLong("pushId",Long.parseLong(response.getPushId()))
                    .navigation();
        });
    }

    private void dealEmpty(VH h) {

        // When maps exist, the trailing row is hidden and shrunk to 0 by 0 so it takes no space at
        // the end of the list.
        if (!data.isEmpty()) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) h.itemView.getLayoutParams();
            h.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            h.itemView.setLayoutParams(layoutParams);
        } else {
            // The full size is restored here because a recycled empty holder may still carry the
            // zero size from an earlier bind.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) h.itemView.getLayoutParams();
            h.itemView.setVisibility(View.VISIBLE);
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            h.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the trailing empty-state row, so the count is never zero.
        return data.size() + 1;
    }

    /**
     * Clearing first replaces the rows instead of appending to them. addAll copies the elements,
     * so later changes to the caller's list do not reach the adapter. A null list throws.
     */
    public void setdata(List<MaplistResponse>list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds only the root view. dealItem looks up every child view by id on each bind.
     */
    class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }
    }
}
