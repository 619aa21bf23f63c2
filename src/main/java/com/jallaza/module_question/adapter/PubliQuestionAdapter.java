/*
 * Lists PublicItem entries as unfinished questions, using question_item_layout and a single holder
 * type for every row. addData appends a page and refresh replaces the contents; both work on the
 * list handed to the constructor. A tap gathers the tenant id, the item id, the encoded user name
 * and the mobile number from CommonHelper and the item. It passes them, with
 * ConfigConstants.getPublicQuestion() and the activity, to CommonWebRout.JumpWebWithTicket.
 */
package com.jallaza.module_question.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_question.R;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.module_question.bean.PublicItem;
import com.jallaza.module_question.publicq.PublicQuestionPresenter;
import com.jallaza.service.service.CommonWebRout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 待填写公共问卷
 *
 */
public class PubliQuestionAdapter extends RecyclerView.Adapter<PubliQuestionAdapter.ViewHolder> {
    private static final String TIME_DATE = "yyyy-MM-dd HH:mm:ss";
    /**
     * This is the caller's list, and addData and refresh write to it in place.
     */
    private ArrayList<PublicItem> mData;
    private PublicQuestionPresenter mPresenter;

    /**
     * A null list is ignored. Otherwise the start index is read before appending; e.g. 20 rows
     * plus 10 new announces positions 20 to 29.
     */
    public final void addData(List<PublicItem> list) {
        if (null != list) {
            int curSize = mData.size();
            mData.addAll(list);
            notifyItemRangeInserted(curSize, list.size());
        }
    }

    /**
     * A null list empties the adapter rather than being ignored, unlike in addData.
     */
    public final void refresh(List<PublicItem> list) {
        if (null != list) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }else{
            mData.clear();
            notifyDataSetChanged();
        }
    }

    private Activity mActivity;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PubliQuestionAdapter.ViewHolder holder, int position) {
        // Entries are used without a null check, so every element of mData must be non-null.
        final PublicItem data = mData.get(position);
        holder.tvQuestionName.setText(data.getPushName());
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
        final Long endDate = data.getEndDate();
        final String timeLimit;
        // No end date shows the no-time-limit string. Otherwise the millis are printed with
        // TIME_DATE in the device's default time zone.
        if(endDate == null){
            timeLimit = holder.itemView.getResources().getString(R.string.question_no_time_limit);
        }else{
            timeLimit = sdf.format(new Date(endDate));
        }
        holder.tvTime.setText(timeLimit);
        GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + data.getFilePath(),holder.ivQuestion);
        // Every row here shows the unfinished state text and color.
        holder.tvState.setTextColor(holder.itemView.getResources().getColor(R.color.question_un_finish));
        holder.tvState.setText(R.string.question_un_finish);
        // The listener is set anew on each bind and captures this row's data, so the ids sent
        // match the item currently shown.
        holder.rlQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    final Map<String, String> param = new HashMap<>();
                    // The item's getId value is sent under the pushId key. The user name goes
                    // through UrlUtil.cnToEncode, while the phone is passed as is.
                    param.put("tenantId",String.valueOf(CommonHelper.getTenantId()));
                    param.put("pushId",data.getId());
                    param.put("userName", UrlUtil.cnToEncode(CommonHelper.getLoginConfig().getUserName()));
                    param.put("phone",CommonHelper.getLoginConfig().getMobile());
                    // The constant 203 and false are passed as given; ToBeFilledAdapter passes 201
                    // in the same position.
                    CommonWebRout.JumpWebWithTicket(mActivity,203,ConfigConstants.getPublicQuestion(), param, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the caller's list as the backing data, so addData and refresh change the caller's list
     * too.
     */
    public PubliQuestionAdapter(ArrayList<PublicItem> data, PublicQuestionPresenter presenter, Activity activity) {
        mData = data;
        mPresenter = presenter;
        mActivity = activity;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlQuestion;
        private ImageView ivQuestion;
        private TextView tvState;
        private TextView tvQuestionName;
        private TextView tvTime;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlQuestion = itemView.findViewById(R.id.rlQuestion);
            ivQuestion = itemView.findViewById(R.id.ivQuestion);
            tvState = itemView.findViewById(R.id.tvState);
            tvQuestionName = itemView.findViewById(R.id.tvQuestionName);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
