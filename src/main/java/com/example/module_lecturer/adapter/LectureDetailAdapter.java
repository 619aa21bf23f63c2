/*
 * Shows a lecturer's detail page as one RecyclerView list. Position 0 is a header with the
 * lecturer's profile, a follow button and a three-tab switcher. Positions 1 to n hold the lecture
 * rows of the selected tab, and the last position is an empty-state row that collapses to zero
 * size whenever rows exist. The header's tab listener stores the tab in type and asks the
 * presenter for that tab's lectures, and setData then replaces every row below the header.
 * refreshFocus edits the header info in place and rebinds only the follow button and star count
 * through a payload, so setHead must have supplied info before it is called.
 */
package com.example.module_lecturer.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_lecturer.R;
import com.example.module_lecturer.bean.LectureContentResponse;
import com.example.module_lecturer.bean.LectureDetailInfoResponse;
import com.example.module_lecturer.lecturedetail.LectureDetailActivity;
import com.example.module_lecturer.lecturedetail.LectureDetailPresenter;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.CountUtil;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.view.label.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

public class LectureDetailAdapter extends RecyclerView.Adapter<LectureDetailAdapter.VH> {

    /**
     * Tab kinds, in the same order as the three tabs dealHead adds. They choose the query key,
     * whether the star counter shows, and where a lecture row's click leads.
     */
    public static final int ONLINE = 0, LIBRARY = 1, COLLECTION = 2;

    /**
     * View types. HEAD also serves as the header's adapter position, which isHead relies on.
     */
    public static final int HEAD = 0, LECTURE = 1, EMPTY = 2;
    private LectureDetailActivity mContext;

    private LectureDetailPresenter mPresenter;
    private LectureDetailInfoResponse info;

    /**
     * Currently selected tab, one of ONLINE, LIBRARY or COLLECTION. It stays ONLINE (0) until the
     * tab listener first fires.
     */
    private int type;
    private String lectureId="";
    /**
     * Lecture rows for the current tab; the row at adapter position p is list.get(p - 1).
     */
    private List<LectureContentResponse.ItemsBean> list = new ArrayList<>();
    /**
     * Tab layout taken from the first header bind. Once it is set, later header binds skip
     * building the tabs again.
     */
    private CustomTabLayout condition;

    public LectureDetailAdapter(LectureDetailActivity context, LectureDetailPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    public void setHead(LectureDetailInfoResponse info) {
        this.info = info;
        notifyItemChanged(HEAD);
    }

    /**
     * Toggles the follow state locally: status 2 counts as followed and any other value as not
     * followed, and the collect count moves with it. For example, status 2 with 10 becomes status
     * 1 with 9, and status 1 with 9 becomes status 2 with 10. Payload 1 routes the rebind to
     * changeFocusStatus instead of a full header bind.
     */
    public void refreshFocus() {
        int collectStatus = info.getCollectStatus();
        int collect = info.getCollect();
        if (collectStatus == 2) {
            info.setCollectStatus(1);
            info.setCollect(collect - 1);

        } else {
            info.setCollectStatus(2);
            info.setCollect(collect + 1);
        }
        notifyItemChanged(HEAD, 1);
    }


    /**
     * The page argument is not used; each call replaces all current rows rather than appending.
     */
    public void setData(List<LectureContentResponse.ItemsBean> items, int page) {
        refreshContents(items);
    }

    /**
     * Returns 1, the not-followed value, while no header info has been set.
     */
    public int getFocusStatus(){
        if (info==null)
            return 1;
        return info.getCollectStatus();
    }
    /**
     * Returns null until setHead has supplied info.
     */
    public String getID(){
        if (info==null)
            return null;
        return info.getId();
    }
    /**
     * Removes the old lecture rows together with the trailing empty row (size + 1 items from
     * position 1), then inserts the new rows plus a fresh empty row. The header is never rebound,
     * and the count matches getItemCount at each step: with 3 old and 5 new items it goes 5, then
     * 1, then 7.
     */
    private void refreshContents(List<LectureContentResponse.ItemsBean> items) {
        int size = list.size();
        list.clear();
        notifyItemRangeRemoved(1, size + 1);
        list.addAll(items);
        notifyItemRangeInserted(1, items.size() + 1);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.lecturer_detail_head, parent, false);
            return new VH(view);
        }
        if (viewType == EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.common_empty, parent, false);
            return new VH(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.lecturer_detail_content, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (isHead(position)) {
            dealHead(holder);
        } else if (isLecture(position)) {
            dealLecture(holder, position);
        } else {
            dealEmpty(holder);
        }
    }

