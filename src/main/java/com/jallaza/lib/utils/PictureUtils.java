/*
 * Starts the system gallery or camera so the user can pick or take a picture, and the result comes
 * back to the activity's onActivityResult under the caller's requestCode.
 */
package com.jallaza.lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 打开系统相册、相机选图，结果在onActivityResult中按requestCode返回
 */
public class PictureUtils {

    /**
     * 相册选中图片的Uri在返回Intent的data中
     */
    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照保存到outputPath（经FileProvider授权给相机）
     */
    public static void openCamera(Activity activity, String outputPath, int requestCode) {
        // The authority is the package name plus ".provider", so the manifest must declare a
        // FileProvider with that authority whose paths cover outputPath, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(outputPath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write the photo through the content URI; because
        // EXTRA_OUTPUT is set, the picture is read from outputPath, not from the returned Intent.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
