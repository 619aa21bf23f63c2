/*
 * Lists the second level of a category pop-up: the child entries under one parent ChildrenX, each
 * labelled with its English or default name by the app locale. One entry is kept as selected,
 * matched by object identity and drawn through the text view's selected state. A tap marks the
 * entry, redraws the list, and passes both the parent and the tapped entry to
 * ClassifyInterface1.selectSecondary.
 */
package com.jallaza.module_course.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_course.R;
import com.jallaza.lib.constant.Global;
import com.jallaza.module_course.bean.ChildrenX;
import com.jallaza.module_course.interfaces.ClassifyInterface1;

import java.util.ArrayList;
import java.util.Locale;

public final class PopSecondaryAdapter extends RecyclerView.Adapter<PopSecondaryAdapter.ViewHolder> {

    /**
     * The parent the current rows belong to; it is handed back with each tap so the view knows
     * which branch the entry came from.
     */
    private ChildrenX mChildren;
    private ChildrenX mSelectChildrenX;
    private ArrayList<ChildrenX> mData;
    private ClassifyInterface1 mView;

    /**
     * Redraws every row, because the old and new highlighted rows are not tracked by position;
     * null clears all highlights.
     */
    public void setSelect(ChildrenX x) {
        mSelectChildrenX = x;
        notifyDataSetChanged();
    }

    /**
     * Swaps the rows and the parent but keeps the selection, which stays highlighted only if that
     * same object is in the new list; a null list leaves no rows.
     */
    public void setData(ChildrenX children, ArrayList<ChildrenX> children2) {
        mChildren = children;
        mData.clear();
        if(children2 != null) {
            mData.addAll(children2);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_pop_parent_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChildrenX data = mData.get(position);
        holder.tvItem.setText(getLocalName(data));
        holder.tvItem.setSelected(mSelectChildrenX == data);
        holder.tvItem.setOnClickListener(v -> {
            setSelect(data);
            mView.selectSecondary(mChildren, data);
        });
    }

    String getLocalName(ChildrenX data) {
        // Any locale whose string begins with "en", such as "en_US", gets the English name;
        // "zh_CN" or any other gets the default name.
        if(Global.getsLocale().toString().startsWith(Locale.ENGLISH.toString())){
            return data.getNameEng();
        } else {
            return data.getName();
        }
    }

    public PopSecondaryAdapter(ChildrenX children, ChildrenX select, ArrayList<ChildrenX> data, ClassifyInterface1 view) {
        this.mChildren = children;
        mSelectChildrenX = select;
        mData = data;
        mView = view;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvItem;

        private ViewHolder(View view) {
            super(view);
            tvItem = view.findViewById(R.id.tvItem);
        }

    }
}
