/*
 * Feeds a RecyclerView with a flat list of QuestionItemBean rows. Each row is drawn with
 * question_item_layout and always shows the finished state text and color. setList either appends
 * a page or replaces the whole list, and the RecyclerView then reads rows through getItemCount,
 * onCreateViewHolder and onBindViewHolder. Tapping a row passes the question id, under the key
 * questionId, to CommonWebRout.JumpWebWithTicket together with the URL from
 * ConfigConstants.getQuestionCheckUrl().
 */
package com.jallaza.module_question.adapter;

import android.content.Context;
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
import com.jallaza.module_question.bean.QuestionItemBean;
import com.jallaza.service.service.CommonWebRout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
 * 全部问卷adapter
 *
 */
public class AllQuestionListAdapter extends RecyclerView.Adapter<AllQuestionListAdapter.ItemHolder> {

    /**
     * The end date is formatted with this pattern in the device's default time zone, so the same
     * stored millisecond value can print different clock times on devices set to different zones.
     */
    private static final String TIME_DATE = "yyyy-MM-dd HH:mm:ss";
    /**
     * The adapter owns this list and it starts empty; only setList changes it, so every position
     * the RecyclerView asks for indexes into it.
     */
    List<QuestionItemBean> list = new ArrayList<>();
    Context context;

    public AllQuestionListAdapter(Context context) {
        this.context = context;
    }

    /**
     * When load is true the new page is appended and only the inserted range is announced; when
     * false the list is replaced and every row is redrawn. data must not be null in either branch,
     * because addAll is called on it.
     */
    public void setList(List<QuestionItemBean> data, boolean load) {
        if (load) {
            // The size must be read before addAll, or the range start would point past the new
            // rows; e.g. with 10 rows held and 5 arriving, notifyItemRangeInserted(10, 5) covers
            // positions 10 to 14.
            int curSize = list.size();
            list.addAll(data);
            notifyItemRangeInserted(curSize, data.size());
        } else {
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_item_layout,parent,false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AllQuestionListAdapter.ItemHolder holder, int position) {
        final QuestionItemBean data = list.get(position);
        // A null entry is skipped, so a recycled holder keeps the text, image and click listener
        // of the row it last showed.
        if (data != null){
            holder.tvQuestionName.setText(data.getPushName());
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
            Long endDate = data.getEndDate();
            String timeLimit;
            // A missing end date shows the question_no_time_limit string instead of a date.
            if(endDate == null){
                timeLimit = holder.itemView.getResources().getString(R.string.question_no_time_limit);
            }else{
                timeLimit = sdf.format(new Date(endDate));
            }
            holder.tvTime.setText(timeLimit);
            GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + data.getFilePath(),holder.ivQuestion);
            holder.tvState.setTextColor(holder.itemView.getResources().getColor(R.color.question_finish));
            holder.tvState.setText(R.string.question_finish);
            // The listener is replaced on every bind and captures this row's data, so a recycled
            // view always sends the id of the question it currently shows.
            holder.rlQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Map<String,String> param = new HashMap<>();
                    param.put("questionId",data.getId());
                    CommonWebRout.JumpWebWithTicket(ConfigConstants.getQuestionCheckUrl(),param);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the five child views of question_item_layout so that binding does not look them up
     * again.
     */
    static class ItemHolder extends RecyclerView.ViewHolder{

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
}
