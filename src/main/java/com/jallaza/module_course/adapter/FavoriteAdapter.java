/*
 * Shows a user's favorite courses followed by one extra trailing row, an empty-state view that is
 * visible only when there are no items. The adapter keeps the caller's list object and changes it
 * in addData, refresh and deleteItem, and each of these sends the matching RecyclerView
 * notification. Tapping a course opens its detail page. A long press asks for confirmation and
 * then passes the item to the presenter; the dialog itself does not change the list.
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
import com.jallaza.module_course.bean.FavoriteItem;
import com.jallaza.module_course.favorite.FavoriteCoursePresenter;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.VH> {

    public static final int ITEM = 0;
    public static final int EMPTY = 1;
    private final Activity mActivity;
    /**
     * The same list object passed to the constructor, so the caller sees every change made here.
     */
    private final List<FavoriteItem> mDatas;
    private final FavoriteCoursePresenter mPresenter;

    class VH extends RecyclerView.ViewHolder {
        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Used for every course row; the plain VH is created only for the empty row.
     */
    public class ViewHolder extends VH {
        private final RelativeLayout rlCourse;
        private final ImageView ivCourse;
        private final TextView tvCourse;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rlCourse = itemView.findViewById(R.id.rlCourse);
            ivCourse = itemView.findViewById(R.id.ivCourse);
            tvCourse = itemView.findViewById(R.id.tvCourse);
        }
    }

    public FavoriteAdapter(Activity activity, List<FavoriteItem> data, FavoriteCoursePresenter presenter) {
        mActivity = activity;
        mDatas = data;
        mPresenter = presenter;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_list_item, parent, false);
            return new ViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_empty, parent, false);
            return new VH(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row right after the last course is the empty row: with 3 courses, positions 0 to 2
        // are ITEM and 3 is EMPTY; with none, position 0 is EMPTY.
        if (position == mDatas.size()) {
            return EMPTY;
        } else {
            return ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (position == mDatas.size()) {
            dealEmpty(holder);
        } else {
            // Positions below mDatas.size() were created with the ITEM type, so this holder is a
            // ViewHolder.
            onBindViewHolders((ViewHolder) holder, position);
        }
    }

    private void dealEmpty(VH holder) {
        // When courses exist, the empty row stays in the list but is hidden and shrunk to 0×0, so
        // it takes no space.
        if (!mDatas.isEmpty()) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            // When the list is empty, the row fills one screen height at full width, and the icon
            // is pushed down by a quarter of that height, for example 480px on a 1920px screen.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.VISIBLE);
            ImageView empty_default_icon = holder.itemView.findViewById(R.id.empty_default_icon);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) empty_default_icon.getLayoutParams();
            params.setMargins(0, ScreenUtils.getScreenHeight(empty_default_icon.getContext()) / 4, 0, 0);
            empty_default_icon.setLayoutParams(params);

            layoutParams.height = ScreenUtils.getScreenHeight(holder.itemView.getContext());
            layoutParams.width = -1;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // 末尾一项为空布局
        return mDatas.size() + 1;
    }

    /**
     * 加载更多数据
     */
    public final void addData(List<FavoriteItem> data) {
        if (data != null) {
            // The old size is read before addAll, so the inserted range starts where the list used
            // to end: 3 items plus 2 new ones notify positions 3 and 4.
            final int size = mDatas.size();
            mDatas.addAll(data);
            notifyItemRangeInserted(size, data.size());
            // The empty-state row is rebound, so it hides if it showed before the insert.
            notifyItemChanged(mDatas.size());
        }
    }

    /**
     * 刷新
     */
    public final void refresh(List<FavoriteItem> data) {
        // Clears first, so a null argument leaves the list empty and the trailing row shows the
        // empty state.
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public final void deleteItem(FavoriteItem favoriteItem) {
        // The index is read before removal because notifyItemRemoved needs it. indexOf and remove
        // both match by equals, and only the first match is removed.
        int position = mDatas.indexOf(favoriteItem);
        mDatas.remove(favoriteItem);
        if (mDatas.size() == 0) {
            notifyItemChanged(mDatas.size() + 1);
        }
        notifyItemRemoved(position);
    }

    public void onBindViewHolders(ViewHolder holder, int position) {

        // The image URL is the base URL plus the file path, with no empty check.
        FavoriteItem data = mDatas.get(position);

        GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + data.getFilePath()
                , holder.ivCourse);

        holder.tvCourse.setText(data.getCourseName());

        // A tap opens the course detail page with sourceId parsed as a long; Long.parseLong throws
        // NumberFormatException if sourceId is not a decimal number.
        holder.rlCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转课程详情
                ARouter.getInstance().build("/course/CourseDetailActivity")
                        .withLong("course_id_key",
                                Long.parseLong(data.getSourceId()))
                        .navigation();
            }
        });

        holder.rlCourse.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(mActivity, data);
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });

    }

    private void showDeleteDialog(Activity mActivity, FavoriteItem data) {

        AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                .setMessage(R.string.course_delete_alert)
                .setCancelable(true)
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.common_confirm_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This only asks the presenter to delete the favorite; mDatas is not
                        // changed here.
                        mPresenter.deleteFavorite(data);
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
        // The positive button is recoloured after show() because AlertDialog creates its buttons
        // only when shown, and getButton returns null before that.
        if (mActivity != null) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mActivity.getResources().getColor(R.color.common_text_red));
        }

    }

}
