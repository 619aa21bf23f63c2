/*
 * Decodes local images downscaled to the screen and recompresses bitmaps as JPEG under a size cap.
 */
package com.jallaza.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片解码、压缩工具类
 */
public class BitmapUtils {
    /**
     * 压缩后的目标大小（KB）
     */
    private static final int MAX_SIZE_KB = 100;

    /**
     * 解码本地图片，按屏幕宽度缩小采样；文件不存在或无法解码时返回null
     */
    public static Bitmap DecodLocalFileImage(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int sampleSize = 1;
        // The sample size doubles while half the current width still reaches the screen width. For
        // a 4000 px image on a 1080 px screen, 4000/2 = 2000 ≥ 1080 gives 2, then 4000/4 = 1000 <
        // 1080 stops, so the result is about 2000 px wide. The screenWidth > 0 test keeps a zero
        // width from looping forever.
        while (screenWidth > 0 && options.outWidth / (sampleSize * 2) >= screenWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 按JPEG质量压缩，直到不超过MAX_SIZE_KB或质量降到10
     */
    public static Bitmap comp(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Sizes are compared in whole KB, so 101 KB or more triggers another pass at 10 lower
        // quality. The loop stops at quality 10 even if the data is still larger.
        while (out.size() / 1024 > MAX_SIZE_KB && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The compressed bytes are decoded again, so the result keeps its dimensions but carries
        // JPEG artefacts and no alpha.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }
}
