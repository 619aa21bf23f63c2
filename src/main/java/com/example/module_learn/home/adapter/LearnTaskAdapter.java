/*
 * RecyclerView adapter that lists pushed learning tasks. setList copies the items into the
 * adapter's own list. onBindViewHolder branches on each item's type (1 to 4) to a show* helper,
 * which sets the type label, the time text and the click action. It then loads the cover image,
 * using a per-type placeholder. Clicks open a detail screen through ARouter, except exams:
 * dealExam reads the item's flags and either opens the web exam page, shows a toast, or asks the
 * LearnCenterPresenter for the exam status. mContext is shared by every step for inflating views
 * and resolving strings.
 */
package com.example.module_learn.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_learn.R;
import com.example.module_learn.home.bean.LearnPushVO;
import com.example.module_learn.home.learncenter.LearnCenterPresenter;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.utils.ToastUtils;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.service.service.CommonWebRout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LearnTaskAdapter extends RecyclerView.Adapter<LearnTaskAdapter.VH> {

    /**
     * Used to inflate item views and to resolve the string templates in the show* helpers.
     */
    private Context mContext;
    /**
     * Created once in the constructor and never replaced; setList only clears and refills it, so
     * the adapter always owns its contents.
     */
    private List<LearnPushVO> list;
    /**
     * Receives exam status requests from checkOutExam when an exam item is clicked.
     */
    private LearnCenterPresenter presenter;

    public LearnTaskAdapter(Context mContext, LearnCenterPresenter presenter) {
        this.mContext = mContext;
        this.presenter = presenter;
        this.list = new ArrayList<>();
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the element references are
     * copied, so later changes to the caller's list do not alter what is shown.
     */
    public void setList(List<LearnPushVO> list) {
        if(list == null) {
            return;
        }
        this.list.clear();
        this.list.addAll(list);
        // The whole list may change, so every row is rebound rather than just the changed ones.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent is passed
        // only so the layout params resolve.
        View v = LayoutInflater.from(mContext).inflate(R.layout.learn_item_todo, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        LearnPushVO pushVO = list.get(position);
        holder.title.setText(pushVO.getTitle());
        // The generic placeholder applies to any type outside 1 to 4. Such a type gets an empty
        // label and time text and no click listener.
        int defaultImage = R.drawable.default_img;
        // Holders are recycled and showLearnMapView hides the time view, so it is made visible
        // again before every bind.
        holder.time.setVisibility(View.VISIBLE);
        switch (pushVO.getType()) {
            case 1: //考试
                defaultImage = R.drawable.learn_exam_default;
                showExamView(holder, pushVO);
                break;
            case 2: //课程
                defaultImage = R.drawable.learn_course_default;
                showCourseView(holder, pushVO);
                break;
            case 3: //培训
                defaultImage = R.drawable.center_train_default;
                showTrainView(holder, pushVO);
                break;
            case 4: //地图
                defaultImage = dealMapAvatar(pushVO.getMapFileId());
                showLearnMapView(holder, pushVO);
                break;
            default:
                holder.typeTv.setText("");
                holder.time.setText("");
                // Clears any listener a recycled holder kept from an earlier item, so clicking an
                // unknown type does nothing.
                holder.itemView.setOnClickListener(null);
                break;
        }
        String url = pushVO.getUrl();
        // A null or empty url passes "" instead of the bare base URL. The 5dp corner radius is
        // converted to pixels, and defaultImage is the per-type placeholder chosen above.
        GlideUtils.setRoundImageView(TextUtils.isEmpty(url)?"":(ConfigConstants.IMAGE_BASE_URL + url), holder.imageView, ScreenUtils.dp2px(5.0F), defaultImage);
    }

    /**
     * Maps the file id text "1" to "5" to learn_map1 to learn_map5, e.g. "3" gives learn_map3. A
     * null, empty or other value such as "7" keeps learn_map1. The isEmpty check runs first
     * because a switch on a null String throws NullPointerException.
     */
    private int dealMapAvatar(String mapFileId) {
        int defaultImage = R.drawable.learn_map1;
        if(!TextUtils.isEmpty(mapFileId)) {
            switch (mapFileId) {
                case "1":
                    defaultImage = R.drawable.learn_map1;
                    break;
                case "2":
                    defaultImage = R.drawable.learn_map2;
                    break;
                case "3":
                    defaultImage = R.drawable.learn_map3;
                    break;
                case "4":
                    defaultImage = R.drawable.learn_map4;
                    break;
                case "5":
                    defaultImage = R.drawable.learn_map5;
                    break;
            }
        }
        return defaultImage;
    }

    /**
     * Looks up the four child views once per inflated item, so binds do not repeat findViewById.
     */
    class VH extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView title;
        private TextView time;
        private TextView typeTv;

        public VH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.course_img);
            title = itemView.findViewById(R.id.course_title);
            time  = itemView.findViewById(R.id.course_time);
            typeTv = itemView.findViewById(R.id.typeTv);
        }
    }

    //学习地图
    private void showLearnMapView(VH holder, LearnPushVO pushVO) {
        holder.typeTv.setText(R.string.learn_center_push_map);
        // INVISIBLE rather than GONE keeps the row's layout the same height as the other types.
        holder.time.setVisibility(View.INVISIBLE);
        // Both ids are parsed with Long.parseLong only when the item is clicked, so a null or
        // non-numeric id throws NumberFormatException at click time, not at bind time.
        holder.itemView.setOnClickListener(v ->
                ARouter.getInstance().build("/learn/LearnMapDetailActivity")
                        .withLong("my_course_key", Long.parseLong(pushVO.getId()))
                        .withLong("pushId", Long.parseLong(pushVO.getPushId()))
                        .navigation());
    }

    //课程
    private void showCourseView(VH holder, LearnPushVO pushVO) {
        holder.typeTv.setText(R.string.learn_center_push_course);
        if (!TextUtils.isEmpty(pushVO.getCourseEndDate())) {
            // courseEndDate is read as epoch milliseconds, as Date(long) expects, and formatted to
            // minutes in the device's default time zone. The parse runs on every bind.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE).format(new Date(Long.parseLong(pushVO.getCourseEndDate())));
            holder.time.setText(String.format(mContext.getString(R.string.learn_mapdetail_test), time));
        } else {
            // With no end date, the time-limit string fills the same template, so the row still
            // shows a line.
            holder.time.setText(String.format(mContext.getString(R.string.learn_mapdetail_test), mContext.getString(R.string.learn_mapdetail_test_time_limit)));
        }
        holder.itemView.setOnClickListener(v -> ARouter.getInstance().build("/course/CourseDetailActivity")
                .withLong("course_id_key", Long.parseLong(pushVO.getCourseId()))
                .navigation());

    }

    //考试
    private void showExamView(VH holder, LearnPushVO pushVO) {
        holder.typeTv.setText(R.string.learn_center_push_test);
        if (!TextUtils.isEmpty(pushVO.getTestEndTime())) {
            // Unlike the course end date, the exam end time is shown as received, with no parsing
            // or formatting.
            holder.time.setText(String.format(mContext.getString(R.string.learn_mapdetail_test), pushVO.getTestEndTime()));
        } else {
            holder.time.setText(String.format(mContext.getString(R.string.learn_mapdetail_test), mContext.getString(R.string.learn_mapdetail_test_time_limit)));
        }
        holder.itemView.setOnClickListener(v -> dealExam(pushVO));
    }

    /**
     * Chooses by markFlag and examStatus. 1 and 1 starts the exam. 1 and 2 shows a toast. 2 and 2
     * starts a retake only when passFlag is 1 and makeup is above 0; otherwise it checks the
     * result. Any other pair, e.g. markFlag 2 with examStatus 1, does nothing.
     */
    private void dealExam(LearnPushVO pushVO) {
        if (1 == pushVO.getMarkFlag() && 1==pushVO.getExamStatus()) {
            startExam(pushVO);
        } else if (1 == pushVO.getMarkFlag() && 2==pushVO.getExamStatus()) {

            ToastUtils.showToast(mContext.getString(R.string.learn_task_alert2));
        } else if (2 ==pushVO.getMarkFlag() && 2 == pushVO.getExamStatus()) {

            if (1==pushVO.getPassFlag()) {
                if (pushVO.getMakeup() > 0) {   //有补考次数
                    startExam(pushVO);
                } else {    //没有补考次数
                    if (1 == pushVO.getPassFlag()) {
                        checkOutExam(pushVO);
                    } else {
                        checkOutExam(pushVO);
                    }
                }
            } else {
                checkOutExam(pushVO);
            }
        }
    }

    /**
     * Collects tenant id, exam id, URL-encoded user name, mobile and relationId from the item and
     * the login config, then opens the configured test URL in the web container.
     */
    private void startExam(LearnPushVO pushVO) {
        Map<String,String> params = new HashMap<>();
        params.put("tenantId",String.valueOf(CommonHelper.getTenantId()));
        params.put("examId",pushVO.getExamId());
        params.put("userName", UrlUtil.cnToEncode(CommonHelper.getLoginConfig().getUserName()));
        params.put("phone",CommonHelper.getLoginConfig().getMobile());
        params.put("relationId",pushVO.getRelationId());
        CommonWebRout.JumpWebWithTicket(ConfigConstants.getTestUrl(), params,false);
    }

    private void checkOutExam(LearnPushVO pushVO) {
        // Both ids must be numeric strings; the presenter handles the request and whatever follows
        // from its result.
        presenter.getExamstatus(Long.parseLong(pushVO.getId()), Long.parseLong(pushVO.getExamId()));
    }

    //线下培训
    private void showTrainView(VH holder, LearnPushVO pushVO) {
        holder.typeTv.setText(R.string.learn_center_push_train);
        if (!TextUtils.isEmpty(pushVO.getTrainTime())){
            holder.time.setText(String.format(mContext.getString(R.string.learn_task_train_time), pushVO.getTrainTime()));
        }else {
            holder.time.setText(String.format(mContext.getString(R.string.learn_task_train_time), mContext.getString(R.string.learn_mapdetail_test_time_limit)));
        }
        // Unlike the course and map routes, the training id is passed as a String, so no parsing
        // happens here.
        holder.itemView.setOnClickListener(v -> ARouter.getInstance().build("/train/TrainDetailActivity")
                .withString("train_id", pushVO.getId())
                .navigation());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
