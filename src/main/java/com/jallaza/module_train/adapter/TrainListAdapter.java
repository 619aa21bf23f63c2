/*
 * Lists trainings as cards showing a cover image, name, head teacher, date range, status label and
 * participation count. Tapping a card opens the training detail screen through ARouter with the
 * item's id. The adapter owns its item list: updateList either appends a page of results or
 * replaces everything, and sends the matching change notification. Binding takes the label from
 * the current locale and builds the count according to the training type.
 */
package com.jallaza.module_train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * @ClassName: TrainListAdapter
 */
public class TrainListAdapter extends RecyclerView.Adapter<TrainListAdapter.TrainListViewHolder> {
    private Context mContext;
    /**
     * Owned list. It starts empty and changes only through updateList.
     */
    private List<TrainListBean.ItemsBean> items = new ArrayList<>();


    public TrainListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * With isInsert true, the new items are appended and only their range is announced; with 10
     * items held and 5 added, this calls notifyItemRangeInserted(10, 5). Otherwise the list is
     * replaced and the whole data set is reported as changed.
     */
    public void updateList(List<TrainListBean.ItemsBean> addItems, boolean isInsert) {
        if (isInsert) {
            int position = items.size();
            items.addAll(addItems);
            notifyItemRangeInserted(position, addItems.size());
        } else {
            items.clear();
            items.addAll(addItems);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public TrainListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_list_item, parent, false);
        return new TrainListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrainListViewHolder holder, int position) {
        TrainListBean.ItemsBean itemsBean = items.get(position);
        String img = itemsBean.getFilePath();
        String title = itemsBean.getTrainName();
        String teaName = itemsBean.getHeadMasterName();
        String button = itemsBean.getAuditFlagStr();
        String imagUrl = "";
        // An empty or null file path leaves the URL empty instead of producing the bare base URL.
        // The common_train drawable is passed to GlideUtils along with it.
        if (!TextUtils.isEmpty(img)) {
            imagUrl = ConfigConstants.IMAGE_BASE_URL + img;
        }
        GlideUtils.setCenterCropImageView(imagUrl, holder.imageView, R.drawable.common_train);
        // Each text field is cleared when its value is empty, because holders are recycled and
        // would otherwise keep another item's text.
        if (!TextUtils.isEmpty(title)) {
            holder.title.setText(title);
        } else {
            holder.title.setText("");
        }

        if (!TextUtils.isEmpty(teaName)) {
            holder.teacher.setText(mContext.getString(R.string.train_head_teacher_tip).concat(teaName));
        } else {
            holder.teacher.setText("");
        }
        // The label is shown only when the default audit string is present; getLocalName may then
        // swap in the English variant.
        if (!TextUtils.isEmpty(button)) {
            holder.button.setText(getLocalName(itemsBean));
        } else {
            holder.button.setText("");
        }
        holder.time.setText(getTime(itemsBean));

        String count = "";
        // train type 2: quick training, no sign-up count
        if (2 == itemsBean.getTrainType()) {
            count = mContext.getString(R.string.train_list_count).concat(mContext.getString(R.string.train_list_count_quick));
        } else {
            int signNbr = itemsBean.getSignNbr();
            int userNbr = itemsBean.getUserNbr();
            int signUp = itemsBean.getSignUp();
            // Example: signNbr 3, userNbr 2 and signUp 5 give submit 5 and total 7, shown as the
            // count prefix followed by 5/7.
            int submit = signNbr + userNbr;
            int total = signUp + userNbr;
            count = mContext.getString(R.string.train_list_count).concat(String.valueOf(submit).concat("/").concat(String.valueOf(total)));
        }
        holder.count.setText(count);
        holder.itemView.setOnClickListener(v ->
                ARouter.getInstance()
                        .build("/train/TrainDetailActivity")
                        .withString("train_id", itemsBean.getId())
                        .navigation()
        );
    }

    /**
     * Returns the English audit text only when the app locale string begins with the English
     * language code and that text is non-empty. Otherwise it returns the default audit text.
     */
    String getLocalName(TrainListBean.ItemsBean item) {
        String auditFlagStrEn = item.getAuditFlagStrEn();
        if (Global.getsLocale().toString().startsWith(Locale.ENGLISH.toString()) && auditFlagStrEn != null && !auditFlagStrEn.isEmpty()) {
            return auditFlagStrEn;
        }
        return item.getAuditFlagStr();
    }

    /**
     * Both dates are taken as epoch millisecond values, formatted as yyyy-MM-dd and joined with a
     * spaced dash. A null item gives an empty string. A new formatter is built on each call.
     */
    private String getTime(TrainListBean.ItemsBean itemsBean) {
        String time = "";
        if (itemsBean != null) {
            long startDate = itemsBean.getStartDate();
            long endDate = itemsBean.getEndDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String start = sdf.format(startDate);
            String end = sdf.format(endDate);
            time = "".concat(start).concat(" - ").concat(end);
        }
        return time;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TrainListViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView title;
        private TextView teacher;
        private TextView time;
        private TextView count;
        private TextView button;

        public TrainListViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            teacher = itemView.findViewById(R.id.teacher);
            time = itemView.findViewById(R.id.time);
            count = itemView.findViewById(R.id.count);
            button = itemView.findViewById(R.id.button);
        }
    }
}
