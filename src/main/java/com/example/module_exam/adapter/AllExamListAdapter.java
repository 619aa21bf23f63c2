/*
 * Shows a flat list of exam result rows in a RecyclerView, each bound from an Item. setList either
 * replaces the rows or appends a page, and the adapter's own list then drives both getItemCount
 * and binding. onBindViewHolder derives the status, score, pass badge and make-up controls from
 * the item's markFlag, passFlag, makeup count and end time. Tapping the make-up button opens a web
 * page with tenant, exam and login fields as parameters, and tapping a row asks the presenter for
 * the exam's status, but only when markFlag is 2.
 */
package com.example.module_exam.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_exam.R;
import com.example.module_exam.allexamlist.AllExamListPresenter;
import com.example.module_exam.bean.Item;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.service.service.CommonWebRout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应试情况列表 Adapter
 */
public class AllExamListAdapter extends RecyclerView.Adapter<AllExamListAdapter.ItemHolder> {

    /**
     * Owned by the adapter: setList copies the given items into it instead of keeping the caller's
     * list, so later changes to that list do not reach the adapter.
     */
    List<Item> list = new ArrayList<>();
    /**
     * Used only to read the no-time-limit string for items without an end time.
     */
    Context context;
    AllExamListPresenter presenter;

    public AllExamListAdapter(Context context, AllExamListPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * With isLoadMore true the page is appended and only the inserted range is announced; for
     * example, 10 existing rows plus 5 new ones gives notifyItemRangeInserted(10, 5). With false
     * the rows are replaced and the whole list is redrawn. items must not be null, since both
     * paths call addAll on it.
     */
    public void setList(List<Item> items, boolean isLoadMore) {
        if (isLoadMore) {
            // The size has to be read before addAll, or the insert start would point past the new
            // rows.
            int positionStart = this.list.size();
            this.list.addAll(items);
            this.notifyItemRangeInserted(positionStart, items.size());
        } else {
            this.list.clear();
            this.list.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_examed_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // A null entry skips all binding, so the holder's views keep what they last showed.
        final Item data = list.get(position);
        if (data != null) {

            holder.tvExamName.setText(data.getExamName());
            // A null or empty end time means the exam has no deadline; the same check further down
            // keeps the make-up button visible.
            String endTime = TextUtils.isEmpty(data.getEndTime()) ? context.getResources().getString(R.string.exam_no_time_limit) : data.getEndTime();
            // markFlag 1 is the marking state: yellow status, arrow hidden but still taking space,
            // and the score block removed from the layout. Any other value shows the look state
            // together with the score.
            if (1 == data.getMarkFlag()) {
                holder.tvStatus.setText(R.string.exam_marking);
                holder.tvStatus.setTextColor(holder.itemView.getResources().getColor(R.color.common_text_yellow));
                holder.ivArrow.setVisibility(View.INVISIBLE);
                holder.rlScore.setVisibility(View.GONE);
            } else {
                holder.tvStatus.setText(R.string.exam_look);
                holder.tvStatus.setTextColor(holder.itemView.getResources().getColor(R.color.common_text_6));
                holder.ivArrow.setVisibility(View.VISIBLE);
                holder.rlScore.setVisibility(View.VISIBLE);
            }

            // The make-up row appears only for markFlag 2 with at least one make-up left;
            // INVISIBLE still reserves its space in the layout.
            if (2 == data.getMarkFlag() && data.getMakeup() > 0) {
                holder.rlMakeUp.setVisibility(View.VISIBLE);
            } else {
                holder.rlMakeUp.setVisibility(View.INVISIBLE);
            }

            holder.tvTime.setText(endTime);
            // examType 1 selects the formal label; any other value, 0 included, selects mock.
            int typeRes = 1 == data.getExamType() ? R.string.exam_formal_tip : R.string.exam_mock_tip;
            holder.tvExamType.setText(typeRes);


            // If getScore returns a fractional value, the cast drops the fraction toward zero, so
            // 87.9 is shown as 87 through the exam_score format string.
            int score = (int) data.getScore();
            String scoreFormatStr = String.format(holder.itemView.getResources().getString(R.string.exam_score), score);
            holder.tvScore.setText(scoreFormatStr);
            if (2 == data.getPassFlag()) {// passFlag为2（通过） ，selected为false ,顶 selector
                holder.tvPassFlag.setSelected(false);
                holder.tvPassFlag.setText(R.string.exam_pass);
            } else {
                // Any passFlag other than 2 counts as a fail and puts the badge into its selected
                // state.
                holder.tvPassFlag.setSelected(true);
                holder.tvPassFlag.setText(R.string.exam_fail);
            }

            // The count is formatted into the text even when it is zero; in that case the start
            // button below is hidden.
            int makeUpTime = data.getMakeup();
            String makeUpTimeFormatStr = String.format(holder.itemView.getResources().getString(R.string.exam_make_up), makeUpTime);
            holder.tvMakeUp.setText(makeUpTimeFormatStr);

            if (0 == makeUpTime) {
                holder.tvStartMakeUp.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(data.getEndTime())) {
                    holder.tvStartMakeUp.setVisibility(View.VISIBLE);
                } else {
                    // The end time is parsed with the pattern yyyy-MM-dd HH:mm in the device's
                    // default time zone. The button shows only while the current time is strictly
                    // before that moment. A string that fails to parse is only logged, and the
                    // button's visibility is left as it was.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Long currentTime = new Date().getTime();
                    Long endTimeMillis = null;
                    try {
                        endTimeMillis = sdf.parse(data.getEndTime()).getTime();
                        if (currentTime < endTimeMillis) {
                            holder.tvStartMakeUp.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvStartMakeUp.setVisibility(View.GONE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Registered only when at least one make-up is left. The login config is read at
                // click time, so the current user's name (URL-encoded by UrlUtil) and mobile
                // number are sent.
                holder.tvStartMakeUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("tenantId", String.valueOf(CommonHelper.getTenantId()));
                        map.put("examId", data.getExamId());
                        map.put("userName", UrlUtil.cnToEncode(CommonHelper.getLoginConfig().getUserName()));
                        map.put("phone", CommonHelper.getLoginConfig().getMobile());
                        map.put("relationId", data.getRelationId());
                        CommonWebRout.JumpWebWithTicket(ConfigConstants.getTestUrl(), map, false);
                    }
                });
            }


            // Both ids go through Long.parseLong, which throws NumberFormatException unless they
            // are decimal strings.
            holder.rlExamed.setOnClickListener(view -> {
                //跳转考试详情，并且已评分的才走该流程
                if (data.getMarkFlag() == 2) {
                    presenter.getExamstatus(Long.parseLong(data.getId()), Long.parseLong(data.getExamId()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        private final LinearLayout rlExamed;
        private final TextView tvExamName;
        private final ImageView ivArrow;
        private final TextView tvStatus;
        private final TextView tvExamType;
        private final TextView tvTime;
        private final RelativeLayout rlScore;
        private final TextView tvScore;
        private final TextView tvPassFlag;
        private final RelativeLayout rlMakeUp;
        private final TextView tvMakeUp;
        private final TextView tvStartMakeUp;

        private ItemHolder(@NonNull View itemView) {
            super(itemView);
            rlExamed = itemView.findViewById(R.id.rlExamed);
            tvExamName = itemView.findViewById(R.id.tvExamName);
            ivArrow = itemView.findViewById(R.id.ivArrow);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvExamType = itemView.findViewById(R.id.tvExamType);
            tvTime = itemView.findViewById(R.id.tvTime);
            rlScore = itemView.findViewById(R.id.rlScore);
            tvScore = itemView.findViewById(R.id.tvScore);
            tvPassFlag = itemView.findViewById(R.id.tvPassFlag);
            rlMakeUp = itemView.findViewById(R.id.rlMakeUp);
            tvMakeUp = itemView.findViewById(R.id.tvMakeUp);
            tvStartMakeUp = itemView.findViewById(R.id.tvStartMakeUp);
        }
    }
}
