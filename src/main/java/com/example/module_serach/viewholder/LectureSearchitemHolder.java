/*
 * Fills a lecturer search row with a rounded photo, the name, a localized level label and a
 * focus-status label. Tapping the row opens the lecturer detail route, passing the id as a string.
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
import com.jallaza.lib.utils.LanguageUtil;
import com.jallaza.lib.utils.ScreenUtils;

public class LectureSearchitemHolder extends BaseSearchItemHolder {

    public LectureSearchitemHolder(Context activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void bindTo(SearchResult data) {
        ImageView mImg = itemView.findViewById(R.id.img);
        TextView mName = itemView.findViewById(R.id.name);
        TextView mTitle = itemView.findViewById(R.id.title);
        TextView mStatus = itemView.findViewById(R.id.status);

        String id = data.getId();
        String title = data.getTitle();
        String filePath = data.getFilePath();
        int collectStatus = data.getCollectStatus();

        if (!TextUtils.isEmpty(title)) {
            mName.setText(title);
        } else {
            mName.setText("");
        }

        // LanguageUtil chooses between the two level-name fields.
        mTitle.setText(LanguageUtil.getLocalName(data.getLevelName(), data.getLevelNameEn()));

        String pic = "";
        if (!TextUtils.isEmpty(filePath)) {
            pic = ConfigConstants.IMAGE_BASE_URL.concat(filePath);
        }

        // Unlike the course holder, this one does not check for an http URL, so a non-empty
        // filePath is always prefixed with IMAGE_BASE_URL.
        GlideUtils.setRoundImageView(pic, mImg, ScreenUtils.dp2px(5), R.drawable.default_img);

        // Only the value 1 selects search_lecturer_focus. Any other value, including 0 or an
        // unexpected code, shows search_lecturer_un_focus.
        if (collectStatus == 1) {
            mStatus.setText(R.string.search_lecturer_focus);
        } else {
            mStatus.setText(R.string.search_lecturer_un_focus);
        }

        // The id is passed as a string and is not parsed, so a non-numeric id does not throw here.
        itemView.setOnClickListener(view -> ARouter.getInstance()
                .build("/lecturer/LectureDetailActivity")
                .withString("id", id).navigation());
    }
}
