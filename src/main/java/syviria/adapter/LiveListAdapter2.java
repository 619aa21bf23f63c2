/*
 * Binds a flat list that mixes section headers and live session rows, choosing the row kind from
 * each bean's type. A type of 0 inflates a header showing the bean's format text, and any other
 * value inflates a full session row. Session rows are built like those in LiveListAdapter, with an
 * optional nickname line and a cover that prefers an uploaded file path joined to the image base
 * URL. setList always replaces the whole list, and isLiveItem lets callers tell type 1 rows from
 * the rest.
 */
package syviria.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_live.R;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import syviria.bean.LiveListResponse;

public class LiveListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced wholesale by setList; positions index it directly in every callback.
     */
    private List<LiveListResponse.ItemsBean> list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void itemClick(int channeId);
    }

    public LiveListAdapter2(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Always a full replace followed by notifyDataSetChanged; there is no append path as in
     * LiveListAdapter.
     */
    public void setList(List<LiveListResponse.ItemsBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type doubles as the view type, so onCreateViewHolder and onBindViewHolder
        // must agree on it: 0 means header and every other value means session.
        return list.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if(viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_header_item_layout, parent, false);
            holder = new TitleVH(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_list_item, parent, false);
            holder = new ContentVH(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This check mirrors the choice in onCreateViewHolder, which is what makes the casts in
        // the two helpers hold.
        if (list.get(position).getType() == 0) {
            dealLiveTitle(holder, position);
        } else {
            dealLiveContent(holder, position);
        }
    }

    private void dealLiveTitle(RecyclerView.ViewHolder viewHolder, int position) {
        // Header rows show only the bean's format string.
        LiveListResponse.ItemsBean itemsBean = list.get(position);
        ((TitleVH) viewHolder).title.setText(itemsBean.getFormat());
    }

    private void dealLiveContent(RecyclerView.ViewHolder viewHolder, int position) {
        ContentVH holder = (ContentVH) viewHolder;
        LiveListResponse.ItemsBean itemsBean = list.get(position);
        holder.lectuer.setText(String.format(mContext.getString(R.string.live_list_lecture), itemsBean.getUserName()));


        String nickname = itemsBean.getNickname();
        // INVISIBLE rather than GONE keeps the line's space, so rows with and without a nickname
        // keep the same layout; the else branch restores visibility on reused holders.
        if(TextUtils.isEmpty(nickname)){
            holder.nickname.setVisibility(View.INVISIBLE);
        }else{
            holder.nickname.setVisibility(View.VISIBLE);
            holder.nickname.setText(String.format(mContext.getString(R.string.live_list_nickname), nickname));
        }

        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");

        Date startDate = new Date(itemsBean.getStartDate());

        holder.time.setText(String.format(mContext.getString(R.string.live_list_start_time), format.format(startDate)));
        holder.title.setText(itemsBean.getLiveName());

        // an uploaded file takes precedence over the channel cover image
        String coverImage = "";
        // Cover choice, traced: no channel result gives an empty string. With one, a non-empty
        // file path becomes IMAGE_BASE_URL plus that path; otherwise the channel cover is used,
        // with null or empty turned into an empty string. The file path is consulted only when a
        // channel result exists.
        LiveListResponse.ChannelGetResult plChannelGetResult = itemsBean.getPlChannelGetResult();
        if (plChannelGetResult == null) {
            coverImage = "";
        } else {
            coverImage = plChannelGetResult.getCoverImage();
            String filePath = itemsBean.getFilePath();
            if (filePath == null || filePath.isEmpty()) {
                if (coverImage == null || coverImage.isEmpty()) {
                    coverImage = "";
                } else {
                    coverImage = plChannelGetResult.getCoverImage();
                }
            } else {
                // concat adds no separator between the base URL and the path.
                coverImage = ConfigConstants.IMAGE_BASE_URL.concat(filePath);
            }
        }

        GlideUtils.setCenterCropImageView(coverImage, holder.img, R.drawable.live_bg);

        long startTime = itemsBean.getStartDate();
        long endTime = itemsBean.getEndDate();

        long now = System.currentTimeMillis();

        // split the time left until the start into days, hours and minutes
        long countDown = startTime - now;

        // Same split as in LiveListAdapter: for example, a start 3 h 5 min ahead gives day=0,
        // hour=3 and minute=5, which selects the hours-and-minutes string.
        long day = TimeUnit.MILLISECONDS.toDays(countDown);
        long h = countDown - TimeUnit.DAYS.toMillis(day);
        long hour = TimeUnit.MILLISECONDS.toHours(h);
        long m = h - TimeUnit.HOURS.toMillis(hour);
        long minute = TimeUnit.MILLISECONDS.toMinutes(m);
        String time = "";

        if (day == 0) {
            if (hour == 0) {
                time = String.format(mContext.getString(R.string.live_list_count2), minute);
            } else {
                time = String.format(mContext.getString(R.string.live_list_count1), hour, minute);
            }

        } else {
            time = String.format(mContext.getString(R.string.live_list_count), day, hour, minute);
        }

        Drawable drawable;

        // The ended check wins over the start check; a start in the past with the end still ahead
        // falls through to the in-progress badge with the play icon shown.
        if (endTime < now) {
            holder.status.setText(R.string.live_list_end_time);
            holder.status.setBackgroundResource(R.drawable.common_shape_grey_fill);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.common_text_9));
            holder.play.setVisibility(View.GONE);
            // Removes icons a reused holder may still carry from an earlier state.
            holder.status.setCompoundDrawables(null, null, null, null);
        } else if (startTime > now) {
            holder.status.setBackgroundResource(R.drawable.common_shape_yellow_fill);
            holder.status.setText(String.format(mContext.getString(R.string.live_list_countdown_time), time));
            drawable = mContext.getResources().getDrawable(R.drawable.live_countdown);

            // Bounds must be set before setCompoundDrawables, or the icon has zero size.
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.status.setCompoundDrawables(drawable, null, null, null);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.live_start));
            holder.play.setVisibility(View.GONE);
        } else {
            holder.status.setBackgroundResource(R.drawable.common_shape_white_fill);
            holder.status.setText(R.string.live_list_ing_time);

            drawable = mContext.getResources().getDrawable(R.drawable.live_ing);

            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.status.setCompoundDrawables(drawable, null, null, null);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.common_text_3));
            holder.play.setVisibility(View.VISIBLE);
        }


        // Taps are forwarded only for rows that carry a channel result.
        holder.itemView.setOnClickListener(v -> {
            if (itemsBean.getPlChannelGetResult() != null) {
                mOnItemClickListener.itemClick(itemsBean.getPlChannelGetResult().getChannelId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * True only for type 1; headers and any other type value return false. The position must be
     * inside the list.
     */
    public boolean isLiveItem(int position) {
        return 1 == list.get(position).getType();
    }

    /**
     * Holds the session row views; unlike the single-type adapter, it also binds a nickname line.
     */
    class ContentVH extends RecyclerView.ViewHolder {
        private ImageView img, play;
        private TextView status, count, title, lectuer, nickname, time;

        public ContentVH(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            play = itemView.findViewById(R.id.play);
            status = itemView.findViewById(R.id.status);
            count = itemView.findViewById(R.id.count);
            title = itemView.findViewById(R.id.title);
            lectuer = itemView.findViewById(R.id.lectuer);
            nickname = itemView.findViewById(R.id.nickname);
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * Header rows need only the tvHeader text view.
     */
    class TitleVH extends RecyclerView.ViewHolder {
        private TextView title;

        public TitleVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvHeader);
        }
    }
}
