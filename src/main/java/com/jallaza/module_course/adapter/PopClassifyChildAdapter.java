/*
 * Lists the child entries under one parent ChildrenX for single selection. The parent is kept in
 * mChildren and is not shown; it is passed back together with the tapped child to
 * ClassifyInterface.selectChildren. setData swaps in a new parent and new rows, and setSelect or a
 * tap moves the highlight, which is matched by reference.
 */
package com.jallaza.module_course.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_course.R;
import com.jallaza.lib.constant.Global;
import com.jallaza.module_course.bean.ChildrenX;
import com.jallaza.module_course.interfaces.ClassifyInterface;

import java.util.ArrayList;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PopClassifyChildAdapter extends RecyclerView.Adapter<PopClassifyChildAdapter.ViewHolder> {

    private ChildrenX mChildren;
    private ChildrenX mSelectChildrenX;
    private ArrayList<ChildrenX> mData;
    private ClassifyInterface mView;

    public PopClassifyChildAdapter(ChildrenX select, ChildrenX selectChildrenX, ArrayList<ChildrenX> data, ClassifyInterface classifyInterface) {
        // This parent is used only as the first argument of selectChildren.
        this.mChildren = select;
        this.mSelectChildrenX = selectChildrenX;
        this.mData = data;
        this.mView = classifyInterface;
    }

    public void setSelect(@NotNull ChildrenX item) {
        mSelectChildrenX = item;
        notifyDataSetChanged();
    }

    /**
     * The child selection is not reset, so an old selection is highlighted again only if the same
     * object appears in the new data.
     */
    public void setData(@NotNull ChildrenX select, @Nullable ArrayList<ChildrenX> data) {
        this.mChildren = select;
        // This changes the list passed to the constructor in place, since that list is shared by
        // reference; a null data argument leaves it empty.
        this.mData.clear();
        if (data != null) {
            this.mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_pop_parent_item, parent, false);
        return new ViewHolder(view);
    }

    public int getItemCount() {
        return mData.size();
    }

    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        final ChildrenX data = (this.mData.get(position));
        holder.tvItem.setText(getLocalName(data));
        holder.tvItem.setSelected(mSelectChildrenX == data);
        holder.tvItem.setOnClickListener(view -> {
            setSelect(data);
            // mChildren is read when the tap happens, so after setData the callback reports the
            // new parent.
            mView.selectChildren(mChildren, data);
        });
    }

    // English name for an English locale, otherwise the default name
    String getLocalName(ChildrenX data) {
        // For example, "en_GB" starts with "en" and uses getNameEng, while "zh_CN" uses getName.
        if (Global.getsLocale().toString().startsWith(Locale.ENGLISH.toString())) {
            return data.getNameEng();
        } else {
            return data.getName();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvItem;

        private ViewHolder(@NotNull View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tvItem);
        }

    }
}
