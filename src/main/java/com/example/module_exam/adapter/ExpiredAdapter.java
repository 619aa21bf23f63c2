/*
 * Shows a mixed list of exam rows in which each ExamVO's type string picks one of five layouts:
 * header, expired exam item, empty placeholder, blank spacer, or a "more" link. getItemViewType
 * maps the string to an int code, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder sends header, item and more rows to their own fill methods. The list given to
 * the constructor is kept by reference, and refreshData clears and refills that same list, so the
 * caller sees the change. Item rows can open the make-up exam web page or ask the presenter for
 * exam status, and more rows start AllExamListActivity with the stored activity.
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
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.service.service.CommonWebRout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExpiredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View type codes, used only to compare with each other: getItemViewType returns them and
   * onCreateViewHolder and onBindViewHolder switch on them.
   */
  private static final int HEAD_TYPE = 0;
  private static final int ITEM_TYPE = 1;
  private static final int EMPTY_TYPE = 2;
  private static final int BLANK_TYPE = 3;
  private static final int MORE_TYPE = 4;
  /**
   * Same list object the constructor received; adapter positions index straight into it.
   */
  private ArrayList<ExamVO> mData;
  private ExamPresenter mPresenter;
  Activity activity;


  /**
   * data must not be null, because addAll would throw after the list has already been cleared;
   * notifyDataSetChanged then rebinds every visible row.
   */
  public void refreshData(ArrayList<ExamVO> data) {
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
    if ("type_blank".equals(type)) {
      return BLANK_TYPE;
    }
    return MORE_TYPE;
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
            .inflate(R.layout.exam_examed_item, parent, false);
        holder = new ItemHolder(item);
        break;
      case EMPTY_TYPE:
        View empty = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.exam_empty_layout, parent, false);
        holder = new EmptyHolder(empty);
        break;
      case BLANK_TYPE:
        View blank = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.exam_blank_item_layout, parent, false);
        holder = new BlankHolder(blank);
        break;
      case MORE_TYPE:
        View more = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.exam_more_layout, parent, false);
        holder = new MoreHolder(more);
        break;
      // Not reached through getItemViewType, which returns only the five codes handled above.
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
    if (holder.getItemViewType() == HEAD_TYPE) {
      dealHeader(holder, position);
    } else if (ITEM_TYPE == holder.getItemViewType()) {
      dealItem(holder, position);
    } else if (MORE_TYPE == holder.getItemViewType()) {
      dealMore(holder, position);
    }
  }

  //处理头部类型
  private void dealHeader(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder builds a HeaderHolder for HEAD_TYPE; with a null
    // header, the text left over from the holder's last use stays.
    HeaderHolder headerHolder = (HeaderHolder) holder;
    ExamHeader examHeader = mData.get(position).getExamHeader();
    if (examHeader != null) {
      headerHolder.tvHeader.setText(examHeader.getRes());
    }
  }

  //处理考试已过期item类型
  private void dealItem(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Fills an expired exam row: name, end time or a no-limit text, formal or mock label,
    // whole-number score, pass or fail badge and make-up count. It also wires the make-up button
    // and the row click.
    ItemHolder mHolder = (ItemHolder) holder;
    ExamVO examVO = mData.get(position);
    final ExamItem data = examVO.getExamItem();
    if (data != null) {
      mHolder.tvExamName.setText(data.getExamName());
      String endTime = data.getEndTime();
      // A null or empty end time is shown as the no-time-limit string.
      if (TextUtils.isEmpty(endTime)) {
        endTime = holder.itemView.getResources().getString(R.string.exam_no_time_limit);
      } else {
        endTime = data.getEndTime();
      }
      // Holders are recycled, so these views are reset on every bind; each visibility below is
      // also set in both branches so nothing carries over from an earlier row.
      mHolder.tvStatus.setVisibility(View.GONE);
      mHolder.ivArrow.setVisibility(View.INVISIBLE);
      mHolder.rlScore.setVisibility(View.GONE);
      // Both conditions are needed: for example, markFlag 2 with makeup 0 hides the make-up row.
      if (data.getMarkFlag() == 2 && data.getMakeup() > 0) {//已阅卷、补考次数大于0
        mHolder.rlMakeUp.setVisibility(View.VISIBLE);
      } else {
        mHolder.rlMakeUp.setVisibility(View.GONE);
      }
      mHolder.tvTime.setText(endTime);
      int examType = data.getExamType();
      int typeTip;
      // Only 1 gives the formal label; any other value, 0 included, gives the mock label.
      if (examType == 1) {
        typeTip = R.string.exam_formal_tip;
      } else {
        typeTip = R.string.exam_mock_tip;
      }
      mHolder.tvExamType.setText(typeTip);
      // The cast drops any fractional part before the score is put into the resource's
      // placeholder, so 89.9 is shown as 89.
      int examScore = (int) data.getScore();
      final String format = String
          .format(mHolder.itemView.getResources().getString(R.string.exam_score), examScore);
      mHolder.tvScore.setText(format);
      // Only passFlag 2 counts as a pass. The selected state is switched with the text so the
      // badge's state-based styling can tell pass from fail.
      if (data.getPassFlag() == 2) {//及格
        mHolder.tvPassFlag.setSelected(false);
        mHolder.tvPassFlag.setText(R.string.exam_pass);
      } else {
        mHolder.tvPassFlag.setSelected(true);
        mHolder.tvPassFlag.setText(R.string.exam_fail);
      }
      final int makeup = data.getMakeup();
      final String makeUp = String
          .format(mHolder.itemView.getResources().getString(R.string.exam_make_up), makeup);
      mHolder.tvMakeUp.setText(makeUp);
      // With no make-up attempts left, the start button is hidden and no click listener is set for
      // this bind.
      if (makeup == 0) {
        mHolder.tvStartMakeUp.setVisibility(View.GONE);
      } else {
        mHolder.tvStartMakeUp.setVisibility(View.VISIBLE);
        // Builds the web page parameters, with the user name URL-encoded through
        // UrlUtil.cnToEncode. It opens the test URL through the overload that takes no activity or
        // request code.
        mHolder.tvStartMakeUp.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            //配置所需参数
            Map<String, String> params = new HashMap<>();
            //企业ID
            params.put("tenantId", String.valueOf(CommonHelper.getTenantId()));
            //考试ID
            params.put("examId", data.getExamId());
            //个人信息
            params.put("userName", UrlUtil.cnToEncode(CommonHelper.getLoginConfig().getUserName()));
            //手机号
            params.put("phone", CommonHelper.getLoginConfig().getMobile());
            //关系id
            params.put("relationId", data.getRelationId());
            //开始补考
            CommonWebRout.JumpWebWithTicket(ConfigConstants.getTestUrl(), params, false);
          }
        });
      }
      // The whole row is clickable, but only markFlag 2 starts a request. Long.parseLong throws
      // NumberFormatException if the id or exam id is null or not numeric.
      mHolder.rlExamed.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (data.getMarkFlag() == 2) {//批卷完成
            mPresenter.getExamstatus(Long.parseLong(data.getId()), Long.parseLong(data.getExamId()));
          }
        }
      });
    }
  }

  //处理更多item类型
  private void dealMore(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The listener is set only when the row has ExamMore data. Its type is turned into a relation
    // type by ExamConstant.getRelationType before the full list activity starts.
    MoreHolder mHolder = (MoreHolder) holder;
    ExamVO examVO = mData.get(position);
    final ExamMore examMore = examVO.getExamMore();
    if (examMore != null) {
      mHolder.rlMore.setOnClickListener(view -> {
        AllExamListActivity.start(activity, ExamConstant.getRelationType(examMore.getType()));
      });
    }
  }

  /**
   * References are stored as given; data must not be null because getItemCount reads its size.
   */
  public ExpiredAdapter(Activity activity, ArrayList<ExamVO> data, ExamPresenter presenter) {
    mData = data;
    mPresenter = presenter;
    this.activity = activity;
  }

  private static class HeaderHolder extends RecyclerView.ViewHolder {

    private final TextView tvHeader;

    private HeaderHolder(View itemView) {
      super(itemView);
      tvHeader = itemView.findViewById(R.id.tvHeader);
    }
  }

  /**
   * Looks up every child view once when the row is inflated, so dealItem can set them on each bind
   * without further findViewById calls.
   */
  private static class ItemHolder extends RecyclerView.ViewHolder {

    private final LinearLayout rlExamed;
    private final TextView tvExamName;
    private final TextView tvStatus;
    private final ImageView ivArrow;
    private final TextView tvExamType;
    private final TextView tvTime;
    private final RelativeLayout rlScore;
    private final TextView tvScore;
    private final TextView tvPassFlag;
    private final RelativeLayout rlMakeUp;
    private final TextView tvMakeUp;
    private final TextView tvStartMakeUp;

    private ItemHolder(View itemView) {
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
   * Holds only the inflated placeholder; onBindViewHolder never binds it.
   */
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

  /**
   * rlMore is the click target set up in dealMore.
   */
  private static class MoreHolder extends RecyclerView.ViewHolder {

    private RelativeLayout rlMore;

    private MoreHolder(View itemView) {
      super(itemView);
      rlMore = itemView.findViewById(R.id.rlMore);
    }
  }
}
