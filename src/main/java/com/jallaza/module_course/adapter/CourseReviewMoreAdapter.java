/*
 * Renders one flat list of comment rows, each either a main comment or a reply, picking the layout
 * from the row's type string. Binding fills the row from its main or reply payload, formats the
 * timestamp, and shows a delete button only when the logged-in user wrote that comment. Row taps
 * open the comment detail screen. Delete and like taps pass the bind-time position and ids to the
 * presenter. The presenter-facing methods deleteSub, deleteMain and refreshGreat change the same
 * list and then notify the RecyclerView so rows rebind.
 */
package com.jallaza.module_course.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_course.R;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.module_course.commentdetail.CommentDetailsActivity;
import com.jallaza.module_course.coursereviewmore.CourseReviewMoreActivity;
import com.jallaza.module_course.coursereviewmore.CourseReviewMorePresenter;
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
 * 课程评论adapter
 */
public class CourseReviewMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 评论主类型
     */
    private static final int TYPE_MAIN = 0;
    /**
     * 评论子类型
     */
    private static final int TYPE_SUB = 1;
    /**
     * Timestamps are shown as year-month-day hour:minute, in the device's default time zone
     * because no zone is set on the formatter.
     */
    private final String TIME_DATE = "yyyy-MM-dd HH:mm";
    private CourseReviewMoreActivity activity;
    private CourseReviewMorePresenter presenter;
    /**
     * Backing rows in display order, owned by the adapter; only setdata, deleteSub, deleteMain and
     * refreshGreat change it.
     */
    private List<Comment> list = new ArrayList<>();

    /**
     * The activity is used to read resources and to launch the detail screen; the presenter
     * receives delete and like requests.
     */
    public CourseReviewMoreAdapter(CourseReviewMoreActivity activity, CourseReviewMorePresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType comes from getItemViewType, so any value other than TYPE_MAIN gets the
        // reply layout.
        if (viewType == TYPE_MAIN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_commit_layout, parent, false);
            return new CommentMainHolder(view);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_commit_sub_layout, parent, false);
            return new CommentSubHolder(inflate);
        }

    }

    /**
     * The holder's type was fixed at creation, so the casts inside the two handlers match the
     * inflated layout.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //评论主类型
        if (holder.getItemViewType() == TYPE_MAIN) {
            dealMainComment(holder, position);
            //评论子类型
        } else if (holder.getItemViewType() == TYPE_SUB) {
            dealSubComment(holder, position);
        }

    }

    /**
     * 处理评论子类型数据
     */
    private void dealSubComment(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentSubHolder subHolder = (CommentSubHolder) holder;

        // This bind-time position is captured by the click listeners below and passed to the
        // presenter unchanged.
        Comment comment = list.get(position);
        //评论子对象
        CommentSub commentSub = comment.getCommentSub();
        // With no reply payload nothing is rebound, so a recycled holder keeps the text and
        // listeners it had before.
        if (commentSub != null) {
            //设置名字
            subHolder.tvName.setText(commentSub.getFromuName());
            // For a target name of "Li" the label reads "@Li".
            String atName = "@" + commentSub.getTouName();
            subHolder.tvAtName.setText(atName);
            //评论内容
            subHolder.tvCommentContent.setText(commentSub.getContent());
            final SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
            long createDate = commentSub.getCreateDate();
            // The creation date is treated as milliseconds since the epoch, as Date(long) expects.
            java.util.Date date = new Date(createDate);
            //评论时间
            subHolder.tvCommentTime.setText(sdf.format(date));

            subHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentDetailsActivity.start(activity, commentSub.getCommentId(), commentSub.getSourceId());
                }
            });
            //评论人id
            int fromuId = commentSub.getFromuId();
            //是否显示删除按钮
            boolean delete = CommonHelper.getLoginConfig().getUserId().equals(String.valueOf(fromuId));
            // The match is on the string form of the author id, so user id "42" matches author 42
            // but "042" does not.
            if (delete) {
                subHolder.delete.setVisibility(View.VISIBLE);
                subHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reply's own comment id is sent along with its period id and row
                        // position.
                        presenter.deleteSub(commentSub.getPeriodId(), position, commentSub.getCommentId());
                    }
                });

            } else {
                // Both branches must set visibility, because a recycled holder could otherwise
                // keep a visible delete button from another user's row.
                subHolder.delete.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 处理评论主类型数据
     */
    private void dealMainComment(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CommentMainHolder mainHolder = (CommentMainHolder) holder;

        Comment comment = list.get(position);
        CommentMain commentMain = comment.getCommentMain();
        // With no main payload the recycled views keep their earlier contents, as in the reply
        // case.
        if (commentMain != null) {
            //头像
            GlideUtils.setCircleImageView(ConfigConstants.IMAGE_BASE_URL + commentMain.getFilePath(), mainHolder.ivAvatar,
                    R.drawable.default_img);
            //评论内容
            mainHolder.tvCommentContent.setText(commentMain.getContent());
            //用户名
            mainHolder.tvName.setText(commentMain.getFromuName());
            //显示点赞数
            showGreat(mainHolder.tvLikeCount, commentMain, position);

            //评论回复字数
            mainHolder.tvCommentCount.setText(String.valueOf(commentMain.getComment()));
            //评价对应星级
            mainHolder.rbCourse.setRating(commentMain.getStars());
            //是否是评价星级做指示器
            mainHolder.rbCourse.setIsIndicator(true);
            //评论时间
            final SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
            long createDate = commentMain.getCreateDate();
            java.util.Date date = new Date(createDate);
            mainHolder.tvCommentTime.setText(sdf.format(date));

            mainHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进入评论详情页面
                    CommentDetailsActivity.start(activity, commentMain.getCommentId(), commentMain.getSourceId());
                }
            });
            //处理评论删除按钮
            //评论发布人
            int fromuId = commentMain.getFromuId();
            //显示删除按钮
            boolean shouldDelete = CommonHelper.getLoginConfig().getUserId().equals(String.valueOf(fromuId));

            // Same ownership test as for replies: delete is offered only on the user's own
            // comment, and it is hidden otherwise so recycled holders reset.
            if (shouldDelete) {
                mainHolder.delete.setVisibility(View.VISIBLE);
                mainHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.seleteMain(commentMain.getCommentId(), commentMain.getSourceId(), position);
                    }
                });
            } else {
                mainHolder.delete.setVisibility(View.GONE);
            }

            //上分割线
            if (position == 0) {
                // The first row has no divider above it.
                mainHolder.line.setVisibility(View.GONE);
            } else {
                mainHolder.line.setVisibility(View.VISIBLE);
            }
            //下分割线
            //获取下一条评论数据
            if (position != list.size() - 1) {
                Comment next = list.get(position + 1);
                if ("type_main".equals(next.getType())) {
                    mainHolder.maginline.setVisibility(View.GONE);
                    // Returning here keeps the visibility below from overriding GONE.
                    return;
                }
            }
            mainHolder.maginline.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 评论点赞
     *
     * @param textView    用来显示点赞数量
     * @param commentMain 评论主类型
     * @param position    所点击的位置
     */
    private void showGreat(TextView textView, CommentMain commentMain, final int position) {
        // A value of 0 means not liked and gives a grey icon and text. Any other value counts as
        // liked and gives the blue style.
        final int mIsGreat = commentMain.getmIsGreat();
        textView.setText(String.valueOf(commentMain.getGreat()));
        if (mIsGreat == 0) {
            textView.setTextColor(activity.getResources().getColor(R.color.common_text_9));
            Drawable drawable = activity.getResources().getDrawable(R.drawable.common_support_grey);
            // setCompoundDrawables draws with the drawable's current bounds, so without setting
            // them to the intrinsic minimum size the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);

        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.common_main_color));
            Drawable drawable = activity.getResources().getDrawable(R.drawable.common_great_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
        //处理点赞点击事件
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first argument is the current liked state (true when already liked), not the
                // requested one; the presenter decides the toggle.
                presenter.changeCommnetGreat(mIsGreat != 0, commentMain.getCommentId(), position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {

        // Only the exact string "type_main" selects the main layout; null or any other type
        // becomes a reply row.
        if ("type_main".equals(list.get(position).getType())) {
            return TYPE_MAIN;
        } else {
            return TYPE_SUB;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 设置评论数据
     *
     * @param commentList 评论数据
     * @param refresh     为true时追加到末尾，否则替换全部数据
     */
    public void setdata(List<Comment> commentList, boolean refresh) {
        // When appending, only the new range is announced. With 10 rows and 5 new ones this calls
        // notifyItemRangeInserted(10, 5).
        if (refresh) {
            int start = list.size();
            list.addAll(commentList);
            notifyItemRangeInserted(start, commentList.size());
        } else {
            list.clear();
            list.addAll(commentList);
            notifyDataSetChanged();

        }
    }

    /**
     * 删除评论子
     */
    public void deleteSub(int position, String commentId) {
        // After the row at position is removed, the first main row whose comment id equals
        // commentId has its reply count lowered by one, for example from 3 to 2. A full refresh
        // follows because later positions have shifted.
        list.remove(position);
        for (Comment comment : list) {
            CommentMain commentMain = comment.getCommentMain();
            if (commentMain != null) {
                if (commentId.equals(commentMain.getCommentId())) {
                    commentMain.setComment(commentMain.getComment() - 1);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除评论主
     * 评论主数据位置与ui位置不对应
     */
    public void deleteMain(String commentId) {
        // The iterator's own remove is used so the list can shrink during the loop without a
        // ConcurrentModificationException. Every row tied to commentId is dropped: the main row
        // with that id and every reply row carrying it.
        Iterator<Comment> iterator = list.iterator();
        while (iterator.hasNext()) {
            Comment comment = iterator.next();
            CommentMain commentMain = comment.getCommentMain();
            CommentSub commentSub = comment.getCommentSub();
            if (commentMain != null) {
                if (commentId.equals(commentMain.getCommentId())) {
                    iterator.remove();
                }
                // Rows that have a main payload are never checked against their reply payload.
                continue;
            }
            if (commentSub != null && commentId.equals(commentSub.getCommentId())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新点赞
     */
    public void refreshGreat(boolean mIsGreat, int position) {
        // The flag is the new state. False sets 0 and lowers the count, true sets 1 and raises it,
        // so a count of 5 becomes 6 on a like. Only that row rebinds.
        CommentMain commentMain = list.get(position).getCommentMain();
        if (!mIsGreat) {
            commentMain.setmIsGreat(0);
            commentMain.setGreat(commentMain.getGreat() - 1);
        } else {
            commentMain.setmIsGreat(1);
            commentMain.setGreat(commentMain.getGreat() + 1);
        }
        notifyItemChanged(position);
    }

    /**
     * Caches the main-row views once per inflated layout so binding avoids repeated lookups.
     */
    static class CommentMainHolder extends RecyclerView.ViewHolder {
        private final ImageView ivAvatar;
        private final TextView tvName;
        private final TextView tvCommentTime;
        private final TextView tvCommentContent;
        private final RatingBar rbCourse;
        private final TextView tvLikeCount;
        private final TextView tvCommentCount;
        private final ImageView delete;
        private final View line;
        private final View maginline;

        private CommentMainHolder(View inflate) {
            super(inflate);
            ivAvatar = inflate.findViewById(R.id.ivAvatar);
            tvName = inflate.findViewById(R.id.tvName);
            tvCommentTime = inflate.findViewById(R.id.tvCommentTime);
            tvCommentContent = inflate.findViewById(R.id.tvCommentContent);
            rbCourse = inflate.findViewById(R.id.rbCourse);
            tvLikeCount = inflate.findViewById(R.id.tvLikeCount);
            tvCommentCount = inflate.findViewById(R.id.tvCommentCount);
            delete = inflate.findViewById(R.id.delete);
            line = inflate.findViewById(R.id.line);
            maginline = inflate.findViewById(R.id.maginline);

        }
    }

    /**
     * Caches the reply-row views; delete is toggled per bind by the ownership check.
     */
    static
    class CommentSubHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvAtName;
        private final TextView tvCommentTime;
        private final TextView tvCommentContent;
        ImageView delete;

        private CommentSubHolder(View inflate) {
            super(inflate);
            tvName = inflate.findViewById(R.id.tvName);
            tvAtName = inflate.findViewById(R.id.tvAtName);
            tvCommentTime = inflate.findViewById(R.id.tvCommentTime);
            tvCommentContent = inflate.findViewById(R.id.tvCommentContent);
            delete = inflate.findViewById(R.id.delete);
        }
    }
}
