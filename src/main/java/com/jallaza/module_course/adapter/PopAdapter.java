/*
 * Shows a list of PopBean rows, each labelled from its Complex or, when that is null, its Filter.
 * A row is highlighted when its object is the same reference as the current complex or filter
 * selection. Tapping a row whose bean does not report isSelect stores the new selection, rebinds
 * every row and then sends the choice to the ClassifyInterface. The complex selection can also be
 * set from outside through setmSelectComplex, while the filter selection changes only through
 * taps.
 */
package com.jallaza.module_course.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_course.R;
import com.jallaza.module_course.bean.Complex;
import com.jallaza.module_course.bean.Filter;
import com.jallaza.module_course.bean.PopBean;
import com.jallaza.module_course.interfaces.ClassifyInterface;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class PopAdapter extends RecyclerView.Adapter<PopAdapter.ViewHolder> {

    /**
     * Only the reference to the caller's list is stored, so later changes to that list show up
     * only after a notify call.
     */
    private final ArrayList<PopBean> mData;
    private final ClassifyInterface mView;
    /**
     * Both selections are compared with ==, so an equal but separate object is not highlighted.
     */
    private Complex mSelectComplex;
    private Filter mSelectFilter;

    public PopAdapter(@NotNull ArrayList<PopBean> data, @NotNull ClassifyInterface view) {

        mData = data;
        mView = view;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_pop_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * This does not call notifyDataSetChanged, so rows already on screen show the new selection
     * only after their next rebind.
     */
    public void setmSelectComplex(Complex mSelectComplex) {
        this.mSelectComplex = mSelectComplex;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        PopBean data = mData.get(position);
        Complex complex = data.getComplex();
        Filter filter = data.getFilter();
        // Complex wins when a bean holds both; a bean with neither gets no text or listener set
        // during this bind.
        if (complex != null) {
            holder.tvItem.setText(complex.getRes());
            holder.tvItem.setSelected(complex == mSelectComplex);
            holder.rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a bean that reports isSelect does nothing: no selection change, no
                    // rebind, no callback.
                    if (!data.isSelect()) {
                        mSelectComplex = complex;
                        // Every row must rebind so the row that was selected before drops its
                        // selected state; this happens before the callback runs.
                        notifyDataSetChanged();
                        mView.seletComplexBean(complex);
                    }
                }
            });
        } else if (filter != null) {
            holder.tvItem.setText(filter.getRes());
            holder.tvItem.setSelected(filter == mSelectFilter);
            holder.rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follows the same rule as the complex branch, but updates the separate filter
                    // selection.
                    if (!data.isSelect()) {
                        mSelectFilter = filter;
                        notifyDataSetChanged();
                        mView.selectFilterBean(filter);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rlParent;
        private final TextView tvItem;

        private ViewHolder(@NotNull View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.rlParent);
            tvItem = itemView.findViewById(R.id.tvItem);
        }
    }
}
