/*
 * Shows a mixed list of QuestionVO entries, each drawn according to its type string as one of five
 * row kinds: a header, a finished question row, an empty placeholder, a "more" row or a blank
 * filler. getItemViewType maps the string to a view type constant, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder hands the row to dealHeader, dealItem or
 * dealMore by the holder's view type. The adapter reads the list passed to its constructor, and
 * refreshData rewrites that list in place. Question rows pass their id to the question check URL
 * on tap, and the "more" row starts AllQuestionsActivity with the entry's type.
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
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.module_question.allquestion.AllQuestionsActivity;
import com.jallaza.module_question.home.QuestionPresenter;
import com.jallaza.module_question.vo.QuestionHeader;
import com.jallaza.module_question.vo.QuestionItem;
import com.jallaza.module_question.vo.QuestionMore;
import com.jallaza.module_question.vo.QuestionVO;
import com.jallaza.service.service.CommonWebRout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/*
 * 回答完成
 */
public final class AlreadyAdapter extends RecyclerView.Adapter {

    /**
     * These view type constants are what getItemViewType returns, exactly one per position, and
     * what onCreateViewHolder switches on.
     */
    public static final int HEAD_TYPE = 0;
    public static final int ITEM_TYPE = 1; // 具体的问卷子项
    public static final int EMPTY_TYPE = 2; // 当数据源为空的时候显示
    public static final int BLANK_TYPE = 3;
    public static final int MORE_TYPE = 4;
    private static final String TIME_DATE = "yyyy-MM-dd HH:mm:ss";
    /**
     * This is the caller's own list, not a copy. refreshData clears and refills it, so the caller
     * sees those changes too.
     */
    private ArrayList<QuestionVO> mData;

    private QuestionPresenter mPresenter;
    private Activity activity;

