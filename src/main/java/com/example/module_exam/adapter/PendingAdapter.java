/*
 * Shows pending exams as a list of header, exam item, empty placeholder and blank spacer rows,
 * chosen by each ExamVO's type string. Any type other than the first three falls to the blank
 * layout in both getItemViewType and onCreateViewHolder. Only header and item rows are bound.
 * Tapping an item opens the test web page through CommonWebRout with the stored activity and
 * request code 100. refreshData clears and refills the list passed to the constructor, which is
 * the same object the caller holds.
 */
package com.example.module_exam.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_exam.R;
import com.example.module_exam.home.ExamPresenter;
import com.example.module_exam.vo.ExamHeader;
import com.example.module_exam.vo.ExamItem;
import com.example.module_exam.vo.ExamVO;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.service.service.CommonWebRout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Codes returned by getItemViewType and switched on when creating and binding holders.
   */
  private static final int HEAD_TYPE = 0;
  private static final int ITEM_TYPE = 1;
  private static final int EMPTY_TYPE = 2;
  private static final int BLANK_TYPE = 3;
  private ArrayList<ExamVO> mData;
  private ExamPresenter mPresenter;
  Activity mActivity;

  /**
   * data must not be null: addAll would throw after mData is already cleared. notifyDataSetChanged
   * then redraws all rows.
   */
  public final void refreshData(ArrayList<ExamVO> data) {
    mData.clear();
    mData.addAll(data);
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    ExamVO examVO = mData.get(position);
    String type = examVO.getType();
    if ("type_header".equals(type)) {
      return HEAD_TYPE;
    }
    if ("type_item".equals(type)) {
      return ITEM_TYPE;
    }
    if ("type_empty".equals(type)) {
      return EMPTY_TYPE;
    }
    return BLANK_TYPE;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    switch (viewType) {
      case HEAD_TYPE:
        View head = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.exam_header_item_layout, parent, false);
        holder = new HeaderHolder(head);
        break;
      case ITEM_TYPE:
        View item = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.exam_pending_item, parent, false);
        holder = new ItemHolder(item);
        break;
      case EMPTY_TYPE:
        View empty = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.exam_empty_layout, parent, false);
        holder = new EmptyHolder(empty);
        break;
      // Default rather than a BLANK_TYPE case, so every unmatched code still gets a holder and
      // nothing is thrown.
      default:
        View blank = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.exam_blank_item_layout, parent, false);
        holder = new BlankHolder(blank);
        break;
    }
    return holder;
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder.getItemViewType() == HEAD_TYPE) {
      dealHeader(holder, position);
    } else if (ITEM_TYPE == holder.getItemViewType()) {
      dealItem(holder, position);
    }
  }

  //处理头部类型
  private final void dealHeader(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Valid cast, since HEAD_TYPE always gets a HeaderHolder; a null header leaves the recycled
    // text unchanged.
    HeaderHolder headerHolder = (HeaderHolder) holder;
    ExamHeader examHeader = mData.get(position).getExamHeader();
    if (examHeader != null) {
      headerHolder.tvHeader.setText(examHeader.getRes());
    }
  }

  private final void dealItem(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Fills a pending exam row with its name, end time or no-limit text, and a formal or mock
    // label, then makes the row open the exam.
    ItemHolder mHolder = (ItemHolder) holder;
    ExamVO examVO = mData.get(position);
    ExamItem data = examVO.getExamItem();
    if (data != null) {
      mHolder.tvExamName.setText(data.getExamName());
      String endTime = data.getEndTime();
      // A null or empty end time is replaced with the no-time-limit string.
      if (TextUtils.isEmpty(endTime)) {
        endTime = holder.itemView.getResources().getString(R.string.exam_no_time_limit);
      } else {
        endTime = data.getEndTime();
      }
      mHolder.tvTime.setText(endTime);
      int examType = data.getExamType();
      int typeTip;
      // Only examType 1 is formal; every other value shows the mock label.
      if (examType == 1) {
        typeTip = R.string.exam_formal_tip;
      } else {
        typeTip = R.string.exam_mock_tip;
      }
      mHolder.tvExamType.setText(typeTip);
      final ExamItem item = data;
      // The click passes tenant id, exam id, URL-encoded user name, phone and relation id. Because
      // this overload takes mActivity and 100, the page opens with that activity and request code.
      mHolder.rlExam.setOnClickListener(view -> {
        //配置所需参数
        Map<String, String> params = new HashMap<>();
        //企业ID
        params.put("tenantId", String.valueOf(CommonHelper.getTenantId()));
        //考试ID
        params.put("examId", item.getExamId());
        //个人信息
        params.put("userName", UrlUtil.cnToEncode(CommonHelper.getLoginConfig().getUserName()));
        //手机号
        params.put("phone", CommonHelper.getLoginConfig().getMobile());
        //关系id
        params.put("relationId", item.getRelationId());
        //打开考试页面
        CommonWebRout.JumpWebWithTicket(mActivity, 100, ConfigConstants.getTestUrl(), params, false);
      });
    }
  }

  /**
   * The list is kept by reference and must not be null, since getItemCount reads its size.
   */
  public PendingAdapter(ArrayList<ExamVO> data, ExamPresenter presenter, Activity activity) {
    mData = data;
    mPresenter = presenter;
    mActivity = activity;
  }

  private static class HeaderHolder extends RecyclerView.ViewHolder {

    private final TextView tvHeader;

    private HeaderHolder(View itemView) {
      super(itemView);
      tvHeader = itemView.findViewById(R.id.tvHeader);
    }
  }

  /**
   * Child views are looked up once per inflated row and reused on each bind.
   */
  private static class ItemHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout rlExam;
    private final TextView tvExamName;
    private final TextView tvExamType;
    private final TextView tvTime;

    private ItemHolder(View itemView) {
      super(itemView);
      rlExam = itemView.findViewById(R.id.rlExam);
      tvExamName = itemView.findViewById(R.id.tvExamName);
      tvExamType = itemView.findViewById(R.id.tvExamType);
      tvTime = itemView.findViewById(R.id.tvTime);
    }
  }

  private static class EmptyHolder extends RecyclerView.ViewHolder {

    private EmptyHolder(View itemView) {
      super(itemView);
    }
  }

  private static class BlankHolder extends RecyclerView.ViewHolder {

    private BlankHolder(View itemView) {
      super(itemView);
    }
  }
}
