/*
 * Displays a list of trainings followed by one extra footer slot. Positions below the data size
 * use train_item_layout, and the last position uses the common empty layout. The footer fills most
 * of the screen with an empty-state image when there is no data, and collapses to zero size
 * otherwise. Each training row loads an image, shows names, a date range and a locale-dependent
 * status, and opens the train detail screen on tap. addData and refresh change the same list the
 * constructor received.
 */
package com.jallaza.module_train.adapter;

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
import com.example.module_train.R;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.module_train.bean.Item;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TrainAdapter extends RecyclerView.Adapter<TrainAdapter.VH> {
    /**
     * The constructor keeps the list passed in rather than a copy, so the caller and the adapter
     * share it.
     */
    private ArrayList<Item> mDatas;
    /**
     * Year/month/day pattern used for both ends of a row's date range.
     */
    private static final String TIME_DATE = "yyyy/MM/dd";

    public TrainAdapter(ArrayList<Item> data) {
        mDatas = data;
    }

    /**
     * Base holder with no view references. It serves the footer directly and is the parent of
     * ViewHolder, so one adapter type covers both kinds of row.
     */
    class VH extends RecyclerView.ViewHolder {
        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is a training row; any other type (getItemViewType returns only 1 otherwise) gets
        // the empty layout.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_item_layout, parent, false);
            return  new ViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_empty, parent, false);
            return new VH(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holders, int position) {
        // The footer is the position equal to the data size, one past the last training.
        if (position == mDatas.size()) {
            dealEmpty(holders);
        } else {
            ViewHolder holder = (ViewHolder) holders;
            onBindViewHolders(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer: 3 trainings give 4 positions, and an empty list gives
        // 1.
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mDatas.size()) {
            return 1;
        } else {
            return 0;
        }

    }

    public class ViewHolder extends VH {
        private RelativeLayout rlTrain;
        private ImageView ivTrain;
        private TextView tvTrainName;
        private TextView tvHeadTeacherName;
        private TextView tvDate;
        private TextView tvStatus;

        private ViewHolder(View view) {
            super(view);
            rlTrain = view.findViewById(R.id.rlTrain);
            ivTrain = view.findViewById(R.id.ivTrain);
            tvTrainName = view.findViewById(R.id.tvTrainName);
            tvHeadTeacherName = view.findViewById(R.id.tvHeadTeacherName);
            tvDate = view.findViewById(R.id.tvDate);
            tvStatus = view.findViewById(R.id.tvStatus);
        }
    }

    public void onBindViewHolders(ViewHolder holder, int position) {
        Item data = mDatas.get(position);
        data.getFilePath();
        // The stored file path is appended to the image base URL, with common_train as the
        // placeholder image.
        GlideUtils.setCenterCropImageView(ConfigConstants.IMAGE_BASE_URL + data.getFilePath(), holder.ivTrain, R.drawable.common_train);
        holder.tvTrainName.setText(data.getTrainName());
        holder.tvHeadTeacherName.setText(data.getHeadMasterName());
        // One formatter serves both ends, so the text reads start - end in yyyy/MM/dd form.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
        String time = sdf.format(new Date(data.getStartDate())) + " - " + sdf.format(new Date(data.getEndDate()));
        holder.tvDate.setText(time);
        holder.tvStatus.setText(getLocalName(data));
        // The lambda captures this item, so the route carries the id of the training bound at this
        // position.
        holder.rlTrain.setOnClickListener(v -> ARouter.getInstance().build("/train/TrainDetailActivity")
                .withString("train_id", data.getId())
                .navigation());
    }

    String getLocalName(Item item) {
        String temp = item.getAuditFlagStrEn();
        String result;
        // The English status is used only when the app locale string starts with the English
        // language code and the English text is non-empty. Otherwise the default status is
        // returned, even if it is null.
        if (Global.getsLocale().toString().startsWith(Locale.ENGLISH.toString()) && temp != null && !temp.isEmpty()) {
            result = temp;
        } else {
            result = item.getAuditFlagStr();
        }
        return result;
    }

    private void dealEmpty(VH holders) {
        if (mDatas.isEmpty()) {
            // With no data, the footer is made visible at full screen height and the icon is
            // pushed down by a quarter of the screen height, e.g. 480 px on a 1920 px screen.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holders.itemView.getLayoutParams();
            holders.itemView.setVisibility(View.VISIBLE);
            ImageView ivEmpty = holders.itemView.findViewById(R.id.empty_default_icon);
            LinearLayout.LayoutParams layoutParamsImg = (LinearLayout.LayoutParams) ivEmpty.getLayoutParams();
            layoutParamsImg.setMargins(0, ScreenUtils.getScreenHeight(ivEmpty.getContext()) / 4, 0, 0);
            ivEmpty.setLayoutParams(layoutParamsImg);
            layoutParams.height = ScreenUtils.getScreenHeight(holders.itemView.getContext());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holders.itemView.setLayoutParams(layoutParams);
        } else {
            // With data present, the footer is hidden and sized 0 by 0 so it takes no space in the
            // list.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holders.itemView.getLayoutParams();
            holders.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            holders.itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * New rows are inserted starting at the old size. The trailing empty slot moves down past
     * them and is bound again, so it hides once there are rows.
     */
    public final void addData(List<Item> trainList) {
        if (trainList != null) {
            int len = mDatas.size();
            mDatas.addAll(trainList);
            notifyItemRangeInserted(len, trainList.size());
            notifyItemChanged(mDatas.size());
        }
    }

    public final void refresh(List<Item> trainList) {
        // Null clears the list here, so the footer then shows the empty state.
        if (trainList != null) {
            mDatas.clear();
            mDatas.addAll(trainList);
            notifyDataSetChanged();
        } else {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }
}
