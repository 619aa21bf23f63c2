/*
 * Shows a course's reviews as one RecyclerView list that mixes three row kinds: a main comment, a
 * reply to it, and a "view more" row. The row kind comes from each Comment's type string. Binding
 * fills the row's views and wires its clicks. Clicks open the detail screen, open the "view more"
 * screen, toggle a like or delete a comment. Like and delete requests go to the ReviewPresenter,
 * and the public refresh, deleteSub and deleteMain methods then update the shared list and redraw
 * it.
 */
package com.jallaza.module_course.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_course.R;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.module_course.commentdetail.CommentDetailsActivity;
import com.jallaza.module_course.coursereviewmore.CourseReviewMoreActivity;
import com.jallaza.module_course.detail.review.ReviewPresenter;
import com.jallaza.module_course.vo.Comment;
import com.jallaza.module_course.vo.CommentMain;
import com.jallaza.module_course.vo.CommentSub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Each position in mDatas is one row. Its view type is picked in getItemViewType, and the row is
 * inflated and bound by the matching holder branch.
 */
public final class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_MAIN = 0;
    private static final int TYPE_SUB = 1;
    private static final int TYPE_MORE = 2;

    /**
     * Kept by reference from the constructor, so setData and the delete methods change the
     * caller's list in place.
     */
    private final ArrayList<Comment> mDatas;
    private final Activity mContext;
    /**
     * Course id handed to the "view more" screen when that row is clicked.
     */
    private final long mId;
    /**
     * Pattern for comment times, e.g. 2021-03-05 14:07, built fresh per bind in both comment
     * branches.
     */
    private final String TIME_DATE = "yyyy-MM-dd HH:mm";
    private ReviewPresenter presenter;

    public ReviewAdapter(ArrayList<Comment> datas, Activity activity, long id, ReviewPresenter presenter) {
        mDatas = datas;
        mContext = activity;
        mId = id;
        this.presenter = presenter;
    }

    /**
     * Replaces the contents rather than the list object, so the shared reference stays valid, then
     * redraws every row.
     */
    public final void setData(List<Comment> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing from the string literal keeps a null type safe: any value other than
        // "type_main" or "type_sub", null included, becomes the "view more" row.
        String type = mDatas.get(position).getType();
        if ("type_main".equals(type)) {
            return TYPE_MAIN;
        } else if ("type_sub".equals(type)) {
            return TYPE_SUB;
        } else {
            return TYPE_MORE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than main or sub falls to the default branch, so a holder is always
        // created.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_MAIN:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_commit_layout, parent, false);
                holder = new CommentMainHolder(view);
                break;

            case TYPE_SUB:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_commit_sub_layout, parent, false);
                holder = new CommentSubHolder(view);
                break;

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_commit_more_layout, parent, false);
                holder = new CommentMoreHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, which matches the type returned for this
        // position.
        if (holder.getItemViewType() == TYPE_MAIN) {
            dealMainComment(holder, position);
        } else if (holder.getItemViewType() == TYPE_SUB) {
            dealSubComment(holder, position);
        } else if (holder.getItemViewType() == TYPE_MORE) {
            dealMore(holder);
        }
    }

    /**
     * 主评论数据
     *
     * @param holder
     * @param position
     */
    private void dealMainComment(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this branch only runs for holders created for TYPE_MAIN.
        CommentMainHolder mHolder = (CommentMainHolder) holder;
        final CommentMain commentMain = mDatas.get(position).getCommentMain();
        // A main-type row with no CommentMain keeps whatever its recycled views last showed.
        if (commentMain == null) return;
        /*设置头像*/
        GlideUtils.setCircleImageView(ConfigConstants.IMAGE_BASE_URL + commentMain.getFilePath(), mHolder.ivAvatar, R.drawable.default_img);
        /*评论内容*/
        mHolder.tvCommentContent.setText(commentMain.getContent());
        /*用户名*/
        mHolder.tvName.setText(commentMain.getFromuName());
        /*赞*/
        showGreat(mHolder.tvLikeCount, commentMain, position);
        /*回复数*/
        mHolder.tvCommentCount.setText(String.valueOf(commentMain.getComment()));
        /*星级*/

        mHolder.rbCourse.setRating(commentMain.getStars());
        // Indicator mode makes the stars display-only, so taps can't change the rating.
        mHolder.rbCourse.setIsIndicator(true);
        /*显示时间*/
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
        long createDate = commentMain.getCreateDate();
        // createDate is read as epoch milliseconds and formatted in the device's default time
        // zone.
        Date date = new Date(createDate);
        String result = simpleDateFormat.format(date);
        mHolder.tvCommentTime.setText(result);
        /*跳转评论详情页*/
        /*根据评论的id跳转*/
        mHolder.itemView.setOnClickListener(v -> CommentDetailsActivity.start(mContext, commentMain.getCommentId(), commentMain.getSourceId()));
        /*自己的评论可以删除*/
        int fromuId = commentMain.getFromuId();
        // The user id is stored as a string, so the numeric author id is turned into text before
        // comparing, e.g. 42 becomes "42".
        if (CommonHelper.getLoginConfig().getUserId().equals(String.valueOf(fromuId))) {
            mHolder.delete.setVisibility(View.VISIBLE);
            mHolder.delete.setOnClickListener(v -> {
                // Type 0 routes the dialog's confirm button to the presenter's main-comment
                // branch. The captured position is the bind-time one; each delete method ends with
                // notifyDataSetChanged, which rebinds rows with fresh positions.
                showDeleteDialog(mContext.getString(R.string.course_delete_review), commentMain.getCommentId(), position, commentMain.getSourceId(), mContext, 0);
            });
        } else {
            // Recycled views may come from another user's row, so the button must be hidden
            // explicitly.
            mHolder.delete.setVisibility(View.GONE);
        }

        //第一个评论不要根线
        if (position == 0) {
            mHolder.line.setVisibility(View.GONE);
        } else {
            mHolder.line.setVisibility(View.VISIBLE);
        }


        //后面跟着回复或者是最后一条时显示灰线，其他情况（主评论或查看更多）隐藏
        if (position != mDatas.size() - 1 && "type_sub".equals(mDatas.get(position + 1).getType())) {
            // For rows [main, sub, main, more], position 0 is followed by a reply and shows the
            // line; position 2 is followed by "view more" and hides it.
            mHolder.maginline.setVisibility(View.VISIBLE);
        } else if (position == mDatas.size() - 1) {
            // The last row always shows the line, and the check on size - 1 keeps position + 1
            // from reading past the end.
            mHolder.maginline.setVisibility(View.VISIBLE);
        } else {
            mHolder.maginline.setVisibility(View.GONE);
        }
    }

    /**
     * 显示赞
     *
     * @param tvLikeCount
     * @param commentMain
     */
    private void showGreat(TextView tvLikeCount, final CommentMain commentMain, final int position) {
        // Nonzero means the current user has already liked this comment.
        final int isGreat = commentMain.getmIsGreat();
        tvLikeCount.setText(String.valueOf(commentMain.getGreat()));
        /*根据是否已经赞来变颜色*/
        if (isGreat != 0) {
            tvLikeCount.setTextColor(mContext.getResources().getColor(R.color.common_main_color));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.common_great_blue);
            // drawable的长宽根据图片设置
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLikeCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvLikeCount.setTextColor(mContext.getResources().getColor(R.color.common_text_9));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.common_support_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLikeCount.setCompoundDrawables(drawable, null, null, null);
        }
        /*点击赞*/
        tvLikeCount.setOnClickListener(v -> {
            // Passes the current liked state, not the new one, with the row position so the result
            // can be written back through refresh.
            presenter.changeCommnetGreat(isGreat != 0, commentMain.getCommentId(), position);

        });
    }

    /**
     * 子评论数据
     *
     * @param holder
     * @param position
     */
    private void dealSubComment(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because this branch only runs for TYPE_SUB holders.
        CommentSubHolder mHolder = (CommentSubHolder) holder;
        final CommentSub commentSub = mDatas.get(position).getCommentSub();
        if (commentSub == null) return;
        /*用户名*/
        mHolder.tvName.setText(commentSub.getFromuName());
        /*@名字*/
        String aname = "@" + commentSub.getTouName();
        // Prefixes the addressed user's name with @, e.g. "@Li".
        mHolder.tvAtName.setText(aname);
        /*评论内容*/
        mHolder.tvCommentContent.setText(commentSub.getContent());
        /*显示时间*/
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
        long createDate = commentSub.getCreateDate();
        Date date = new Date(createDate);
        String result = simpleDateFormat.format(date);
        mHolder.tvCommentTime.setText(result);
        /*跳转评论详情页*/
        mHolder.itemView.setOnClickListener(v -> CommentDetailsActivity.start(mContext, commentSub.getCommentId(), commentSub.getSourceId()));
        /*自己发的评论可以删除*/
        int fromuId = commentSub.getFromuId();
        if (CommonHelper.getLoginConfig().getUserId().equals(String.valueOf(fromuId))) {
            mHolder.delete.setVisibility(View.VISIBLE);
            mHolder.delete.setOnClickListener(v -> {
                // Type 1 routes the confirm button to the presenter's reply branch, passing the
                // period id, position and comment id.
                showDeleteDialog(mContext.getString(R.string.course_delete_review), commentSub.getPeriodId(), position, commentSub.getCommentId(), mContext, 1);
            });
        } else {
            mHolder.delete.setVisibility(View.GONE);
        }
    }

    private void showDeleteDialog(String s, String periodId, final int position, final String commentId, Context context, final int type) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // The custom layout is set on the dialog's window after showing it. The views are then
        // looked up from that window.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.course_alert_dialog);
        TextView tvMessage = window.findViewById(R.id.tv_alert_dialog_message);
        tvMessage.setText(s);
        TextView tvYes = window.findViewById(R.id.tv_alert_dialog_yes);
        TextView tvNo = window.findViewById(R.id.tv_alert_dialog_no);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only types 0 and 1 trigger a request; any other type just closes the dialog.
                switch (type) {
                    case 0:
                        presenter.seleteMain(periodId, commentId, position);
                        break;
                    case 1:
                        presenter.deleteSub(periodId, position, commentId);
                        break;
                }
            }
        });
        dialog.show();
    }

    /*查看更多跳转页面*/
    private void dealMore(RecyclerView.ViewHolder holder) {
        // The row has no data to bind, only a click that opens the full list for mId.
        holder.itemView.setOnClickListener(v -> CourseReviewMoreActivity.start(mContext, mId));
    }

    /*删除子评论之后刷新*/
    public void deleteSub(int position, String commentId) {
        // Removes the reply row first. The loop below then looks up the parent by the given
        // comment id.
        mDatas.remove(position);
        //再把主评论的评论数减一
        for (Comment comment : mDatas) {
            CommentMain commentMain = comment.getCommentMain();
            // Only the first main comment with that id is changed; if none matches, no count
            // changes. For example, a parent showing 3 replies drops to 2.
            if (commentMain != null && commentId.equals(commentMain.getCommentId())) {
                int comment1 = commentMain.getComment();
                commentMain.setComment(comment1 - 1);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /*删除主评论之后刷新*/
    public void deleteMain(String commentId) {
        // Iterator.remove lets rows be dropped during the scan without a
        // ConcurrentModificationException.
        for (Iterator iterator = mDatas.iterator(); iterator.hasNext(); ) {
            Comment comment = (Comment) iterator.next();
            CommentMain commentMain = comment.getCommentMain();
            CommentSub commentSub = comment.getCommentSub();
            //不管是评论还是回复都要去匹配主评论id
            if (commentMain != null) {
                if (commentId.equals(commentMain.getCommentId())) {
                    // Removes the main comment row itself.
                    iterator.remove();
                }
            } else {
                // Also removes every reply row whose comment id equals the deleted one. "View
                // more" rows have neither part and are kept.
                if (commentSub != null && commentId.equals(commentSub.getCommentId())) {
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    /*主评论赞了之后刷新*/
    public void refresh(boolean isGreat, int position) {
        // Assumes the row at position is a main comment, as only main rows wire the like click.
        CommentMain commentMain = mDatas.get(position).getCommentMain();
        if (!isGreat) {
            // Going to not-liked clears the flag and lowers the count, e.g. 5 becomes 4. The else
            // branch sets the flag and raises it, e.g. 5 becomes 6.
            commentMain.setmIsGreat(0);
            commentMain.setGreat(commentMain.getGreat() - 1);
        } else {
            commentMain.setmIsGreat(1);
            commentMain.setGreat(commentMain.getGreat() + 1);
        }
        // Only this row rebinds, which redraws its like color, icon and count.
        notifyItemChanged(position);
    }


    /*主评论*/
    private static class CommentMainHolder extends RecyclerView.ViewHolder {
        private final ImageView ivAvatar;
        private final TextView tvName;
        private final TextView tvCommentTime;
        private final TextView tvCommentContent;
        private final RatingBar rbCourse;
        private final TextView tvLikeCount;
        private final TextView tvCommentCount;
        /**
         * Shown or hidden per bind depending on whether the signed-in user wrote the comment.
         */
        ImageView delete;
        /**
         * Top divider, hidden for the first row.
         */
        private final View line;
        /**
         * Gray line below a main comment, shown when a reply follows or the row is last.
         */
        private final View maginline;

        private CommentMainHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvCommentTime = itemView.findViewById(R.id.tvCommentTime);
            tvCommentContent = itemView.findViewById(R.id.tvCommentContent);
            rbCourse = itemView.findViewById(R.id.rbCourse);
            tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
            tvCommentCount = itemView.findViewById(R.id.tvCommentCount);
            delete = itemView.findViewById(R.id.delete);
            line = itemView.findViewById(R.id.line);
            maginline = itemView.findViewById(R.id.maginline);

        }
    }

    /*子评论*/
    private static class CommentSubHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvAtName;
        private final TextView tvCommentTime;
        private final TextView tvCommentContent;
        /**
         * Delete button, visible only on the signed-in user's own replies.
         */
        ImageView delete;


        private CommentSubHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvAtName = itemView.findViewById(R.id.tvAtName);
            tvCommentTime = itemView.findViewById(R.id.tvCommentTime);
            tvCommentContent = itemView.findViewById(R.id.tvCommentContent);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    /*查看更多*/
    private static class CommentMoreHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rlViewAll;

        private CommentMoreHolder(View itemView) {
            super(itemView);
            rlViewAll = itemView.findViewById(R.id.rlViewAll);

        }
    }
}
