/*
 * Shows a course list with one extra row after the last course that holds the empty-state view.
 * That row always sits at position mDatas.size(): with courses present it collapses to zero size,
 * and with none it fills the screen height. A tap opens the course detail screen; a long press
 * asks for confirmation and hands the item to CoursePresenter for deletion.
 */
package com.jallaza.module_course.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.module_course.bean.Item;
import com.jallaza.module_course.learning.CoursePresenter;

import java.util.List;

/**
 * 描述：课程列表适配器，末尾带一个空数据视图
 */
public final class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.VH> {
    private final Activity mActivity;
    /**
     * The constructor's list object itself; addData, refresh and deleteItem modify it directly.
     */
    private final List<Item> mDatas;
    private final CoursePresenter mPresenter;
    public static final int ITEM = 0;
    public static final int EMPTY = 1;

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share the VH base; only ITEM rows get the ViewHolder subclass with
        // course views.
        if (viewType == ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.course_list_item, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_empty, parent, false);
            return new VH(view);
        }
    }

    @Override
    public void onBindViewHolder(CourseAdapter.VH holder, int position) {
        // Same test as getItemViewType, which is what makes the ViewHolder cast hold for every
        // other position.
        if (position == mDatas.size()) {
            dealEmpty(holder);
        } else {
            onBindViewHolders((ViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // With 3 courses, positions 0 to 2 are courses and 3 is the empty row; with none, the
        // empty row is the only item.
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mDatas.size()) {
            return EMPTY;
        } else {
            return ITEM;
        }
    }

    public final void addData(List<Item> data) {
        if (data != null) {
            // The old size is the first new position: 2 existing plus 3 added inserts positions 2
            // to 4, and the empty row moves to 5.
            int index = mDatas.size();
            mDatas.addAll(data);
            notifyItemRangeInserted(index, data.size());
            // The empty-state row is rebound, so it hides if it showed before the insert.
            notifyItemChanged(mDatas.size());
        }
    }

    public final void refresh(List<Item> data) {
        // Clearing also empties the caller's list; a null argument leaves it empty, so only the
        // empty row shows.
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public final void deleteItem(Item data) {
        // Read before removal, since afterwards the item can no longer be found.
        int index = mDatas.indexOf(data);
        mDatas.remove(data);
        if (mDatas.size()==0){
            //列表删空后刷新空数据视图
            notifyItemChanged(mDatas.size()+1);
        }
        notifyItemRemoved(index);
    }

    /**
     * Rebinding this row is how the empty state toggles, so it must be notified whenever the list
     * changes between empty and non-empty.
     */
    private void dealEmpty(VH holder) {
        if (!mDatas.isEmpty()) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
            holder.itemView.setLayoutParams(params);

        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.VISIBLE);
            //竖直居中
            ImageView emptyIcon = holder.itemView.findViewById(R.id.empty_default_icon);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emptyIcon.getLayoutParams();
            // On a 2000 px tall screen the icon gets a 500 px top margin and the row becomes 2000
            // px tall; width -1 is MATCH_PARENT.
            lp.setMargins(0, ScreenUtils.getScreenHeight(emptyIcon.getContext()) / 4, 0, 0);
            emptyIcon.setLayoutParams(lp);
            //水平铺满
            params.height = ScreenUtils.getScreenHeight(holder.itemView.getContext());
            params.width = -1;
            holder.itemView.setLayoutParams(params);
        }
    }


    /**
     * 描述：用于列表item
     */
    public class ViewHolder extends VH {
        private ImageView ivCourse;
        private TextView tvCourse;
        private RelativeLayout rlCourse;


        public ViewHolder(View itemView) {
            super(itemView);
            rlCourse = itemView.findViewById(R.id.rlCourse);
            ivCourse = itemView.findViewById(R.id.ivCourse);
            tvCourse = itemView.findViewById(R.id.tvCourse);
        }
    }

    class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }
    }

    public void onBindViewHolders(@NonNull ViewHolder holder, int position) {
        Item item = mDatas.get(position);
        // Paths UrlUtil.isHttpUrl accepts load as given; others are treated as relative to
        // ConfigConstants.IMAGE_BASE_URL.
        if (UrlUtil.isHttpUrl(item.getFilePath())) {
            GlideUtils.setImageView(item.getFilePath(), holder.ivCourse);
        } else {
            GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + item.getFilePath(), holder.ivCourse);
        }
        holder.tvCourse.setText(item.getCourseName());
        holder.rlCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCourseId must hold a decimal number, or Long.parseLong throws on tap.
                ARouter.getInstance().build("/course/CourseDetailActivity")
                        .withLong("course_id_key", Long.parseLong(item.getCourseId()))
                        .navigation();
            }
        });
        //长按删除操作
        holder.rlCourse.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(mActivity, item);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });

    }

    private void showDeleteDialog(Activity activity, Item item) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.course_delete_alert)
                .setCancelable(true)
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.common_confirm_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item is not removed here; deleteItem is what drops the row.
                        mPresenter.deleteCourse(item);
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        // Buttons exist only after show(), so the color is set afterwards.
        if (activity != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.common_text_red));
        }

    }

    /**
     * The list is kept as given, not copied, and must not be null since getItemCount calls size()
     * on it.
     */
    public CourseAdapter(Activity activity, List<Item> courseContentList, CoursePresenter presenter) {
        mActivity = activity;
        mDatas = courseContentList;
        mPresenter = presenter;
    }
}
