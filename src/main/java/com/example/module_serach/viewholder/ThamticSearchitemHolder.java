/*
 * Fills a thematic search row, which uses the course layout, with a rounded cover, the title and
 * the view, praise and collect counts. Tapping the row opens the thematic detail route, passing
 * the id as a long.
 */
package com.example.module_serach.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_serach.R;
import com.example.module_serach.bean.SearchResult;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.ScreenUtils;

public class ThamticSearchitemHolder extends BaseSearchItemHolder {

    public ThamticSearchitemHolder(Context activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void bindTo(SearchResult data) {
        ImageView ivThamtic = itemView.findViewById(R.id.ivOnline);
        TextView tvThamtic = itemView.findViewById(R.id.tvOnline);
        TextView tvView = itemView.findViewById(R.id.tvViewCount);
        TextView tvPraise = itemView.findViewById(R.id.tvPraiseCount);
        TextView tvCollect = itemView.findViewById(R.id.tvCollectCount);

        String id = data.getId();
        String filePath = data.getFilePath();
        String title = data.getTitle();
        int views = data.getViews();
        int great = data.getGreat();
        int collect = data.getCollect();

        String pic = "";
        if (!TextUtils.isEmpty(filePath)) {
            pic = ConfigConstants.IMAGE_BASE_URL.concat(filePath);
        }

        // This holder does not check for an http URL, unlike the course holder, so a full URL
        // stored in filePath still gets the base prefix.
        GlideUtils.setRoundImageView(pic, ivThamtic, ScreenUtils.dp2px(5), R.drawable.default_img);

        if (!TextUtils.isEmpty(title)) {
            tvThamtic.setText(title);
        } else {
            tvThamtic.setText("");
        }

        // Each count goes through the base class getCount, which means CountUtil formats it.
        tvView.setText(getCount(views));
        tvPraise.setText(getCount(great));
        tvCollect.setText(getCount(collect));

        // The id is parsed only on tap, under the key "thematic_id". A null or non-numeric id
        // throws NumberFormatException at that point.
        itemView.setOnClickListener(view -> ARouter.getInstance()
                .build("/thematic/ThematicDetailActivity")
                .withLong("thematic_id", Long.parseLong(id)).navigation());

    }

}
