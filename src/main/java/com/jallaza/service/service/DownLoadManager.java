/*
 * Downloads a file through a Retrofit client built for each call and writes it into a folder taken
 * from FileConfig. downLoad is the shared path: it can show a loading dialog, fetches the body on
 * the IO scheduler, streams it to disk with writeResponseBodyToDisk and reports through a
 * DownLoadFinishedListener. downLoadPic, downLoadApk and downLoadPDF first split the address into
 * a base URL and a relative path. downLoadApk then installs the saved package through installAPK
 * once it is on disk.
 */
package com.jallaza.service.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.example.base_service.R;
import com.jallaza.lib.file.FileConfig;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.lib.utils.ToastUtils;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**下载文件的管理类
 */
public class DownLoadManager {


    public static final String TAG = DownLoadManager.class.getSimpleName();

    public DownLoadFinishedListener listener;

    /**
     * onfinish follows a successful write, onSaveSDError a failed write, and onDownLoadError a
     * failed request.
     */
    public interface DownLoadFinishedListener {
        void onfinish(String path);

        void onDownLoadError();

        void onSaveSDError();
    }

    /**
     * 下载图片
     */
    public static void downLoadPic(String baseUrl, String url, DownLoadFinishedListener listener) {
        // Only the part after the last slash is kept as the file name, so a/b/c.png gives c.png,
        // and a URL with no slash is used whole. No context is passed because no loading dialog is
        // shown.
        String filename=url;
        if (filename.contains("/")) {
            filename=url.substring(url.lastIndexOf("/") + 1);
        }
        downLoad(null,baseUrl, url, FileConfig.getFilePicturePath(), filename, false,listener);
    }

    /**
     * 下载apk并安装
     */
    public static void downLoadApk(Context context, String url) {
        String path = FileConfig.getDownLoadPath();
        // Splitting after the last slash keeps the trailing slash in baseUrl, which Retrofit
        // requires of a base URL. For .../dir/app.apk the base ends in dir/, and both the request
        // path and the saved file name are app.apk.
        String baseUrl = url.substring(0, url.lastIndexOf("/") + 1);
        String apkUrl = url.substring(url.lastIndexOf("/") + 1);
        //.subscribe() 必须在主线程更新UI
        downLoad(context,baseUrl, apkUrl, path, url.substring(url.lastIndexOf("/") + 1),true,new DownLoadFinishedListener() {
            @Override
            public void onfinish(String path) {
                installAPK(context,path);
            }

            @Override
            public void onDownLoadError() {
                ToastUtils.showToast(R.string.common_net_error);
            }

            // A failed write shows no message and starts no install.
            @Override
            public void onSaveSDError() {

            }
        });
    }

    /**
     * 下载pdf
     */
    public static void downLoadPDF(Context context,String url, String filename, DownLoadFinishedListener listener) {
        String path = FileConfig.getDownLoadPath();
        String baseUrl="";
        String relateUrl="";
        HttpUrl parse = HttpUrl.parse(url);
        if (parse != null) {
            String host = parse.host();
            baseUrl = "https://" + host;
            relateUrl = url.replace(baseUrl, "");
        }

        downLoad(context,baseUrl, relateUrl, path, filename, true,listener);
    }

    /**
     * 下载文件
     * @param downLoadPath 下载到哪里
     * @param filename     文件名字 包括后缀
     */
    public static void downLoad(Context context,String baseUrl, String relativeUrl, String downLoadPath, String filename, boolean isOpenLoading,DownLoadFinishedListener listener) {
        // The dialog opened here is closed again on each outcome below: a failed write, a request
        // error, or completion.
        if (isOpenLoading) {
            CommonDialogUtil.createLoadingDialog(context, false);
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(RetrofitManager.getOkHttpClient());
        Retrofit retrofit = builder.build();
        CommonService utilityService = retrofit.create(CommonService.class);
        // A one-element array lets the lambda set the flag. onComplete reads it on the main thread
        // to skip onfinish after a failed write.
        final boolean[] saveFailed = {false};

        // The request and the disk write both run on the IO scheduler, so onSaveSDError and
        // onDownLoadError are called off the main thread. Only the Observer callbacks below run on
        // the main thread.
        utilityService.downloadFileWithDynamicUrlSync(relativeUrl).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(responseBody -> {
                    XLog.d(TAG, "[下载成功]");
                    // The write finishes here, before onComplete, so the file is complete by the
                    // time onfinish receives its path.
                    boolean writtenToDisk = writeResponseBodyToDisk(responseBody,filename,downLoadPath);
                    if (!writtenToDisk) {
                        saveFailed[0] = true;
                        if (isOpenLoading) {
                            CommonDialogUtil.closeLoadingDialog(context);
                        }
                        listener.onSaveSDError();
                    }
                })
                .doOnError(throwable -> {
                    XLog.d(TAG, "[下载失败]");
                    if (isOpenLoading) {
                        CommonDialogUtil.closeLoadingDialog(context);
                    }
                    listener.onDownLoadError();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isOpenLoading) {
                            CommonDialogUtil.closeLoadingDialog(context);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Reached after a successful request; onfinish receives the absolute path
                        // of downLoadPath/filename unless the write had failed.
                        if (isOpenLoading) {
                            CommonDialogUtil.closeLoadingDialog(context);
                        }
                        if (saveFailed[0]) {
                            return;
                        }
                        File pdfFile =new File(downLoadPath, filename);
                        listener.onfinish(pdfFile.getAbsolutePath());
                        XLog.d(TAG, "[读写成功] fileDownloadpath=="+ pdfFile.getAbsolutePath());
                    }
                });
    }


    /**
     * Streams the body in 4096-byte chunks to path/filename, replacing any file of that name, and
     * returns true only after the last chunk is flushed. Any IOException while reading, writing or
     * closing gives false, and the finally block closes both streams whether or not the copy
     * succeeded.
     */
    private static boolean writeResponseBodyToDisk(ResponseBody body, String filename, String path) {
        try {
            File pdfFile =new File(path, filename);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(pdfFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {

            return false;
        }
    }

    /**
     * android 7.0以上的新方式 安装app
     */
    private static void installAPK(Context context, String path) {
        XLog.d(TAG, "[installAPK]==" + path);
        File APKFile = new File(path);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //在AndroidManifest中的android:authorities值
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", APKFile);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(APKFile);
        }
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");

        context.startActivity(installIntent);
    }


}
