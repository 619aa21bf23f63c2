/*
 * Lists the options of a pop-up filter menu, where each PopBean carries a Complex or a Filter
 * option and its row shows that option's text. The adapter remembers one selected Complex and one
 * selected Filter, compared by object identity, and highlights a row by marking its text view
 * selected. A tap on a row whose bean is not marked selected stores the new choice, redraws every
 * row so the highlight moves, and then reports the choice to the ClassifyInterface1 view.
 */
package com.jallaza.module_course.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_course.R;
import com.jallaza.module_course.bean.Complex;
import com.jallaza.module_course.bean.Filter;
import com.jallaza.module_course.bean.PopBean;
import com.jallaza.module_course.interfaces.ClassifyInterface1;

import java.util.ArrayList;

public class PopAdapter1 extends RecyclerView.Adapter<PopAdapter1.ViewHolder> {

    private final ArrayList<PopBean> mData;
    private final ClassifyInterface1 mView;
    /**
     * Matched with == while binding, so a row is highlighted only when it holds this exact
     * instance, not an equal copy.
     */
    private Complex mSelectComplex;
    private Filter mSelectFilter;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_pop_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only stores the choice; rows show it on their next bind, so a caller wanting the highlight
     * at once must trigger a refresh.
     */
    public void setmSelectComplex(Complex mSelectComplex) {
        this.mSelectComplex = mSelectComplex;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PopBean data = mData.get(position);
        Complex complex = data.getComplex();
        Filter filter = data.getFilter();
        // A bean holding both options is shown as a Complex, since that branch is checked first.
        if(complex != null) {
            holder.tvItem.setText(complex.getRes());
            holder.tvItem.setSelected(complex == mSelectComplex);
            holder.rlParent.setOnClickListener(v -> {
                // Rows whose bean reports itself selected ignore taps, so neither a redraw nor a
                // callback happens.
                if(data.isSelect()) {
                    return;
                } else {
                    mSelectComplex = complex;
                    // The redraw comes before the callback, so the highlight has already moved
                    // when the view handles the choice.
                    notifyDataSetChanged();
                    mView.seletComplexBean(complex);
                }
            });
        } else if(filter != null) {
            holder.tvItem.setText(filter.getRes());
            holder.tvItem.setSelected(filter == mSelectFilter);
            holder.rlParent.setOnClickListener(v -> {
                if(data.isSelect()) {
                    return;
                } else {
                    mSelectFilter = filter;
                    notifyDataSetChanged();
                    mView.selectFilterBean(filter);
                }
            });
        }
    }

    public PopAdapter1(ArrayList<PopBean> data, ClassifyInterface1 view) {
        mData = data;
        mView = view;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rlParent;
        private final TextView tvItem;

        private ViewHolder(View view) {
            super(view);
            rlParent = view.findViewById(R.id.rlParent);
            tvItem = view.findViewById(R.id.tvItem);
        }

    }
}
