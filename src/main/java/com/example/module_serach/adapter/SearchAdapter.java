/*
 * A RecyclerView adapter that shows search hits. setData records the search type and fills or
 * extends the owned list, then asks for a full rebind. getItemViewType returns that single type
 * for every row, so SearchViewHolderFactory builds holders of one kind, and each holder binds its
 * SearchResult itself.
 */
package com.example.module_serach.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_serach.bean.SearchResult;
import com.example.module_serach.search.SearchActivity;
import com.example.module_serach.viewholder.BaseSearchItemHolder;
import com.example.module_serach.viewholder.SearchViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description // 搜索结果的Adapter; every row has the current search type as its view type
 */
public class SearchAdapter extends RecyclerView.Adapter<BaseSearchItemHolder> {

    /**
     * The activity is passed to the factory for each new holder.
     */
    private SearchActivity mContext;
    /**
     * A single type for the whole list, not for each row.
     */
    private int mType;
    /**
     * The adapter owns this list and copies rows into it, so the caller's list is not kept.
     */
    private List<SearchResult> mList = new ArrayList<>();

    public SearchAdapter(SearchActivity context) {
        mContext = context;
    }

    /**
     * isAppend adds a later page below the rows shown; otherwise the rows are replaced.
     */
    public void setData(int type, List<SearchResult> list, boolean isAppend) {
        // The type is overwritten even when appending, so appending a page of another type
        // restyles every row already shown.
        mType = type;
        if (!isAppend) {
            mList.clear();
        }
        // A null list throws here. For example, after 10 rows, appending a page of 10 gives 20.
        mList.addAll(list);
        // A full rebind is used because the change is not described row by row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseSearchItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is always mType, so the holder class is decided by the current search type.
        return SearchViewHolderFactory.getSeachItemViewHolder(mContext, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseSearchItemHolder holder, int position) {
        holder.bindTo(mList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same value, so rows of mixed kinds cannot be shown at once.
        return mType;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
