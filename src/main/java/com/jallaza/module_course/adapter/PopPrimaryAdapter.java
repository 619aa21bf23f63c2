/*
 * RecyclerView adapter that shows the name of each first-level classification entry and marks one
 * entry as selected. A tap moves the highlight to the tapped entry and passes it to
 * ClassifyInterface1.selectParent, which shows that entry's children. The selection is compared by
 * reference, and each rebind redraws the highlight from it.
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

/**
 * First-level list of the classification popup. A tap only shows that entry's children.
 */
public final class PopPrimaryAdapter extends RecyclerView.Adapter<PopPrimaryAdapter.ViewHolder> {

    /**
     * Matched with ==, so only the very object held in mData is highlighted, never an equal copy.
     */
    private ChildrenX mSelectChildrenX;
    /**
     * Held as given, not copied; changes made to the list from outside need a notify call to show.
     */
    private final ArrayList<ChildrenX> mData;
    private final ClassifyInterface1 mView;

    public PopPrimaryAdapter(ChildrenX select, ArrayList<ChildrenX> data, ClassifyInterface1 view) {
        mSelectChildrenX = select;
        mData = data;
        mView = view;
    }

    public void setSelect(ChildrenX x) {
        mSelectChildrenX = x;
        // Rebinds every row so the old highlight is cleared and the new one drawn.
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
            // The highlight moves before the callback, so the list already shows the new selection
            // when selectParent runs.
            setSelect(data);
            mView.selectParent(data);
        });
    }

    String getLocalName(ChildrenX data) {
        // Locale.ENGLISH prints as "en", so any English locale such as en_US or en_GB shows
        // nameEng; every other locale shows name.
        if (Global.getsLocale().toString().startsWith(Locale.ENGLISH.toString())) {
            return data.getNameEng();
        } else {
            return data.getName();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvItem;

        private ViewHolder(View view) {
            super(view);
            tvItem = view.findViewById(R.id.tvItem);
        }
    }
}
