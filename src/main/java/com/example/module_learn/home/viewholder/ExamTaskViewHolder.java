/*
 * Row holder for exam pushes: it shows the exam end time and, on tap, picks one of three actions
 * from the item's flags. It can open the exam web page, show a toast, or ask the injected
 * presenter for the exam status. The presenter is used only on that last path.
 */
package com.example.module_learn.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.module_learn.R;
import com.example.module_learn.home.bean.LearnPushVO;
import com.example.module_learn.home.learntask.LearnTaskPresenter;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.ToastUtils;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.service.service.CommonWebRout;

import java.util.HashMap;
import java.util.Map;

public class ExamTaskViewHolder extends BaseTaskViewholder {
    LearnTaskPresenter presenter;


    public ExamTaskViewHolder(Context context, View itemView, LearnTaskPresenter presenter) {
        super(context, itemView);
        this.presenter = presenter;
    }

    @Override
    public void bindTo(LearnPushVO itemsBean) {

        TextView endTimeTv = itemView.findViewById(R.id.exam_time);

        TextView typeTv = itemView.findViewById(R.id.typeTv);
        typeTv.setText(R.string.learn_center_push_test);

        String testEndTime = itemsBean.getTestEndTime();
        // An empty end time is replaced by a localized string, which then goes through the same
        // format template.
        if (TextUtils.isEmpty(testEndTime)) {
            testEndTime = mContext.getString(R.string.learn_mapdetail_test_time_limit);
        }
        endTimeTv.setText(String.format(mContext.getString(R.string.learn_task_exam_time), testEndTime));

        itemView.setOnClickListener(view -> dealExam(itemsBean));
    }


    /**
     * Decision table: markFlag 1 with examStatus 1 starts the exam, and markFlag 1 with examStatus
     * 2 shows alert2. For markFlag 2 with examStatus 2, resultFlag 1 shows alert1; otherwise a
     * passFlag of 1 with makeup above 0 restarts the exam and every other case calls checkOutExam.
     * Any other combination, such as markFlag 2 with examStatus 1, does nothing. Example: 2, 2,
     * resultFlag 0, passFlag 1, makeup 0 leads to checkOutExam.
     */
    private void dealExam(LearnPushVO itemsBean) {
        int markFlag = itemsBean.getMarkFlag();
        int examStatus = itemsBean.getExamStatus();
        int resultFlag = itemsBean.getResultFlag();
        int passFlag = itemsBean.getPassFlag();
        int makeup = itemsBean.getMakeup();

        if (1 == markFlag && 1 == examStatus) {
            startExam(itemsBean);
        } else if (1 == markFlag && 2 == examStatus) {
            ToastUtils.showToast(mContext.getString(R.string.learn_task_alert2));
        } else if (2 == markFlag && 2 == examStatus) {


            if (1 == resultFlag) {
                ToastUtils.showToast(mContext.getString(R.string.learn_task_alert1));
                return;
            }

            // The two later branches both call checkOutExam. Only passFlag 1 with a positive
            // makeup count reopens the exam.
            if (1 == passFlag && makeup > 0) {
                startExam(itemsBean);

            } else if (1 == passFlag && makeup <= 0) {
                checkOutExam(itemsBean);
            } else {
                checkOutExam(itemsBean);
            }
        }
    }

    /**
     * Builds the query from the tenant id, exam id, URL-encoded user name, phone and relation id,
     * then opens the test URL through the ticketed web route.
     */
    private void startExam(LearnPushVO itemsBean) {

        Map<String, String> param = new HashMap<>();
        param.put("tenantId", String.valueOf(CommonHelper.getTenantId()));
        param.put("examId", itemsBean.getExamId());
        param.put("userName", UrlUtil.cnToEncode(CommonHelper.getLoginConfig().getUserName()));
        param.put("phone", CommonHelper.getLoginConfig().getMobile());
        param.put("relationId", itemsBean.getRelationId());

        CommonWebRout.JumpWebWithTicket(ConfigConstants.getTestUrl(), param, false);
    }

    private void checkOutExam(LearnPushVO item) {

        // Both ids are parsed as longs, so a non-numeric id or exam id throws
        // NumberFormatException on tap.
        presenter.getExamstatus(Long.parseLong(item.getId()), Long.parseLong(item.getExamId()));

    }
}
