/*
 * Fills a courseware library row with a rounded cover, the title, a formatted lecturer count and
 * the lecturer name. Tapping the row opens the courseware detail route, passing the id as a
 * string.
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

public class LibrarySearchitemHolder extends BaseSearchItemHolder {

    public LibrarySearchitemHolder(Context activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void bindTo(SearchResult data) {
        ImageView ivCourseware = itemView.findViewById(R.id.ivCourseware);
        TextView tvCourseware = itemView.findViewById(R.id.tvCourseware);
        TextView tvCourseCount = itemView.findViewById(R.id.tvCourseCount);
        TextView tvCourseLecturer = itemView.findViewById(R.id.tvCourseLecturer);

        String id = data.getId();
        String filePath = data.getFilePath();
        String title = data.getTitle();
        int lecturerNo = data.getLecturerNo();
        String lecturerName = data.getLecturerName();

        String pic = "";
        if (!TextUtils.isEmpty(filePath)) {
            pic = ConfigConstants.IMAGE_BASE_URL.concat(filePath);
        }

        // This holder does not check for an http URL; any non-empty filePath is always prefixed
        // with IMAGE_BASE_URL.
        GlideUtils.setRoundImageView(pic, ivCourseware, ScreenUtils.dp2px(5), R.drawable.default_img);

        if (!TextUtils.isEmpty(title)) {
            tvCourseware.setText(title);
        } else {
            tvCourseware.setText("");
        }

        // String.format puts lecturerNo into the search_library resource string, so that string
        // needs a placeholder that accepts an int.
        tvCourseCount.setText(String.format(mContext.getResources().getString(R.string.search_library), lecturerNo));

        // A missing lecturer name shows "-", whereas a missing title leaves the text empty.
        if (!TextUtils.isEmpty(lecturerName)) {
            tvCourseLecturer.setText(lecturerName);
        } else {
            tvCourseLecturer.setText("-");
        }

        // The id is read when the lambda is created and passed to the route unparsed, under the
        // key "id".
        itemView.setOnClickListener(view -> ARouter.getInstance()
                .build("/course/CoursewareDetailActivity")
                .withString("id", id).navigation());

    }
}
