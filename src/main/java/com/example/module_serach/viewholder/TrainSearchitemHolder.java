/*
 * Fills a training-class search row with a rounded cover, the title, a labelled head-master name,
 * a status badge and the date range. The badge text comes from getLocalName, which picks between
 * the local and English status strings, and getTime builds the date range. Tapping the row opens
 * the training detail route, passing the id as a string.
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
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TrainSearchitemHolder extends BaseSearchItemHolder {

    public TrainSearchitemHolder(Context activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void bindTo(SearchResult data) {
        ImageView mImg = itemView.findViewById(R.id.img);
        TextView mTitle = itemView.findViewById(R.id.title);
        TextView mTeacher = itemView.findViewById(R.id.teacher);
        TextView mTime = itemView.findViewById(R.id.time);
        TextView mButton = itemView.findViewById(R.id.button);

        String filePath = data.getFilePath();
        String title = data.getTitle();
        String headMasterName = data.getHeadMasterName();
        String auditFlagStr = data.getAuditFlagStr();

        String pic = "";
        if (!TextUtils.isEmpty(filePath)) {
            pic = ConfigConstants.IMAGE_BASE_URL.concat(filePath);
        }

        // Training rows use their own placeholder, search_train_default, instead of default_img.
        GlideUtils.setRoundImageView(pic, mImg, ScreenUtils.dp2px(5), R.drawable.search_train_default);

        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        } else {
            mTitle.setText("");
        }

        if (!TextUtils.isEmpty(headMasterName)) {
            // The label resource is joined in front of the name. When the name is empty the whole
            // line is cleared, including the label.
            mTeacher.setText(mContext.getString(R.string.search_train_teacher).concat(headMasterName));
        } else {
            mTeacher.setText("");
        }

        // The badge shows a status only when auditFlagStr is non-empty and is cleared otherwise.
        // getLocalName may still return the English text.
        if (!TextUtils.isEmpty(auditFlagStr)) {
            mButton.setText(getLocalName(data));
        } else {
            mButton.setText("");
        }

        mTime.setText(getTime(data));

        // getId is read inside the lambda, so the id is taken from data when the row is tapped.
        itemView.setOnClickListener(view -> ARouter.getInstance()
                .build("/train/TrainDetailActivity")
                .withString("train_id", data.getId()).navigation());

    }

    /**
     * Global.getsLocale().toString() gives something like "en_US", and Locale.ENGLISH.toString()
     * is "en", so any English variant passes the prefix test. In that case a non-empty English
     * string wins, and in every other case auditFlagStr is returned.
     */
    String getLocalName(SearchResult data) {
        String localeStr = Global.getsLocale().toString();
        String auditFlagStrEn = data.getAuditFlagStrEn();
        if (localeStr.startsWith(Locale.ENGLISH.toString()) && (auditFlagStrEn != null && !auditFlagStrEn.isEmpty())) {
            return auditFlagStrEn;
        }
        return data.getAuditFlagStr();
    }

    /**
     * Formats startDate and endDate as epoch milliseconds in the pattern yyyy-MM-dd, using the
     * default time zone, and joins them with " - ". For example, 0 and 86400000 under UTC give
     * "1970-01-01 - 1970-01-02". A null result yields an empty string. The formatters are created
     * on every call.
     */
    private String getTime(SearchResult mSearchResult) {
        String showTime = "";
        if (mSearchResult != null) {
            long startDate = mSearchResult.getStartDate();
            long endDate = mSearchResult.getEndDate();
            String startDateStr = new SimpleDateFormat("yyyy-MM-dd").format(startDate);
            String endDateStr = new SimpleDateFormat("yyyy-MM-dd").format(endDate);
            showTime = "".concat(startDateStr).concat(" - ").concat(endDateStr);
        }
        return showTime;
    }
}
