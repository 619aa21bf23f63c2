/*
 * Lists training items in a RecyclerView. updateList either appends a page of items or replaces
 * the whole list, notifying the view in the matching way. Binding fills each row's cover image,
 * title, head-teacher line, locale-dependent status label and date range. A tap opens the training
 * detail page through the router with the item's id and course type 1.
 */
package com.jallaza.module_train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_train.R;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.module_train.bean.TrainListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HeadTeacherAdapter extends RecyclerView.Adapter<HeadTeacherAdapter.TrainListViewHolder> {
    private Context mContext;
    /**
     * The adapter's own list; updateList copies items into it rather than keeping the caller's
     * list.
     */
    private List<TrainListBean.ItemsBean> items = new ArrayList<>();

    public HeadTeacherAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * When loadMore is true with 10 rows shown and 5 new items, the rows are appended and
     * notifyItemRangeInserted(10, 5) animates only those; otherwise the list is cleared and fully
     * refreshed.
     */
    public void updateList(List<TrainListBean.ItemsBean> items, boolean loadMore) {
        if (loadMore) {
            int start = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(start, items.size());
        } else {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public TrainListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .train_head_teacher_item, parent, false);
        TrainListViewHolder viewHolder = new TrainListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TrainListViewHolder holder, int position) {
        TrainListBean.ItemsBean bean = items.get(position);
        String mainPath = bean.getFilePath();
        String trainName = bean.getTrainName();
        String headMasterName = bean.getHeadMasterName();
        String auditName = bean.getAuditFlagStr();

        // With no file path the image helper gets an empty string instead of the bare base URL,
        // along with the common_train drawable.
        String imgUrl = "";
        if (!TextUtils.isEmpty(mainPath)) {
            imgUrl = ConfigConstants.IMAGE_BASE_URL + mainPath;
        }
        GlideUtils.setCenterCropImageView(imgUrl, holder.imageView, R.drawable.common_train);
        // Every field is set in both branches because holders are recycled, and clearing stops
        // text from a previous item from showing on this row.
        if (!TextUtils.isEmpty(trainName)) {
            holder.title.setText(trainName);
        } else {
            holder.title.setText("");
        }
        if (!TextUtils.isEmpty(headMasterName)) {
            holder.teacher.setText(mContext.getString(R.string.train_head_teacher_tip).concat(headMasterName));
        } else {
            holder.teacher.setText("");
        }
        // The Chinese status string decides whether a label is shown, but the text comes from
        // getLocalName, which may choose the English one.
        if (!TextUtils.isEmpty(auditName)) {
            holder.button.setText(getLocalName(bean));
        } else {
            holder.button.setText("");
        }
        holder.time.setText(getTime(bean));

        holder.itemView.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/train/TrainDetailActivity")
                    .withString("train_id", bean.getId())
                    .withInt("course_type", 1)
                    .navigation();
        });
    }

    /**
     * For example, a locale of "en_US" starts with "en", so a non-empty English status is
     * returned; an empty English status, or any non-English locale, falls back to the Chinese
     * status.
     */
    String getLocalName(TrainListBean.ItemsBean bean) {
        if (Global.getsLocale().toString().startsWith(Locale.ENGLISH.toString())) {
            String auditFlagStrEn = bean.getAuditFlagStrEn();
            if (auditFlagStrEn != null && !auditFlagStrEn.isEmpty()) {
                return auditFlagStrEn;
            } else {
                return bean.getAuditFlagStr();
            }
        }
        return bean.getAuditFlagStr();
    }

    /**
     * Formats the start and end timestamps as "yyyy-MM-dd - yyyy-MM-dd" in the device's default
     * time zone; a null bean gives an empty string.
     */
    private String getTime(TrainListBean.ItemsBean bean) {
        String time = "";
        if (bean != null) {
            long startDate = bean.getStartDate();
            long endDate = bean.getEndDate();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            String start = sdf.format(startDate);
            String end = sdf.format(endDate);

            time = time.concat(start)
                    .concat(" - ")
                    .concat(end);
        }

        return time;
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up each row's views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class TrainListViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView title;
        private TextView teacher;
        private TextView time;
        private TextView button;

        public TrainListViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            teacher = itemView.findViewById(R.id.teacher);
            time = itemView.findViewById(R.id.time);
            button = itemView.findViewById(R.id.button);
        }
    }

}
