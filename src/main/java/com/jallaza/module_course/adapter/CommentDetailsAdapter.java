/*
 * Lists the replies under a comment. Each row shows the author, an "@" with the addressee, the
 * text and the time; only rows written by the logged-in user get a delete icon. That icon opens a
 * confirm dialog whose yes button asks CommentDetailsPresenter to delete by position and period
 * id, and delete(position) removes a row from the held list.
 */
package com.jallaza.module_course.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_course.R;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.module_course.bean.CommentX;
import com.jallaza.module_course.commentdetail.CommentDetailsPresenter;
import com.jallaza.module_course.view.ChatTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentDetailsAdapter extends RecyclerView.Adapter<CommentDetailsAdapter.CommentDetailsViewHolder> {

    /**
     * Minute precision on a 24-hour clock.
     */
    private final String TIME_DATE = "yyyy-MM-dd HH:mm";
    private List<CommentX> list = new ArrayList<>();
    private CommentDetailsPresenter commentDetailsPresenter;

    public CommentDetailsAdapter(CommentDetailsPresenter commentDetailsPresenter) {
        this.commentDetailsPresenter = commentDetailsPresenter;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the given list object itself is
     * held, and delete removes from it.
     */
    public void setList(List<CommentX> list) {
        if (list == null) {
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommentDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_commentdetail_layout, parent, false);
        return new CommentDetailsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentDetailsViewHolder holder, int position) {
        CommentX commentX = list.get(position);
        // A null entry binds nothing, so a recycled holder keeps what it showed before.
        if (commentX != null) {
            holder.tvName.setText(commentX.getFromuName());
            String atName = "@" + commentX.getTouName();
            holder.tvAtName.setText(atName);

            holder.tvCommentContent.setText(commentX.getContent());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
            // getCreateDate is taken as milliseconds since the epoch and formatted in the device's
            // default time zone.
            Date date = new Date(commentX.getCreateDate());
            holder.tvCommentTime.setText(simpleDateFormat.format(date));

            int fromuId = commentX.getFromuId();
            //我的id
            String userId = CommonHelper.getLoginConfig().getUserId();
            // Textual match: a fromuId of 42 becomes "42" and must equal the stored user id
            // exactly.
            if (userId.equals(String.valueOf(fromuId))) {
                holder.delete.setVisibility(View.VISIBLE);
                holder.delete.setOnClickListener(v -> {
                    // The position captured when the row was bound is the one passed on to the
                    // presenter.
                    showDeleteDialog(v.getContext().getString(R.string.course_delete_review), position, commentX.getPeriodId(), v.getContext());
                });
            } else {
                holder.delete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * show() comes before setting the window's content because AlertDialog installs its own layout
     * when first shown, which would replace the custom one.
     */
    private void showDeleteDialog(String content, int position, String id, Context context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.course_alert_dialog);
        TextView tv_alert_dialog = window.findViewById(R.id.tv_alert_dialog_message);
        tv_alert_dialog.setText(content);
        TextView tv_alert_dialog_yes = window.findViewById(R.id.tv_alert_dialog_yes);
        TextView tv_alert_dialog_no = window.findViewById(R.id.tv_alert_dialog_no);
        tv_alert_dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_alert_dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The dialog closes first; the removal itself is left to the presenter.
                commentDetailsPresenter.delete(position, id);
            }
        });
        alertDialog.show();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binding does not search again.
     */
    class CommentDetailsViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvAtName;
        private final ChatTextView tvCommentContent;
        private final TextView tvCommentTime;
        private final ImageView delete;

        private CommentDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAtName = itemView.findViewById(R.id.tvAtName);
            tvCommentTime = itemView.findViewById(R.id.tvCommentTime);
            tvCommentContent = itemView.findViewById(R.id.tvCommentContent);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    /**
     * position must lie in 0..size-1, or List.remove throws.
     */
    public void delete(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
