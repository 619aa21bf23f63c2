/*
 * Renders a course-ware detail screen as one RecyclerView list built from a single
 * CourseWareDetailResponse: a header row, one row per course-ware file, a lecturer title row, then
 * one row per lecturer. setData must run before the list shows content, since it fills both lists
 * and the header config and then rebinds everything. Each position test (isHead, isResouce,
 * isLectureTile, isLecture) derives its range from the current dataList size, so getItemViewType
 * and onBindViewHolder always agree on a row's kind. Taps on file rows and on the support button
 * are handed to the presenter. refreshInfo mirrors the support toggle locally and redraws it
 * through a partial payload bind.
 */
package com.jallaza.module_course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.R;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.CountUtil;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.module_course.bean.CourseWareDetailResponse;
import com.jallaza.module_course.courseware.detail.CoursewareDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class CoursewareDetailAdapter extends RecyclerView.Adapter<CoursewareDetailAdapter.VH> {

    public static final int HEAD = 0;
    public static final int COURSEWARE_LIST = 1;
    public static final int LECTURE_LIST_HEAD = 2;
    public static final int LECTURE_LIST = 3;
    /**
     * Receives the file-URL requests from resource rows and the support or unsupport requests from
     * the header.
     */
    private CoursewareDetailPresenter mPresenter;

    private Context mContext;
    private List<CourseWareDetailResponse.DataListBean> dataList = new ArrayList<>();
    private List<CourseWareDetailResponse.LecturerListBean> lecturerList = new ArrayList<>();
    /**
     * Header data; null until setData runs, and dealHead and refreshInfo do nothing while it is
     * null.
     */
    private CourseWareDetailResponse.CourseFtfConfigBean courseFtfConfig;
    /**
     * Set by the caller; when it is 1, a lecturer row opens the lecturer page only if that
     * lecturer's type is 1.
     */
    private int type;

    public CoursewareDetailAdapter(Context context, CoursewareDetailPresenter presenter, int type) {
        mContext = context;
        mPresenter = presenter;
        this.type = type;
    }

    /**
     * Clears and refills the adapter's own lists instead of keeping the response's lists;
     * getDataList and getLecturerList must both be non-null, because addAll throws on null.
     */
    public void setData(CourseWareDetailResponse data) {
        courseFtfConfig = data.getCourseFtfConfig();
        dataList.clear();
        dataList.addAll(data.getDataList());
        lecturerList.clear();
        lecturerList.addAll(data.getLecturerList());
        notifyDataSetChanged();
    }

    class VH extends RecyclerView.ViewHolder {
        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type has its own layout, and an unknown type falls back to the lecturer item
        // layout, as getItemViewType does.
        switch (viewType) {
            case HEAD: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.course_ware_item_head, parent, false);
                return new VH(view);
            }
            case COURSEWARE_LIST: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.course_ware_resource_item, parent, false);
                return new VH(view);
            }
            case LECTURE_LIST_HEAD: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.course_ware_lecture_head, parent, false);
                return new VH(view);
            }
            case LECTURE_LIST: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.course_ware_lecture_item, parent, false);
                return new VH(view);
            }
            default: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.course_ware_lecture_item, parent, false);
                return new VH(view);
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The checks run in the same order as getItemViewType, so each row is bound by the handler
        // that matches the layout created for it.
        if (isHead(position)) {
            dealHead(holder);
        } else if (isResouce(position)) {
            dealResource(holder, position);
        } else if (isLectureTile(position)) {
            dealLectureTile(holder);
        } else if (isLecture(position)) {
            dealLecture(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // refreshInfo sends a payload for position 0, so in that case only the header's support
        // count and icon are redrawn, instead of rebinding the whole header and reloading its
        // image.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            resetSupport(holder);
        }
    }

    /**
     * Assumes the holder is the header row: it looks up R.id.support and reads courseFtfConfig
     * without a null check.
     */
    private void resetSupport(VH holder) {
        TextView support = holder.itemView.findViewById(R.id.support);
        support.setText(CountUtil.getCount(courseFtfConfig.getGreat()));
        changeSupportStatus(support, courseFtfConfig.getIsGreat());
    }

    /**
     * An isGreat of 1 gets the blue text and icon; any other value gets grey. Bounds are set by
     * hand because setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds, draws
     * nothing without them, and the icon goes in the left slot.
     */
    private void changeSupportStatus(TextView support, int isGreat) {
        if (isGreat == 1) {
            support.setTextColor(mContext.getResources().getColor(R.color.common_main_color));
            Drawable top = mContext.getResources().getDrawable(R.drawable.common_great_blue);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            support.setCompoundDrawables(top, null, null, null);
        } else {
            support.setTextColor(mContext.getResources().getColor(R.color.common_text_9));
            Drawable top = mContext.getResources().getDrawable(R.drawable.common_great_default);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            support.setCompoundDrawables(top, null, null, null);
        }
    }

    /**
     * Flips the local flag and moves the count by one: isGreat 1 with great 10 becomes isGreat 0
     * with great 9. It then rebinds only the header with a payload, so resetSupport redraws the
     * button.
     */
    public void refreshInfo() {
        if (courseFtfConfig == null) {
            return;
        }
        if (1 == courseFtfConfig.getIsGreat()) {
            courseFtfConfig.setIsGreat(0);
            courseFtfConfig.setGreat(courseFtfConfig.getGreat() - 1);
        } else {
            courseFtfConfig.setIsGreat(1);
            courseFtfConfig.setGreat(courseFtfConfig.getGreat() + 1);
        }
        notifyItemChanged(0, 1);
    }

    /**
     * With 3 resources and 2 lecturers there are 7 rows: 0 is HEAD, 1 to 3 are COURSEWARE_LIST, 4
     * is LECTURE_LIST_HEAD, and 5 and 6 are LECTURE_LIST.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHead(position)) {
            return HEAD;
        } else if (isResouce(position)) {
            return COURSEWARE_LIST;
        } else if (isLectureTile(position)) {
            return LECTURE_LIST_HEAD;
        } else if (isLecture(position)) {
            return LECTURE_LIST;
        }
        // Reached only for positions outside 0 to getItemCount() - 1, since the four ranges
        // together cover exactly that span.
        return LECTURE_LIST;
    }

    private void dealLecture(VH holder, int position) {
        if (lecturerList.isEmpty()) {
            return;
        }
        ImageView img = holder.itemView.findViewById(R.id.img);
        RelativeLayout parent = holder.itemView.findViewById(R.id.parent);
        LinearLayout empty_root = holder.itemView.findViewById(R.id.empty_root);

        TextView name = holder.itemView.findViewById(R.id.name);
        TextView empty_default_tv = holder.itemView.findViewById(R.id.empty_default_tv);
        TextView level = holder.itemView.findViewById(R.id.level);

        // Skips the header, every resource and the title row: with 3 resources, position 5 maps to
        // lecturer index 0.
        final CourseWareDetailResponse.LecturerListBean item = lecturerList.get(position - (dataList.size() + 1 + 1));
        // A lecturer without an id is drawn as the empty placeholder. Its click listener is
        // cleared, so a recycled view does not keep the previous row's navigation.
        if (isEffectiveValue(position)) {
            parent.setVisibility(View.GONE);
            empty_root.setVisibility(View.VISIBLE);
            empty_default_tv.setText(R.string.course_null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        parent.setVisibility(View.VISIBLE);
        empty_root.setVisibility(View.GONE);
        String path = item.getFilePath();
        // An empty path loads an empty string instead of the bare base URL; otherwise the path is
        // appended to the image base URL, with corners rounded by 5dp.
        GlideUtils.setRoundImageView(TextUtils.isEmpty(path) ? "" : ConfigConstants.IMAGE_BASE_URL.concat(path), img, ScreenUtils.dp2px(5), R.drawable.default_img);
        name.setText(item.getUserName());
        level.setText(item.getOrgName());
        // When type is not 1, every lecturer opens its detail page; when type is 1, only lecturer
        // type 1 does, and other taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (type != 1) {
                ARouter.getInstance().build("/lecturer/LectureDetailActivity")
                        .withString("id", item.getLecturerId())
                        .navigation();
            } else {
                if (item.getLecturerType() == 1) {
                    ARouter.getInstance().build("/lecturer/LectureDetailActivity")
                            .withString("id", item.getLecturerId())
                            .navigation();
                }
            }
        });
    }

    private void dealLectureTile(VH holder) {
        RelativeLayout synopsis = holder.itemView.findViewById(R.id.synopsis);
    }

    private boolean isResouce(int position) {
        // Resources occupy positions 1 through dataList.size(); with an empty dataList no position
        // matches.
        return position < dataList.size() + 1 && position > 0;
    }

    /**
     * True when the lecturer at this position has a null or empty id. The position must be a
     * lecturer position, or lecturerList.get throws.
     */
    public boolean isEffectiveValue(int position) {
        final CourseWareDetailResponse.LecturerListBean item = lecturerList.get(position - (dataList.size() + 1 + 1));
        return item.getLecturerId() == null || item.getLecturerId().equals("");
    }

    public boolean isLecture(int position) {
        // Bounded above by getItemCount, so positions past the end return false.
        return position > dataList.size() + 1 && position < getItemCount();
    }

    private void dealResource(VH holder, int position) {
        if (dataList.isEmpty()) {
            return;
        }

        TextView number = holder.itemView.findViewById(R.id.number);
        TextView title = holder.itemView.findViewById(R.id.title);
        RelativeLayout rlPlay = holder.itemView.findViewById(R.id.rlPlay);

        // Position 1 is the first resource because position 0 is the header; the shown number
        // reuses the position, so numbering starts at 1.
        final CourseWareDetailResponse.DataListBean item = dataList.get(position - 1);
        number.setText(String.valueOf(position));
        title.setText(item.getDataName());
        // The listener captures this row's item, so each rebind replaces it with the current row's
        // file path and name.
        rlPlay.setOnClickListener(v -> dealDocument(item.getFilePath(), item.getDataName()));
    }

    private void dealDocument(String path, String title) {
        // A row without a file path ignores the tap; otherwise the presenter is given both the
        // path and the title.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mPresenter.getFileUrl(path, title);
    }

    private void dealHead(VH holder) {
        if (courseFtfConfig == null) {
            return;
        }
        ImageView img = holder.itemView.findViewById(R.id.img);
        TextView title = holder.itemView.findViewById(R.id.title);
        TextView lecturer_count = holder.itemView.findViewById(R.id.lecturer_count);
        TextView view = holder.itemView.findViewById(R.id.view);
        TextView support = holder.itemView.findViewById(R.id.support);
        TextView synopsis_content = holder.itemView.findViewById(R.id.synopsis_content);
        RelativeLayout lecture_list = holder.itemView.findViewById(R.id.lecture_list);

        String path = courseFtfConfig.getFilePath();
        GlideUtils.setRoundImageView(TextUtils.isEmpty(path) ? "" : ConfigConstants.IMAGE_BASE_URL.concat(path), img, ScreenUtils.dp2px(5), R.drawable.default_img);
        title.setText(courseFtfConfig.getCourseName());
        lecturer_count.setText(String.format(mContext.getString(R.string.course_ware_detail_lecturer_count), lecturerList.size()));
        view.setText(CountUtil.getCount(courseFtfConfig.getViews()));
        support.setText(CountUtil.getCount(courseFtfConfig.getGreat()));
        // Sends the opposite of the current state to the presenter; the local flag and count are
        // not changed here.
        support.setOnClickListener(v -> {
            if (1 == courseFtfConfig.getIsGreat()) {
                mPresenter.deleteSupport(courseFtfConfig.getCourseId());
            } else {
                mPresenter.doSupport(courseFtfConfig.getCourseId());
            }
        });
        synopsis_content.setText(courseFtfConfig.getCourseSynopsis());

        // With no resources, the header's lecture_list block is both hidden and collapsed to zero
        // size. Otherwise it is 44dp tall with width -1, which is MATCH_PARENT.
        if (dataList.isEmpty()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lecture_list.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            lecture_list.setLayoutParams(layoutParams);
            lecture_list.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lecture_list.getLayoutParams();
            layoutParams.height = ScreenUtils.dp2px(44);
            layoutParams.width = -1;
            lecture_list.setLayoutParams(layoutParams);
            lecture_list.setVisibility(View.VISIBLE);
        }
        // Applied last, so every full bind leaves the support button's colour and icon matching
        // isGreat.
        changeSupportStatus(support, courseFtfConfig.getIsGreat());
    }

    private boolean isHead(int position) {
        return position == 0;
    }

    private boolean isLectureTile(int position) {
        return position == dataList.size() + 1;
    }

    @Override
    public int getItemCount() {
        //课件数量 + 头部 + 讲师列表Title + 讲师列表
        return dataList.size() + 1 + lecturerList.size() + 1;
    }
}
