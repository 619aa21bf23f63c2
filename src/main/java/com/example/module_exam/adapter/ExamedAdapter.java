/*
 * Renders a sectioned exam list in a RecyclerView from ExamVO rows. Each row carries a type string
 * that getItemViewType maps to one of five holder kinds: header, exam item, empty, blank or more.
 * Header rows show text from their ExamHeader, item rows show an exam's status, score, pass badge
 * and make-up controls, and more rows open AllExamListActivity for their section. The list given
 * to the constructor is kept by reference, and refreshData refills that same list before redrawing
 * every row.
 */
package com.example.module_exam.adapter;

import android.app.Activity;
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
import com.example.module_exam.allexamlist.AllExamListActivity;
import com.example.module_exam.examconstant.ExamConstant;
import com.example.module_exam.home.ExamPresenter;
import com.example.module_exam.vo.ExamHeader;
import com.example.module_exam.vo.ExamItem;
import com.example.module_exam.vo.ExamMore;
import com.example.module_exam.vo.ExamVO;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.ToastUtils;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.service.service.CommonWebRout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 应试情况列表 Adapter
 */
public class ExamedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Clears and refills mData in place, so the list object passed to the constructor, which the
     * caller may also hold, ends up with the new rows. Every row is rebound because both types and
     * count may have changed.
     */
    public void refreshData(ArrayList<ExamVO> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The literal is the receiver of equals, so a null type does not throw here; null and any
        // unknown string both fall through to MORE_TYPE.
        String type = mData.get(position).getType();
        if ("type_header".equals(type)) {
            return HEAD_TYPE;
        } else if ("type_item".equals(type)) {
            return ITEM_TYPE;
        } else if ("type_empty".equals(type)) {
            return EMPTY_TYPE;
        } else if ("type_blank".equals(type)) {
            return BLANK_TYPE;
        } else {
            return MORE_TYPE;
        }
    }

    /**
     * Supplies the alert string for result-only items and is the context used to start
     * AllExamListActivity.
     */
    Activity activity;

    /**
     * The adapter keeps data itself rather than a copy, so the caller and the adapter share one
     * list.
     */
    public ExamedAdapter(Activity activity, ArrayList<ExamVO> data, ExamPresenter presenter) {
        mData = data;
        mPresenter = presenter;
        this.activity =activity;
    }

    private ExamPresenter mPresenter;
    private ArrayList<ExamVO> mData;
    /**
     * The values returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder must stay distinct, or two layouts would share one holder kind.
     */
    private static final int HEAD_TYPE = 0;
    private static final int ITEM_TYPE = 1;
    private static final int EMPTY_TYPE = 2;
    private static final int BLANK_TYPE = 3;
    private static final int MORE_TYPE = 4;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Each view type inflates its own layout; the item type uses the same exam_examed_item
        // layout as the all-exams list.
        switch (viewType) {
            case HEAD_TYPE:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_header_item_layout, parent, false);
                holder = new HeaderHolder(headerView);
                break;
            case ITEM_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_examed_item, parent, false);
                holder = new ItemHolder(view);
                break;
            case EMPTY_TYPE:
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_empty_layout, parent, false);
                holder = new EmptyHolder(emptyView);
                break;
            case BLANK_TYPE:
                View blankView = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_blank_item_layout, parent, false);
                holder = new BlankHolder(blankView);
                break;
            case MORE_TYPE:
                View moreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_more_layout, parent, false);
                holder = new MoreHolder(moreView);
                break;
            // Not reached with the current getItemViewType, which only returns the five types
            // above.
            default:
                throw new IllegalArgumentException("");
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty and blank rows have no branch because their layouts carry no data to bind.
        if (holder.getItemViewType() == HEAD_TYPE) {
            dealHeader(holder, position);
        } else if (ITEM_TYPE == holder.getItemViewType()) {
            dealItem(holder, position);
        } else if (MORE_TYPE == holder.getItemViewType()) {
            dealMore(holder, position);
        }
    }

    /**
     * 处理header
     */
    private void dealHeader(@NonNull RecyclerView.ViewHolder holder, int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        // When the row has no ExamHeader, the text view is left untouched.
        ExamHeader header = mData.get(position).getExamHeader();
        if (header != null) {
            headerHolder.tvHeader.setText(header.getRes());
        }
    }

    /**
     * 处理item
     */
    private void dealItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;

        // A row typed as an item but without an ExamItem is left unbound.
        final ExamItem data = mData.get(position).getExamItem();
        if (data != null) {

            itemHolder.tvExamName.setText(data.getExamName());
            // A null or empty end time means no deadline; the same check below keeps the make-up
            // button visible.
            String endTime = TextUtils.isEmpty(data.getEndTime()) ? holder.itemView.getResources().getString(R.string.exam_no_time_limit) : data.getEndTime();
            // markFlag 1 is the marking state: yellow status, arrow hidden but taking space, score
            // block removed. Other values show the look state with the score. The resultFlag check
            // further down overrides part of this.
            if (1 == data.getMarkFlag()) {
                itemHolder.tvStatus.setText(R.string.exam_marking);
                itemHolder.tvStatus.setTextColor(itemHolder.itemView.getResources().getColor(R.color.common_text_yellow));
                itemHolder.ivArrow.setVisibility(View.INVISIBLE);
                itemHolder.rlScore.setVisibility(View.GONE);
            } else {
                itemHolder.tvStatus.setText(R.string.exam_look);
                itemHolder.tvStatus.setTextColor(itemHolder.itemView.getResources().getColor(R.color.common_text_6));
                itemHolder.ivArrow.setVisibility(View.VISIBLE);
                itemHolder.rlScore.setVisibility(View.VISIBLE);
            }

            // Shown only for markFlag 2 with make-ups left; GONE removes the row from the layout
            // entirely, so the item shrinks instead of keeping a gap.
            if (2 == data.getMarkFlag() && data.getMakeup() > 0) {
                itemHolder.rlMakeUp.setVisibility(View.VISIBLE);
            } else {
                itemHolder.rlMakeUp.setVisibility(View.GONE);
            }

            itemHolder.tvTime.setText(endTime);
            // examType 1 is formal; every other value is shown as mock.
            int typeRes = 1 == data.getExamType() ? R.string.exam_formal_tip : R.string.exam_mock_tip;
            itemHolder.tvExamType.setText(typeRes);


            // If getScore is fractional, the cast truncates it, so 59.9 is shown as 59.
            int score = (int) data.getScore();
            String scoreFormatStr = String.format(itemHolder.itemView.getResources().getString(R.string.exam_score), score);
            itemHolder.tvScore.setText(scoreFormatStr);
            if (2 == data.getPassFlag()) {// passFlag为2（通过） ，selected为false ,顶 selector
                itemHolder.tvPassFlag.setSelected(false);
                itemHolder.tvPassFlag.setText(R.string.exam_pass);
            } else {
                // Any passFlag other than 2, such as 0 or 1, shows the fail text with the badge
                // selected.
                itemHolder.tvPassFlag.setSelected(true);
                itemHolder.tvPassFlag.setText(R.string.exam_fail);
            }

            int makeUpTime = data.getMakeup();
            String makeUpTimeFormatStr = String.format(itemHolder.itemView.getResources().getString(R.string.exam_make_up), makeUpTime);
            itemHolder.tvMakeUp.setText(makeUpTimeFormatStr);

            // With no make-ups left the start button is removed and no click listener is attached.
            if (0 == makeUpTime) {
                itemHolder.tvStartMakeUp.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(data.getEndTime())) {
                    itemHolder.tvStartMakeUp.setVisibility(View.VISIBLE);
                } else {
                    // The end time must follow yyyy-MM-dd HH:mm and is read in the device's
                    // default time zone. The button shows only while now is strictly before it. If
                    // parsing fails, the button is shown rather than hidden.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Long currentTime = new Date().getTime();
                    Long endTimeMillis = null;
                    try {
                        endTimeMillis = sdf.parse(data.getEndTime()).getTime();
                        if (currentTime < endTimeMillis) {
                            itemHolder.tvStartMakeUp.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.tvStartMakeUp.setVisibility(View.GONE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        itemHolder.tvStartMakeUp.setVisibility(View.VISIBLE);
                    }


                }
                // The tenant id and login fields are read at click time; the user name is
                // URL-encoded by UrlUtil and the mobile number is sent unchanged, together with
                // the item's exam and relation ids.
                itemHolder.tvStartMakeUp.setOnClickListener(new View.OnClickListener() {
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

            // This runs after the markFlag branch so that resultFlag 1 wins: status and arrow are
            // hidden and the score block is shown, even when markFlag is 1.
            if (1 == data.getResultFlag()) {
                itemHolder.tvStatus.setVisibility(View.INVISIBLE);
                itemHolder.ivArrow.setVisibility(View.INVISIBLE);
                itemHolder.rlScore.setVisibility(View.VISIBLE);
            }

            // A result-only item (resultFlag 1) shows an alert toast and returns before markFlag
            // is checked. Otherwise only markFlag 2 requests the exam status, and both ids must be
            // decimal strings for Long.parseLong.
            itemHolder.rlExamed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转考试详情，并且已评分的才走  该流程
                    if (1 == data.getResultFlag()) {
                        ToastUtils.showToast(activity.getString(R.string.exam_alert1));
                        return;
                    }
                    if (data.getMarkFlag() == 2) {
                        mPresenter.getExamstatus(Long.parseLong(data.getId()), Long.parseLong(data.getExamId()));
                    }
                }
            });
        }
    }

    /**
     * 处理更多选项
     */
    private void dealMore(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoreHolder moreHolder = (MoreHolder) holder;
        // No listener is set when the row has no ExamMore. Otherwise the ExamMore's type is turned
        // into a relation type by ExamConstant.getRelationType and passed to the full-list screen.
        ExamMore data = mData.get(position).getExamMore();
        if (data != null) {
            moreHolder.rlMore.setOnClickListener(view -> {
                AllExamListActivity.start(activity, ExamConstant.getRelationType(data.getType()));
            });
        }
    }

    /**
     * Same layout and view ids as the holder in AllExamListAdapter, so dealItem binds the same
     * fields.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {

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

    /**
     * Keeps only the inflated placeholder layout; onBindViewHolder never touches it.
     */
    private static class EmptyHolder extends RecyclerView.ViewHolder {
        private EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the single text view that dealHeader fills from ExamHeader.
     */
    private static class HeaderHolder extends RecyclerView.ViewHolder {
        private final TextView tvHeader;

        private HeaderHolder(@NonNull View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tvHeader);
        }
    }

    /**
     * Like EmptyHolder, it exists only so the blank spacer layout has its own view type.
     */
    private static class BlankHolder extends RecyclerView.ViewHolder {
        private BlankHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the tappable area that dealMore wires to the full exam list.
     */
    private static class MoreHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlMore;

        private MoreHolder(@NonNull View itemView) {
            super(itemView);
            rlMore = itemView.findViewById(R.id.rlMore);
        }
    }
}
