/*
 * Shows one page per Image in a ViewPager. Each page is an inflated layout whose image is loaded
 * from the base URL plus the image's file path. The page view itself is the key returned by
 * instantiateItem, so isViewFromObject compares identity and destroyItem removes that view. A null
 * list gives zero pages.
 */
package com.jallaza.module_train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.example.module_train.R;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.module_train.bean.Image;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Stores the caller's list by reference, so changes to it are seen on the next refresh.
     */
    private List<Image> mImgList;

    public ImagePagerAdapter(Context mContext, List<Image> mImgList) {
        this.mContext = mContext;
        this.mImgList = mImgList;
    }


    @Override
    public int getCount() {
        return mImgList == null ? 0 : mImgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the ViewPager destroy and rebuild all pages after
        // notifyDataSetChanged, so list edits always appear.
        return POSITION_NONE; //刷新
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_item_view_pager,
                container, false);
        ImageView imageView = view.findViewById(R.id.iv_pager);
        // The path is appended to the base URL without an emptiness check.
        GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + mImgList.get(position).getFilePath(), imageView);
        container.addView(view);

        return view;
    }

    /**
     * Set through setOnItemClickListener; the interface reports the tapped position and its Image.
     */
    private ImagePagerAdapter.OnItemClickListener mListener;

    public void setOnItemClickListener(ImagePagerAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Image image);
    }
}
