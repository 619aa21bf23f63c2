/*
 * Keeps one splash image on disk and remembers its file name in shared preferences under
 * SPLASH_BEAN. handlePics downloads a new image when the server's name differs from the stored one
 * or the file is gone, and it records the name only after a successful save. getLocalImage turns
 * the stored name into a path.
 */
package com.jallaza.service.service;

import android.text.TextUtils;

import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.file.FileConfig;
import com.jallaza.lib.utils.GkeSPUtils;

import java.io.File;

public class SplashUtil {
    private static final String TAG="SplashUtil";
    private  static  final String SPLASH_BEAN="SPLASH_BEAN";

    /**
     * 获取本地的存储图片
     */
    public static String getLocalImage() {
        // Returns null when no name is stored or the file has been removed.
        String urlName = GkeSPUtils.getString("SPLASH_BEAN");
        if (!TextUtils.isEmpty(urlName)) {
            File filePicture = new File(FileConfig.getFilePicturePath(),urlName);
            if (filePicture.exists()) {
                return filePicture.getAbsolutePath();
            }
        }
        return null;
    }


    /**
     * 处理splash图片 下载\替换
     */
    public static void handlePics(String url) {
        if (TextUtils.isEmpty(url)) {
            GkeSPUtils.setString(SPLASH_BEAN,"");
            return;
        }
        // The name is the part after the last slash, so .../s2.png gives s2.png. A URL ending in a
        // slash gives an empty name and leaves the stored name unchanged.
        String dataName = url.substring(url.lastIndexOf("/")+1);//请求的数据
        String urlName = GkeSPUtils.getString(SPLASH_BEAN);//缓存的数据
        if (TextUtils.isEmpty(dataName)) {
            return;
        }
        if (dataName.equals(urlName)) {
            File filePicture = new File(FileConfig.getFilePicturePath(),urlName);
            if (filePicture.exists()) {

                return;
            }
        }
        // If the download or the write fails, the old name stays stored.
        DownLoadManager.downLoadPic(ConfigConstants.getImageBaseUrl(),url, new DownLoadManager.DownLoadFinishedListener() {
            @Override
            public void onfinish(String path) {
                GkeSPUtils.setString(SPLASH_BEAN,dataName);
            }

            @Override
            public void onDownLoadError() {
            }

            @Override
            public void onSaveSDError() {
            }
        });
    }
}
