/*
 * Fills a course search row with a rounded cover image, the title and the view, praise and collect
 * counts. It also makes a tap on the row open the course detail route, passing the id as a long.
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
import com.jallaza.lib.utils.UrlUtil;

public class CourseSearchitemHolder extends BaseSearchItemHolder {

    public CourseSearchitemHolder(Context activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void bindTo(SearchResult data) {
        // The views are looked up again on every bind. These ids come from search_course_item,
        // which the thematic holder also inflates.
        ImageView ivCourses = itemView.findViewById(R.id.ivOnline);
        TextView tvCourses = itemView.findViewById(R.id.tvOnline);
        TextView tvView = itemView.findViewById(R.id.tvViewCount);
        TextView tvPraise = itemView.findViewById(R.id.tvPraiseCount);
        TextView tvCollect = itemView.findViewById(R.id.tvCollectCount);

        String id = data.getId();
        String filePath = data.getFilePath();
        String title = data.getTitle();
        int views = data.getViews();
        int great = data.getGreat();
        int collect = data.getCollect();

        // pic stays empty when there is no filePath; otherwise it is IMAGE_BASE_URL followed by
        // the stored path, so "img/a.png" becomes the base URL plus "img/a.png".
        String pic = "";
        if (!TextUtils.isEmpty(filePath)) {
            pic = ConfigConstants.IMAGE_BASE_URL.concat(filePath);
        }

        // A filePath that is already an http URL is loaded as it is, so the base URL is never
        // prefixed onto a full address. Both branches use a 5dp corner radius and default_img as
        // the placeholder.
        if (UrlUtil.isHttpUrl(filePath)) {
            GlideUtils.setRoundImageView(filePath, ivCourses, ScreenUtils.dp2px(5), R.drawable.default_img);
        } else {
            GlideUtils.setRoundImageView(pic, ivCourses, ScreenUtils.dp2px(5), R.drawable.default_img);
        }

        // An empty title clears the text, so a recycled row never keeps the previous item's title.
        if (!TextUtils.isEmpty(title)) {
            tvCourses.setText(title);
        } else {
            tvCourses.setText("");
        }
        tvView.setText(getCount(views));
        tvPraise.setText(getCount(great));
        tvCollect.setText(getCount(collect));

        // Long.parseLong runs only when the row is tapped, so the id must be a decimal string. A
        // null or non-numeric id throws NumberFormatException at click time, not during binding.
        itemView.setOnClickListener(view ->
                ARouter.getInstance().build("/course/CourseDetailActivity")
                        .withLong("course_id_key", Long.parseLong(id)).navigation());
    }
}
