/*
 * Adapts Glide to PictureSelector's ImageEngine, so the picker loads thumbnails and previews
 * through Glide. createGlideEngine hands out one shared instance, created on first use. Preview
 * loads tell the callback when loading starts and ends; folder and grid thumbnails are
 * center-cropped.
 */
package com.jallaza.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector的图片加载引擎，用Glide加载
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * The engine has no state besides the singleton field, so every caller gets the same
     * behaviour.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览大图：同样加载到imageView，加载开始和结束时通知callback
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loading is shown before the request starts, so the indicator covers the whole load.
        if (callback != null) {
            callback.onShowLoading();
        }
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                hideLoading(callback);
                // Returning false lets Glide carry on with its default handling, so the error
                // drawable is still set on imageView.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                hideLoading(callback);
                // Returning false here likewise lets Glide place the loaded drawable into
                // imageView itself.
                return false;
            }
        }).into(imageView);
    }

    /**
     * Callers may pass a null callback, so it is checked before use. The loading view is hidden
     * both on success and on failure.
     */
    private void hideLoading(OnImageCompleteCallback callback) {
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are center-cropped to fill the square cell.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
