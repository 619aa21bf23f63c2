/*
 * Backs the keyword suggestion list shown under the search box. setResults replaces the adapter's
 * own list and redraws, and each row shows one title that is written back into the search activity
 * through fillEdit when tapped. That callback is why the adapter takes a SearchActivity rather
 * than a plain Context.
 */
package com.example.module_serach.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_serach.R;
import com.example.module_serach.bean.SearchResult;
import com.example.module_serach.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description // 联想Pop的Adapter
 */
public class SearchPopAdapter extends RecyclerView.Adapter<SearchPopAdapter.VH> {

    private SearchActivity mContext;
    private List<SearchResult> results = new ArrayList<>();

    public SearchPopAdapter(SearchActivity context) {
        mContext = context;
    }

    /**
     * Items are copied into the held list, so later changes to the caller's list do not alter the
     * rows.
     */
    public void setResults(List<SearchResult> results) {
        this.results.clear();
        this.results.addAll(results);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.search_pop_item, viewGroup, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        SearchResult searchResult = results.get(i);
        TextView tv = vh.itemView.findViewById(R.id.tv);
        // A null or empty title becomes an empty string, both on screen and in what a tap fills
        // in.
        final String title = TextUtils.isEmpty(searchResult.getTitle()) ? "" : searchResult.getTitle();
        tv.setText(title);
        tv.setOnClickListener(view -> mContext.fillEdit(title));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    class VH extends RecyclerView.ViewHolder {

        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
