/*
 * Shows tenants as tappable titles, and a tap leaves exactly one of them checked. The checked flag
 * lives on each bean and is read back at bind time to set the title's selected state. A tap first
 * reports the position and tenant id to the listener, then refreshList updates the flags and
 * redraws. resetData clears every flag but keeps the items.
 */
package com.jallaza.module_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_home.R;
import com.jallaza.lib.utils.LanguageUtil;
import com.jallaza.module_home.bean.InstitutionResponse;

import java.util.ArrayList;
import java.util.List;

public class HomePopAdapter extends RecyclerView.Adapter<HomePopAdapter.VH> {

    /**
     * The adapter keeps its own list, and setData swaps its contents rather than the reference.
     * The beans themselves are shared with the caller, so setCheck changes are visible there too.
     */
    private List<InstitutionResponse.TenantListBean> mTenantList = new ArrayList<>();

    private OnPopItemClickListener mListener;

    public HomePopAdapter(OnPopItemClickListener listener) {
        mListener = listener;
    }

    public void resetData(){
        for (InstitutionResponse.TenantListBean tenantListBean : mTenantList) {
            tenantListBean.setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list makes addAll throw after the old items have already been cleared.
     */
    public void setData(List<InstitutionResponse.TenantListBean> beans){
        mTenantList.clear();
        mTenantList.addAll(beans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.home_pop_parent_item, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        InstitutionResponse.TenantListBean bean = mTenantList.get(position);
        holder.title.setText(LanguageUtil.getLocalName(bean.getTenantName(),bean.getTenantNameEn()));
        holder.title.setSelected(bean.isCheck());

        // The handler captures this bind's position and bean, so it reports the index the row had
        // when it was last bound.
        holder.title.setOnClickListener(v -> {
            if (mListener != null){
                mListener.OnPopItemClick(position, bean.getTenantId());
            }
            refreshList(position);
        });
    }

    // Marks only the item at the given position as checked
    private void refreshList(int position) {
        for (int i = 0;i< mTenantList.size();i++){
            if (position == i){
                mTenantList.get(i).setCheck(true);
            }else {
                mTenantList.get(i).setCheck(false);
            }
        }
        // A full redraw is used because both the newly checked row and the previously checked row
        // change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mTenantList.size();
    }


    public interface OnPopItemClickListener{
        void OnPopItemClick(int index, String tenantId);
    }

    public class VH extends RecyclerView.ViewHolder {

        public TextView title;

        public VH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvItem);
        }
    }

}
