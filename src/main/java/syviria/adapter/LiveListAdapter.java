/*
 * Binds live sessions to RecyclerView rows, each showing the host line, formatted start time,
 * title, cover image and a status badge. The badge is chosen at bind time by comparing the
 * session's start and end with the device clock: ended, counting down to start, or in progress
 * with a play icon. setList either replaces or appends to the adapter's own list and sends the
 * matching change notification. A row tap passes the session's channel id to the listener given to
 * the constructor.
 */
package syviria.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_live.R;
import com.jallaza.lib.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import syviria.bean.LiveListResponse;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.VH> {
    /**
     * The adapter's own copy: setList copies entries in with addAll, so the caller's list object
     * is never kept.
     */
    private List<LiveListResponse.ItemsBean> list=new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        void itemClick(int channeId);
    }

    public LiveListAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * With isAppend true, the new entries go after the existing ones and only that range is
     * announced; for example, 10 rows plus 5 new ones gives an insert at positions 10 to 14.
     * Otherwise the list is replaced and the whole data set is announced as changed.
     */
    public void setList(List<LiveListResponse.ItemsBean> list, boolean isAppend) {
        if (isAppend) {
            int oldSize = this.list.size();
            this.list.addAll(list);
            notifyItemRangeInserted(oldSize, list.size());
        } else {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_list_item, parent, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        LiveListResponse.ItemsBean itemsBean = list.get(position);
        holder.lectuer.setText(String.format(mContext.getString(R.string.live_list_lecture), itemsBean.getUserName()));
        // Start dates show month, day, hour and minute in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");

        Date startDate = new Date(itemsBean.getStartDate());

        holder.time.setText(String.format(mContext.getString(R.string.live_list_start_time), format.format(startDate)));
        holder.title.setText(itemsBean.getLiveName());

        LiveListResponse.ChannelGetResult plChannelGetResult = itemsBean.getPlChannelGetResult();
        // A session without a channel result passes an empty cover string, with live_bg given as
        // the fallback image.
        String coverImage = "";

        if (plChannelGetResult != null) {
            coverImage = plChannelGetResult.getCoverImage();
        }
        GlideUtils.setCenterCropImageView(coverImage, holder.img, R.drawable.live_bg);


        long startTime = itemsBean.getStartDate();
        long endTime = itemsBean.getEndDate();

        long now = System.currentTimeMillis();

        // split the time left until the start into days, hours and minutes
        long countDown = startTime - now;

        // Worked example: a start 1 day 2 h 30 min ahead is 95,400,000 ms, so day=1; the 9,000,000
        // ms remainder gives hour=2, and the last 1,800,000 ms gives minute=30. These values are
        // computed for every row but shown only when the start is still ahead.
        long day = TimeUnit.MILLISECONDS.toDays(countDown);
        long h = countDown - TimeUnit.DAYS.toMillis(day);
        long hour = TimeUnit.MILLISECONDS.toHours(h);
        long m = h - TimeUnit.HOURS.toMillis(hour);
        long minute = TimeUnit.MILLISECONDS.toMinutes(m);
        String time = "";

        // Leading zero units are dropped: minutes alone under an hour, hours and minutes under a
        // day, otherwise all three.
        if(day==0){
            if (hour==0){
                time = String.format(mContext.getString(R.string.live_list_count2), minute);
            }else{
                time = String.format(mContext.getString(R.string.live_list_count1), hour, minute);
            }

        }else{
            time = String.format(mContext.getString(R.string.live_list_count), day, hour, minute);
        }

        Drawable drawable;

        // Ended is tested first, so a session whose end has passed shows as ended whatever its
        // start. In progress means the start is at or before now and the end is at or after now.
        if (endTime < now) {
            holder.status.setText(R.string.live_list_end_time);
            holder.status.setBackgroundResource(R.drawable.common_shape_grey_fill);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.common_text_9));
            holder.play.setVisibility(View.GONE);
            // Clears any countdown or live icon left on a reused holder.
            holder.status.setCompoundDrawables(null,null,null,null);
        }else if (startTime > now) {
            holder.status.setBackgroundResource(R.drawable.common_shape_yellow_fill);
            holder.status.setText(String.format(mContext.getString(R.string.live_list_countdown_time), time));
            drawable = mContext.getResources().getDrawable(R.drawable.live_countdown);

            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first; without this the icon would not appear.
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.status.setCompoundDrawables(drawable,null,null,null);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.live_start));
            holder.play.setVisibility(View.GONE);
        } else {
            holder.status.setBackgroundResource(R.drawable.common_shape_white_fill);
            holder.status.setText(R.string.live_list_ing_time);

            drawable = mContext.getResources().getDrawable(R.drawable.live_ing);

            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.status.setCompoundDrawables(drawable,null,null,null);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.common_text_3));
            holder.play.setVisibility(View.VISIBLE);
        }


        // The listener is replaced on each bind and captures this row's bean; taps on rows without
        // a channel result do nothing.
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

    class VH extends RecyclerView.ViewHolder {
        private ImageView img, play;
        private TextView status, count, title, lectuer, time;

        public VH(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            play = itemView.findViewById(R.id.play);
            status = itemView.findViewById(R.id.status);
            count = itemView.findViewById(R.id.count);
            title = itemView.findViewById(R.id.title);
            lectuer = itemView.findViewById(R.id.lectuer);
            time = itemView.findViewById(R.id.time);
        }
    }
}