    /**
     * The list is cleared before the copy, so newData must be a different list from the one held;
     * passing the same list would leave the adapter empty. Every row is redrawn afterwards.
     */
    public final void refreshData(ArrayList<QuestionVO> newData) {
        mData.clear();
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each type is compared with equals on a literal, so a null or unknown type falls through
        // to BLANK_TYPE instead of failing.
        final String type = mData.get(position).getType();
        if ("type_header".equals(type)) {
            return HEAD_TYPE;
        }
        if ("type_item".equals(type)) {
            return ITEM_TYPE;
        }
        if("type_empty".equals(type)){
            return EMPTY_TYPE;
        }
        if("type_more".equals(type)){
            return MORE_TYPE;
        }
        return BLANK_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case HEAD_TYPE:
                final View v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.question_header_item_layout, parent, false);
                viewHolder = new HeaderHolder(v1);
                break;
            case ITEM_TYPE:
                final View v2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.question_item_layout, parent, false);
                viewHolder = new ItemHolder(v2);
                break;
            case EMPTY_TYPE:
                final View v3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.question_empty_layout, parent, false);
                viewHolder = new EmptyHolder(v3);
                break;
            case BLANK_TYPE:
                final View v4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.question_blank_item_layout, parent, false);
                viewHolder = new BlankHolder(v4);
                break;
            case MORE_TYPE:
                final View v5 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.question_more_layout, parent, false);
                viewHolder = new MoreHolder(v5);
                break;
            // getItemViewType yields only the five constants, so this branch is reached only if
            // some other view type value is asked for.
            default:
                throw new IllegalArgumentException("");
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type picks the branch. It matches the class built in
        // onCreateViewHolder, which is what lets the casts in dealHeader, dealItem and dealMore
        // succeed.
        if (holder.getItemViewType() == HEAD_TYPE) {
            dealHeader(holder, position);
        } else if (ITEM_TYPE == holder.getItemViewType()) {
            dealItem(holder, position);
        }
        else if(MORE_TYPE == holder.getItemViewType()){
            dealMore(holder, position);
        }
        else if(EMPTY_TYPE == holder.getItemViewType()){
            // 显示空白数据
        }
        else{
            // 显示空白底部条目
        }
    }

    private void dealHeader(RecyclerView.ViewHolder holder, int position) {
        final HeaderHolder headholder = (HeaderHolder) holder;
        // Only the header text comes from the data. Without a QuestionHeader, the recycled view
        // keeps the text it had before.
        final QuestionHeader questionHeader = mData.get(position).getQuestionHeader();
        if (questionHeader != null) {
            headholder.tvHeader.setText(questionHeader.getRes());

        }
    }

    private void dealItem(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        final QuestionItem data = mData.get(position).getQuestionItem();
        // These rows always show the finished state string and color, whatever the item holds; a
        // null item leaves the recycled view unchanged.
        if (data != null) {
            itemHolder.tvQuestionName.setText(data.getPushName());
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
            Long endDate = data.getEndDate();
            String timeLimit;
            // A null end date shows question_no_time_limit. Otherwise the millisecond value is
            // printed as yyyy-MM-dd HH:mm:ss in the default time zone.
            if(endDate == null){
                timeLimit = holder.itemView.getResources().getString(R.string.question_no_time_limit);
            }else{
                timeLimit = sdf.format(new Date(endDate));
            }
            itemHolder.tvTime.setText(timeLimit);
            // The image URL is IMAGE_BASE_URL with the file path appended directly, so any
            // separator between them must come from one of the two strings.
            GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + data.getFilePath(),itemHolder.ivQuestion);
            itemHolder.tvState.setTextColor(holder.itemView.getResources().getColor(R.color.question_finish));
            itemHolder.tvState.setText(R.string.question_finish);
            // Rebinding replaces the listener, which captures this row's data, so the id sent
            // always belongs to the item currently shown.
            itemHolder.rlQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Map<String,String> param = new HashMap<>();
                    param.put("questionId",data.getId());
                    CommonWebRout.JumpWebWithTicket(ConfigConstants.getQuestionCheckUrl(),param);
                }
            });
        }
    }

    private void dealMore(RecyclerView.ViewHolder holder, int position){
        MoreHolder moreHolder = (MoreHolder) holder;
        final QuestionMore data = mData.get(position).getQuestionMore();
        // The listener passes the constructor's activity and the entry's type to
        // AllQuestionsActivity.start. With a null QuestionMore no listener is set, and a recycled
        // view keeps its old one.
        if(data != null){
            moreHolder.rlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllQuestionsActivity.start(activity,data.getType());
                }
            });
        }
    }

    /**
     * Stores the arguments as given. The list becomes the backing data that later refreshes write
     * into.
     */
    public AlreadyAdapter(Activity activity,ArrayList<QuestionVO> data, QuestionPresenter presenter) {
        mData = data;
        mPresenter = presenter;
        this.activity = activity;
    }

    /**
     * Blank and empty rows have nothing bound to them, so their holders only wrap the inflated
     * view.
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
     * Holds the single TextView of question_header_item_layout that dealHeader fills.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        private TextView tvHeader;

        private HeaderHolder(@NonNull View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tvHeader);
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlQuestion;
        private TextView tvQuestionName;
        private ImageView ivQuestion;
        private TextView tvState;
        private TextView tvTime;

        private ItemHolder(@NonNull View itemView) {
            super(itemView);
            rlQuestion = itemView.findViewById(R.id.rlQuestion);
            tvQuestionName = itemView.findViewById(R.id.tvQuestionName);
            ivQuestion = itemView.findViewById(R.id.ivQuestion);
            tvState = itemView.findViewById(R.id.tvState);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }

    /**
     * Holds the clickable container of question_more_layout that dealMore wires to
     * AllQuestionsActivity.
     */
    private static class MoreHolder extends RecyclerView.ViewHolder{


        private RelativeLayout rlMore;

        private MoreHolder(@NonNull View itemView) {
            super(itemView);
            rlMore = itemView.findViewById(R.id.rlMore);
        }
    }
}
