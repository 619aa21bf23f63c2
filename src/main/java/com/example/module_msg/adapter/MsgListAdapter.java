/*
 * Binds message rows for one of three message kinds, and mType decides both the label and the
 * click target of every row. setList either appends with a range-insert notification or replaces
 * everything with a full refresh. Each bind formats the update time, sets the title and label, and
 * installs a click listener that opens the detail or monthly-report screen for that row.
 */
package com.example.module_msg.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_msg.R;
import com.example.module_msg.bean.MsgBean;
import com.example.module_msg.view.activity.MsgDetailActivity;
import com.example.module_msg.view.msgpersonmonth.MsgPersonMonthActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.VH>{
    // 0: system message, 1: company announcement, 2: personal monthly report
    private int mType;

    private List<MsgBean> mList = new ArrayList<>();

    private Activity mContext;
    private final String TIME_DATE = "yyyy-MM-dd HH:mm";


    public MsgListAdapter(Activity context){
        this.mContext = context;
    }

    public void setList(int type, List<MsgBean> list,boolean loadmore){
        // Replaced on every call, so an append with a different type relabels rows already shown.
        this.mType = type;
        if (loadmore){
            // Appending 5 items to 10 gives notifyItemRangeInserted(10, 5), which animates only
            // the new rows.
            int start = mList.size();
            mList.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }else {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_list_item, parent,false);
        VH vh = new VH(inflate);
        return vh;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        MsgBean msgBean = mList.get(position);
        // A new formatter is built on each bind; updateDate is read as epoch milliseconds through
        // Date(long).
        SimpleDateFormat format = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
        long updateDate = msgBean.getUpdateDate();
        Date date = new Date(updateDate);
        holder.time.setText(format.format(date));
        holder.title.setText(msgBean.getInformationName());
        setType(holder.type);
        dealClick(holder,position);
    }

    private void dealClick(VH holder,int position) {
        // The bean is captured at bind time, and rebinding a recycled view replaces the listener,
        // so each click opens the row now shown.
        MsgBean msgBean = mList.get(position);
        holder.itemView.setOnClickListener(v->{
            switch (mType){
                case 0:
                // Types 0 and 1 open the detail screen with the whole bean, while type 2 opens the
                // monthly screen with only the month.
                case 1: MsgDetailActivity.start(mContext,msgBean);break;
                case 2: MsgPersonMonthActivity.start(mContext,msgBean.getMonth());break;
                default:break;
            }
        });
    }



    /**
     * For types outside 0 to 2 the label text is left unchanged.
     */
    private void setType(TextView type) {
        switch (mType){
            case 0: type.setText(String.format("[%s]", mContext.getString(R.string.msg_list_system)));break;
            case 1: type.setText(String.format("[%s]",mContext.getString(R.string.msg_list_company)));break;
            case 2: type.setText(String.format("[%s]",mContext.getString(R.string.msg_list_month)));break;
            default:break;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }




    /**
     * Looks up the three text views once per view holder so binding does not repeat findViewById.
     */
    class VH extends RecyclerView.ViewHolder{
        private TextView title;
        private TextView type;
        private TextView time;

        public VH(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * Removes all rows without changing mType.
     */
    public void emptyList() {
        mList.clear();
        notifyDataSetChanged();
    }
}
