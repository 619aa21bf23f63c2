/*
 * Static helpers that start Glide loads into an ImageView. They differ only in crop shape, caching
 * and placeholder handling.
 */
package com.jallaza.lib.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide图片加载
 */
public class GlideUtils {

    public static void setImageView(String url, ImageView imageView) {
        // Glide.with(imageView) ties the request to the view's fragment or activity, so the load
        // is cancelled when that is destroyed.
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * 不使用缓存（如验证码图片）
     */
    public static void setImageViewNoCache(String url, ImageView imageView) {
        // Skipping both the memory and the disk cache forces a fresh download on every call, so a
        // changed image behind the same URL is shown.
        Glide.with(imageView).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void setCenterCropImageView(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).centerCrop().into(imageView);
    }

    /**
     * @param defaultImg 占位图和加载失败图
     */
    public static void setCenterCropImageView(String url, ImageView imageView, int defaultImg) {
        Glide.with(imageView).load(url).centerCrop()
                .placeholder(defaultImg)
                .error(defaultImg)
                .into(imageView);
    }

    public static void setCircleImageView(String url, ImageView imageView) {
        // circleCrop scales and crops the image to a circle fitting the view's smaller side.
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }

    public static void setCircleImageView(String url, ImageView imageView, int defaultImg) {
        Glide.with(imageView).load(url).circleCrop()
                .placeholder(defaultImg)
                .error(defaultImg)
                .into(imageView);
    }

    /**
     * @param radius     圆角半径（px）
     * @param defaultImg 占位图和加载失败图
     */
    public static void setRoundImageView(String url, ImageView imageView, int radius, int defaultImg) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped bounds
        // rather than cut off by a later crop.
        Glide.with(imageView).load(url)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(defaultImg)
                .error(defaultImg)
                .into(imageView);
    }
}