    /**
     * Any non-empty payload is treated as a follow change and applies only to the header; lecture
     * and empty rows ignore payload-only updates.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (isHead(position)) {
                changeFocusStatus(holder);
            }
        }
    }

    /**
     * Repeats the follow-button and star styling of dealHead without touching the avatar, texts or
     * tabs. Status 2 shows the followed look and wires the click to deleteFocus; any other value
     * shows the follow look and wires it to insertFocus.
     */
    private void changeFocusStatus(VH holder) {
        TextView focus = holder.itemView.findViewById(R.id.focus);

        int collectStatus = info.getCollectStatus();
        if (collectStatus == 2) {
            focus.setText(R.string.lecturer_list_focused);
            focus.setTextColor(mContext.getResources().getColor(R.color.common_text_3));
            focus.setBackgroundResource(R.drawable.common_shape_grey_stroke);
            focus.setOnClickListener(v -> mPresenter.deleteFocus(info.getId()));
        } else {
            focus.setText(R.string.lecturer_list_focus);
            focus.setTextColor(mContext.getResources().getColor(R.color.common_main_color));
            focus.setBackgroundResource(R.drawable.common_shape_blue_stroke);
            focus.setOnClickListener(v -> mPresenter.insertFocus(info.getId()));
        }
        TextView star = holder.itemView.findViewById(R.id.star);
        star.setText(getCount(info.getCollect()));
        if (collectStatus == 2) {
            star.setTextColor(mContext.getResources().getColor(R.color.common_main_color));
            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.star_blue);
            // setCompoundDrawables draws with the drawable's bounds, so they are set to its
            // minimum size first or the icon would have no area.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            star.setCompoundDrawables(drawable1, null, null, null);

        } else {
            star.setTextColor(mContext.getResources().getColor(R.color.common_text_9));
            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.star_grey);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());

            star.setCompoundDrawables(drawable1, null, null, null);
        }
    }

    /**
     * The empty row is always part of the count. When lectures exist it is hidden by setting GONE
     * and zero size; when the list is empty it is restored to full width and wrapped height. Both
     * branches set every value, so a recycled holder never keeps the other state.
     */
    private void dealEmpty(VH holder) {
        if (!list.isEmpty()) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.VISIBLE);
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    private boolean isLecture(int position) {
        // True for positions 1 through list.size(). For example, with 3 items, positions 1–3 are
        // lectures and 4 is the empty row.
        return position > 0 && position < list.size() + 1;
    }

    private boolean isEmpty(int position) {
        return position == list.size()+1;
    }

    private void dealLecture(VH holder, int position) {

        LectureContentResponse.ItemsBean bean = list.get(position - 1);
        ImageView img = holder.itemView.findViewById(R.id.img);
        TextView title = holder.itemView.findViewById(R.id.title);
        TextView view = holder.itemView.findViewById(R.id.view);
        TextView support = holder.itemView.findViewById(R.id.support);
        TextView star = holder.itemView.findViewById(R.id.star);

        String filePath = bean.getFilePath();
        // An empty path yields an empty string rather than the bare base URL; default_img and a 5
        // dp corner radius go along with it.
        GlideUtils.setRoundImageView(!TextUtils.isEmpty(filePath)?ConfigConstants.IMAGE_BASE_URL+filePath:"",img, ScreenUtils.dp2px(5),R.drawable.default_img);
        String courseName = bean.getCourseName();
        if (!TextUtils.isEmpty(courseName)) {
            title.setText(courseName);
        } else {
            title.setText("");
        }
        view.setText(getCount(bean.getViews()));
        support.setText(getCount(bean.getGreat()));
        // Library rows hide the star counter; the other tabs show the row's collect count.
        if (LIBRARY == type) {
            star.setVisibility(View.GONE);
        } else {
            star.setVisibility(View.VISIBLE);
            star.setText(getCount(bean.getCollect()));
        }

        // The click target depends on the tab. Library rows open the courseware screen with
        // courseId as text; collection rows open the course screen with sourceId, and online rows
        // with courseId. Those two ids go through Long.parseLong, which throws on non-numeric
        // text.
        holder.itemView.setOnClickListener(v -> {
            if (LIBRARY==type){
                ARouter.getInstance()
                        .build("/course/CoursewareDetailActivity")
                        .withString("id", bean.getCourseId())
                        .navigation();
            }else if (COLLECTION==type){
                ARouter.getInstance()
                        .build("/course/CourseDetailActivity")
                        .withLong("course_id_key", Long.parseLong(bean.getSourceId()))
                        .navigation();
            }else {
                ARouter.getInstance()
                        .build("/course/CourseDetailActivity")
                        .withLong("course_id_key", Long.parseLong(bean.getCourseId()))
                        .navigation();
            }
        });

    }

    /**
     * Skips binding until setHead has supplied info. Name and remark are only written when
     * non-empty, so a missing value leaves the layout's existing text.
     */
    private void dealHead(VH holder) {
        if (info==null)
            return;
        holder.itemView.findViewById(R.id.head_root).setVisibility(View.VISIBLE);
        ImageView avatar = holder.itemView.findViewById(R.id.avatar);
        TextView name = holder.itemView.findViewById(R.id.name);
        TextView focus = holder.itemView.findViewById(R.id.focus);
        TextView view = holder.itemView.findViewById(R.id.view);
        TextView support = holder.itemView.findViewById(R.id.support);
        TextView star = holder.itemView.findViewById(R.id.star);
        TextView introduce = holder.itemView.findViewById(R.id.introduce);

        String filePath = info.getFilePath();
        GlideUtils.setCircleImageView(!TextUtils.isEmpty(filePath)?ConfigConstants.IMAGE_BASE_URL+filePath:"", avatar, R.drawable.default_img);
        String userName = info.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            name.setText(userName);
        }
        int collectStatus = info.getCollectStatus();
        if (collectStatus==2) {
            focus.setText(R.string.lecturer_list_focused);
            focus.setTextColor(mContext.getResources().getColor(R.color.common_text_3));
            focus.setBackgroundResource(R.drawable.common_shape_grey_stroke);
            focus.setOnClickListener(v -> mPresenter.deleteFocus(info.getId()));
        } else {
            focus.setText(R.string.lecturer_list_focus);
            focus.setTextColor(mContext.getResources().getColor(R.color.common_main_color));
            focus.setBackgroundResource(R.drawable.common_shape_blue_stroke);
            focus.setOnClickListener(v -> mPresenter.insertFocus(info.getId()));
        }
        // This counter shows the sum of the lecturer's two course counts.
        view.setText(getCount(info.getOlcourseNum() + info.getFtfcourseNum()));
        support.setText(getCount(info.getGreat()));
        star.setText(getCount(info.getCollect()));

        if (collectStatus==2) {
            star.setTextColor(mContext.getResources().getColor(R.color.common_main_color));
            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.star_blue);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            star.setCompoundDrawables(drawable1, null, null, null);

        } else {
            star.setTextColor(mContext.getResources().getColor(R.color.common_text_9));
          Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.star_grey);
          drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            star.setCompoundDrawables(drawable1, null, null, null);
        }

        String remark = info.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            introduce.setText(mContext.getString(R.string.lecturer_introduce).concat(remark));
        }

        // Tabs are built only once. Later header binds, such as after setHead, return here so the
        // listener and the selection are not reset.
        if (condition!=null)
            return;

        condition = holder.itemView.findViewById(R.id.tablayout);

        List<String> tabNames = new ArrayList<>();
        tabNames.add(mContext.getString(R.string.lecturer_detail_online));
        tabNames.add(mContext.getString(R.string.lecturer_detail_library));
        tabNames.add(mContext.getString(R.string.lecturer_detail_collection));
        // Each selection stores the new tab in type before requesting data. The rows that then
        // arrive through setData bind with the matching star visibility and click target.
        condition.addPages(tabNames).setOnTabSelectedListener(newType -> {
            type=newType;
            // the collection tab is queried by the lecturer's user number, the others by the lecturer id
            String s = COLLECTION == newType ? String.valueOf(info.getUserNo()) : info.getId();
            mPresenter.getLecturesList(s,type);

        }).create();

    }

    private String getCount(int count) {
        return CountUtil.getCount(count);
    }

    @Override
    public int getItemCount() {
        // One header, the lecture rows and the trailing empty row, so the count is 2 even with no
        // lectures.
        return list.size() + 2;
    }

    /**
     * Position 0 is the header and position list.size() + 1 is the empty row; everything between
     * is a lecture.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHead(position))
            return HEAD;
        if (isEmpty(position))
            return EMPTY;
        return LECTURE;
    }

    private boolean isHead(int position) {
        return position == HEAD;
    }

    /**
     * Plain holder; the binders look up child views by id on every bind.
     */
    class VH extends RecyclerView.ViewHolder {

        public VH(@NonNull View view) {
            super(view);
        }
    }
}
