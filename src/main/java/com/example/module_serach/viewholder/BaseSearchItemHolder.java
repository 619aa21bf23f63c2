/*
 * Common base for the search-result row holders. It keeps the Context it was built with for
 * resource lookups and declares bindTo, which each subclass implements to fill its row from one
 * SearchResult. getCount delegates count formatting to CountUtil.
 */
package com.example.module_serach.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_serach.bean.SearchResult;
import com.jallaza.lib.utils.CountUtil;

public abstract class BaseSearchItemHolder extends RecyclerView.ViewHolder {
    /**
     * Subclasses read resource strings through this field.
     */
    public Context mContext;

    public BaseSearchItemHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.mContext = context;
    }

    public abstract void bindTo(SearchResult data);

    public String getCount(int count) {
        return CountUtil.getCount(count);
    }
}
