/*
 * Lists public exams in one row layout per PublicExamItem. addData appends a page of items and
 * refresh replaces the whole list; both ignore null input. Each bind formats the end date or shows
 * a no-limit text and labels the exam formal or mock. A tap opens the test URL through
 * CommonWebRout with request code 103.
 */
package com.example.module_exam.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_exam.R;
import com.example.module_exam.bean.PublicExamItem;
import com.example.module_exam.publicexam.PublicExamPresenter;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.service.service.CommonWebRout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PublicExamAdapter extends
    RecyclerView.Adapter<PublicExamAdapter.ViewHolder> {

  Activity mActivity;
  private final ArrayList<PublicExamItem> mData;
  private final PublicExamPresenter mPresenter;
  /**
   * Pattern for the end date text, such as "2020-01-31 18:00:00" in 24-hour form.
   */
  private final String TIME_DATE = "yyyy-MM-dd HH:mm:ss";

  public final void addData(List<PublicExamItem> data) {
    if (data != null) {
      // Notifies only the new range: with 10 rows and 5 added, positions 10 to 14 are reported
      // inserted.
      int pos = mData.size();
      mData.addAll(data);
      notifyItemRangeInserted(pos, data.size());
    }
  }

  /**
   * Unlike addData, the whole list is replaced and every row is redrawn.
   */
  public final void refresh(List<PublicExamItem> data) {
    if (data != null) {
      mData.clear();
      mData.addAll(data);
      notifyDataSetChanged();
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.exam_public_item_layout, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final PublicExamItem item = mData.get(position);
    holder.tvExamName.setText(item.getExamName());
    // A new formatter is made on each bind; it uses the device's default time zone with Chinese
    // locale conventions.
    SimpleDateFormat formatter = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
    String endTime;
    // A null end date means no time limit; otherwise the value is read as milliseconds since the
    // epoch by new Date.
    if (item.getEndDate() == null) {
      endTime = holder.itemView.getResources().getString(R.string.exam_no_time_limit);
    } else {
      endTime = formatter.format(new Date(item.getEndDate()));
    }
    holder.tvTime.setText(endTime);
    int examType = item.getExamType();
    int typeTip;
    // Only examType 1 gets the formal label.
    if (examType == 1) {
      typeTip = R.string.exam_formal_tip;
    } else {
      typeTip = R.string.exam_mock_tip;
    }
    holder.tvExamType.setText(typeTip);
    // Sends the item's id as examId, with no relationId, and opens the page with mActivity and
    // request code 103.
    holder.rlPublicExam.setOnClickListener(view -> {
      //配置所需参数
      Map<String, String> params = new HashMap<>();
      //企业ID
      params.put("tenantId", String.valueOf(CommonHelper.getTenantId()));
      //考试ID
      params.put("examId", item.getId());
      //个人信息
      params.put("userName", UrlUtil.cnToEncode(CommonHelper.getLoginConfig().getUserName()));
      //手机号
      params.put("phone", CommonHelper.getLoginConfig().getMobile());
      //开始考试
      CommonWebRout.JumpWebWithTicket(mActivity, 103, ConfigConstants.getTestUrl(),
          params, false);
    });
  }

  /**
   * The list is kept by reference and must not be null, because addData, refresh and getItemCount
   * use it directly.
   */
  public PublicExamAdapter(ArrayList<PublicExamItem> data, PublicExamPresenter presenter,
      Activity activity) {
    mData = data;
    mPresenter = presenter;
    mActivity = activity;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout rlPublicExam;
    private final TextView tvExamName;
    private final TextView tvExamType;
    private final TextView tvTime;

    private ViewHolder(View itemView) {
      super(itemView);
      rlPublicExam = itemView.findViewById(R.id.rlPublicExam);
      tvExamName = itemView.findViewById(R.id.tvExamName);
      tvExamType = itemView.findViewById(R.id.tvExamType);
      tvTime = itemView.findViewById(R.id.tvTime);
    }
  }
}
