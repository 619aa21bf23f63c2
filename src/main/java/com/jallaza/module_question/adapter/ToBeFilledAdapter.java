/*
 * Shows QuestionVO entries for questions still to be filled, as header rows, unfinished question
 * rows, an empty placeholder or blank filler. getItemViewType turns each entry's type string into
 * one of four constants, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * fills only headers and question rows. refreshData rewrites the list passed to the constructor.
 * Tapping a question row collects the tenant id, push id, encoded user name, mobile number and
 * relation id, and passes them with ConfigConstants.getPublicQuestion() and the activity to
 * CommonWebRout.JumpWebWithTicket.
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
import com.jallaza.module_question.home.QuestionPresenter;
import com.jallaza.module_question.vo.QuestionHeader;
import com.jallaza.module_question.vo.QuestionItem;
import com.jallaza.module_question.vo.QuestionVO;
import com.jallaza.service.service.CommonWebRout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 待填写问卷
 *
 */
public class ToBeFilledAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType returns these view types, and TYPE_BLANK is also the fallback for any
     * unmatched type string.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_BLANK = 3;




    private static final String TIME_DATE = "yyyy-MM-dd HH:mm:ss";
    /**
     * This is a final reference to the caller's list; only its contents change, through
     * refreshData.
     */
    private final ArrayList<QuestionVO> mData;

    private Activity mActivity;

    /**
     * The list is cleared before the copy, so list must not be the held list itself, or the
     * adapter ends up empty. Every row is redrawn afterwards.
     */
    public final void refreshData(final ArrayList<QuestionVO> list){
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or unrecognised type yields TYPE_BLANK. There is no "more" type here, so a
        // type_more entry also shows as a blank row.
        final String type = mData.get(position).getType();
        if ("type_header".equals(type)) {
            return TYPE_HEADER;
        }
        if ("type_item".equals(type)) {
            return TYPE_ITEM;
        }
        if("type_empty".equals(type)){
            return TYPE_EMPTY;
        }
        return TYPE_BLANK;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_HEADER:
                View v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.question_header_item_layout, parent, false);
                 viewHolder = new HeaderHolder(v1);
                break;
            case TYPE_ITEM:
                View v2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.question_item_layout, parent, false);
                viewHolder = new ItemHolder(v2);
                break;
            case TYPE_EMPTY:
                View v3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.question_empty_layout, parent, false);
                viewHolder = new EmptyHolder(v3);
                break;
            // An unexpected view type does not throw here but gets the blank layout, so TYPE_BLANK
            // and any other value share this path.
            default:
                View v4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.question_blank_item_layout, parent, false);
                viewHolder = new BlankHolder(v4);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty and blank rows carry no data and are left as inflated. The holder's view type
        // guarantees that the casts in dealHeader and dealItem succeed.
        if (holder.getItemViewType() == TYPE_HEADER) {
            dealHeader(holder, position);
        } else if (TYPE_ITEM == holder.getItemViewType()) {
            dealItem(holder, position);
        }
        else{
            // 空白底部条目
        }
    }

    private void dealHeader(RecyclerView.ViewHolder holder, int position) {
        final HeaderHolder headholder = (HeaderHolder) holder;
        // Without a QuestionHeader, the recycled view keeps its previous header text.
        final QuestionHeader questionHeader = mData.get(position).getQuestionHeader();
        if (questionHeader != null) {
            headholder.tvHeader.setText(questionHeader.getRes());
        }
    }

    private void dealItem(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final QuestionItem data = mData.get(position).getQuestionItem();
        // A null item leaves the recycled view's text, image and listener as they were.
        if (data != null) {
            itemHolder.tvQuestionName.setText(data.getPushName());
            final SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
            final Long endDate = data.getEndDate();
            final String timeLimit;
            // No end date shows the no-time-limit string. Otherwise the millis are printed as
            // yyyy-MM-dd HH:mm:ss in the device's default time zone.
            if(endDate == null){
                timeLimit = holder.itemView.getResources().getString(R.string.question_no_time_limit);
            }else{
                timeLimit = sdf.format(new Date(endDate));
            }
            itemHolder.tvTime.setText(timeLimit);
            GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + data.getFilePath(),itemHolder.ivQuestion);
            // These rows always show the unfinished state text and color.
            itemHolder.tvState.setTextColor(holder.itemView.getResources().getColor(R.color.question_un_finish));
            itemHolder.tvState.setText(R.string.question_un_finish);
            // The listener is recreated on each bind and captures this row's data, so the ids sent
            // always match the item shown.
            itemHolder.rlQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Map<String, String> param = new HashMap<>();
                    param.put("tenantId", String.valueOf(CommonHelper.getTenantId()));
                    // pushId comes from getPushId here, and relationId is added too.
                    // PubliQuestionAdapter sends getId under pushId and no relationId.
                    param.put("pushId",data.getPushId());
                    param.put("userName", UrlUtil.cnToEncode(CommonHelper.getLoginConfig().getUserName()));
                    param.put("phone",CommonHelper.getLoginConfig().getMobile());
                    param.put("relationId",data.getRelationId());
                    // The constant 201 and false are passed to JumpWebWithTicket as given.
                    CommonWebRout.JumpWebWithTicket(mActivity,201,ConfigConstants.getPublicQuestion(), param, false);
                }
            });
        }
    }

    /**
     * Only the list and the activity are kept. The list stays shared with the caller, so
     * refreshData changes it in place.
     */
    public ToBeFilledAdapter(ArrayList<QuestionVO> data,QuestionPresenter presenter, Activity activity) {
        mData = data;
        mActivity = activity;
    }

    /**
     * Blank and empty rows bind nothing, so their holders only wrap the inflated view.
     */
    private static class BlankHolder extends RecyclerView.ViewHolder {


        private BlankHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class EmptyHolder extends RecyclerView.ViewHolder{

        private EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the TextView of question_header_item_layout that dealHeader fills.
     */
    private static class HeaderHolder extends RecyclerView.ViewHolder {

        private TextView tvHeader;

        private HeaderHolder(@NonNull View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tvHeader);
        }
    }

    /**
     * Holds the five child views of question_item_layout that dealItem fills and wires to the
     * click handler.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlQuestion;
        private TextView tvQuestionName;
        private ImageView ivQuestion;
        private TextView tvState;
        private TextView tvTime;

        private ItemHolder(@NonNull View itemView) {
            super(itemView);
            rlQuestion = itemView.findViewById(R.id.rlQuestion);
            ivQuestion = itemView.findViewById(R.id.ivQuestion);
            tvQuestionName = itemView.findViewById(R.id.tvQuestionName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvState = itemView.findViewById(R.id.tvState);
        }
    }
}
