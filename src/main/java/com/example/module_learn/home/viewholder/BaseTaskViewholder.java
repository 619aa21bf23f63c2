/*
 * Abstract RecyclerView row holder shared by the exam, course, train and learning-map task rows.
 * doBindToView is the entry point: it fills the image and title that every row has, then calls the
 * subclass bindTo for the type-specific labels and the click handling. Calling bindTo alone would
 * leave the image and title unset. The image source and its fallback drawable depend on the item
 * type code, which uses the same 1 to 4 numbering as TaskViewHolderFactory.
 */
package com.example.module_learn.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_learn.R;
import com.example.module_learn.home.bean.LearnPushVO;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;

public abstract class BaseTaskViewholder extends RecyclerView.ViewHolder {

    /**
     * Context kept for subclasses to resolve strings and format templates.
     */
    public Context mContext;

    public BaseTaskViewholder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    public abstract void bindTo(LearnPushVO itemsBean);


    public void doBindToView(LearnPushVO itemsBean) {

        ImageView imageView = itemView.findViewById(R.id.img);
        TextView titleTv = itemView.findViewById(R.id.title);

        String imageId = itemsBean.getUrl();
        // The remote URL is the IMAGE_BASE_URL prefix followed by the image id, and it is built
        // only when the id is non-empty.
        String url = "";
        if (!TextUtils.isEmpty(imageId)) {
            url = ConfigConstants.IMAGE_BASE_URL.concat(imageId);
        }
        // The train image is the fallback, so any type outside 1 to 4 keeps it.
        int drawable = R.drawable.center_train_default;
        int type = itemsBean.getType();
        switch (type) {
            case 1:
                drawable = R.drawable.learn_exam_default;
                break;
            case 2:
                drawable = R.drawable.learn_course_default;
                break;
            case 3:
                drawable = R.drawable.center_train_default;
                break;
            case 4:
                // Map rows ignore the remote URL and choose one of five bundled images from the
                // file id.
                drawable = dealMapAvatar(itemsBean.getMapFileId());

                break;
            default:
                break;
        }

        // Learning maps use a local drawable only
        if (4 == type) {
            GlideUtils.setCenterCropImageView(drawable, imageView);

        } else {
            GlideUtils.setCenterCropImageView(url, imageView, drawable);
        }

        titleTv.setText(itemsBean.getTitle());

        // Runs last, so the subclass sees the row with its common fields already filled.
        bindTo(itemsBean);
    }

    /**
     * The ids "1" to "5" select learn_map1 to learn_map5. Null, empty or any other id, such as
     * "7", falls back to learn_map1.
     */
    private int dealMapAvatar(String mapFileId) {
        int drawable = R.drawable.learn_map1;
        if (!TextUtils.isEmpty(mapFileId)) {
            switch (mapFileId) {
                case "1":
                    drawable = R.drawable.learn_map1;
                    break;
                case "2":
                    drawable = R.drawable.learn_map2;
                    break;
                case "3":
                    drawable = R.drawable.learn_map3;
                    break;
                case "4":
                    drawable = R.drawable.learn_map4;
                    break;
                case "5":
                    drawable = R.drawable.learn_map5;
                    break;
                default:
                    drawable = R.drawable.learn_map1;
                    break;
            }
        }

        return drawable;

    }
}
