/*
 * Shows a single-choice list of ChildrenX parent categories, each labelled with its English or
 * default name depending on the global locale. The selection starts as the item given to the
 * constructor and is matched by reference. A tap or setSelect moves the selection and rebinds
 * every row, and a tap also passes the item to ClassifyInterface.selectParent.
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

public final class PopClassifyAdapter extends RecyclerView.Adapter<PopClassifyAdapter.ViewHolder> {

    private ArrayList<ChildrenX> mData;
    private ChildrenX mSelectChildren;
    /**
     * Not checked for null here, so a null value throws on the first tap.
     */
    private ClassifyInterface mView;

    public PopClassifyAdapter(@NotNull ChildrenX select, @NotNull ArrayList<ChildrenX> data, ClassifyInterface view) {

        mSelectChildren = select;
        mData = data;
        this.mView = view;
    }

    /**
     * This fires no callback, so outside code can move the highlight without being called back;
     * the full rebind redraws both the old row and the new one.
     */
    public void setSelect(@NotNull ChildrenX item) {
        mSelectChildren = item;
        notifyDataSetChanged();
    }

    @NotNull
    public PopClassifyAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_pop_parent_item, parent, false);
        return new PopClassifyAdapter.ViewHolder(view);
    }

    public int getItemCount() {
        return mData.size();
    }

    public void onBindViewHolder(@NotNull PopClassifyAdapter.ViewHolder holder, int position) {
        final ChildrenX data = (this.mData.get(position));
        holder.tvItem.setText(getLocalName(data));
        holder.tvItem.setSelected(mSelectChildren == data);
        // Only the text view takes taps. The highlight is updated before selectParent runs.
        holder.tvItem.setOnClickListener(view -> {
            setSelect(data);
            mView.selectParent(data);
        });
    }

    // English name for an English locale, otherwise the default name
    String getLocalName(ChildrenX data) {
        // For example, a locale of "en_US" starts with "en" and uses getNameEng, while "fr_FR"
        // uses getName.
        if (Global.getsLocale().toString().startsWith(Locale.ENGLISH.toString())) {
            return data.getNameEng();
        } else {
            return data.getName();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvItem;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tvItem);
        }

    }
}
