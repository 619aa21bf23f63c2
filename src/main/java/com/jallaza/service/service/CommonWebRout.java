/*
 * Builds web page addresses and opens in-app web screens through ARouter, on the path
 * "/web/GWebViewActivity" or "/web/X5FileDisplayActivity". The JumpWebWithTicket overloads parse
 * the given URL with OkHttp and append an optional login ticket, the caller's parameters and a
 * language code from getLanguage. They then pass the finished string as the "web_uri" extra. The
 * WebCourseWare methods instead pass the whole object as the "web_course" parcelable. Every entry
 * point returns silently when its URL is empty or cannot be parsed, and the X5 routes also stop
 * when checkX5Init fails.
 */
package com.jallaza.service.service;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.utils.PermissionsUtils;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.widget.X5FailDialog;
import com.jallaza.service.data.WebCourseWare;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;

public class CommonWebRout {

    public static final String TAG = CommonWebRout.class.getSimpleName();


    /**
     * 页面跳转基本类，其他类封装基于此
     *
     * @param url    跳转url
     */
    public static void JumpWebWithTicket(String url) {
        // Passes null params, so ticket and lang are the only query parameters added.
        JumpWebWithTicket(url, null);
    }


    /**
     * 页面跳转基本类，其他类封装基于此
     *
     * @param url    跳转url
     * @param params ()参数……
     */
    public static void JumpWebWithTicket(String url, Map<String, String> params) {
        // Always adds the ticket; use the three-argument form to open a page without it.
        JumpWebWithTicket(url, params, true);
    }


    /**
     * 页面跳转基本类，其他类封装基于此
     *
     * @param url          跳转url
     * @param params       ()参数……
     * @param isNeedTicket 是否需要ticket
     */
    public static void JumpWebWithTicket(String url, Map<String, String> params, boolean isNeedTicket) {
        // An empty or null URL ends the call before anything is built or routed.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // HttpUrl.parse returns null for strings that are not well-formed http or https URLs, and
        // that case also opens nothing.
        HttpUrl parse = HttpUrl.parse(url);
        if (parse == null) {
            return;
        }
        HttpUrl.Builder builder = parse.newBuilder();
        if (isNeedTicket) {
            // addQueryParameter appends rather than replaces, so a URL that already carries a
            // ticket parameter ends up with two of them.
            builder.addQueryParameter("ticket", CommonHelper.getLoginConfig().getUserTicket());
        }
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // For an address with query x=1, the ticket required and params {k=v}, the result
                // ends in ?x=1&ticket=<ticket>&k=v&lang=en. Parameter order follows the map's
                // iteration order, and the builder percent-encodes the values.
                builder = builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // lang is appended after the caller's params, so every page opened here receives it.
        builder.addQueryParameter("lang", getLanguage());

        HttpUrl build = builder.build();
        String urlResult = build.toString();
        XLog.d(TAG, urlResult);
        // The target screen reads the finished address from web_uri; with no activity given, no
        // result comes back to the caller.
        ARouter.getInstance().build("/web/GWebViewActivity")
                .withString("web_uri", urlResult)
                .navigation();
    }

    /**
     * Any locale whose language equals that of Locale.SIMPLIFIED_CHINESE ("zh") yields "cn", so a
     * traditional Chinese locale also gives "cn". Every other language, such as French, yields
     * "en".
     */
    public static String getLanguage() {
        if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(Global.getsLocale().getLanguage())) {
            return "cn";
        }
        return "en";
    }
    /**
     * 页面跳转基本类，其他类封装基于此
     *
     * @param url          跳转url
     * @param params       ()参数……
     * @param isNeedTicket 是否需要ticket
     * @param webtype      页面类型
     */
    public static void JumpWebWithTicket(String url, Map<String, String> params, boolean isNeedTicket, String webtype) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpUrl parse = HttpUrl.parse(url);
        if (parse == null) {
            return;
        }
        HttpUrl.Builder builder = parse.newBuilder();
        if (isNeedTicket) {
            builder.addQueryParameter("ticket", CommonHelper.getLoginConfig().getUserTicket());
        }
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder = builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        builder.addQueryParameter("lang", getLanguage());

        HttpUrl build = builder.build();
        String urlResult = build.toString();
        XLog.d(TAG, urlResult);
        // Same URL building as the three-argument overload; the only difference is that webtype
        // goes into the web_type extra, even when it is null.
        ARouter.getInstance().build("/web/GWebViewActivity")
                .withString("web_uri", urlResult)
                .withString("web_type", webtype)
                .navigation();
    }

    /**
     * Builds the same URL as the three-argument overload but can start the page for a result.
     */
    public static void JumpWebWithTicket(Activity activity, int requestCode, String url, Map<String, String> params,
                                         boolean isNeedTicket) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpUrl parse = HttpUrl.parse(url);
        if (parse == null) {
            return;
        }
        HttpUrl.Builder builder = parse.newBuilder();
        if (isNeedTicket) {
            builder.addQueryParameter("ticket", CommonHelper.getLoginConfig().getUserTicket());
        }
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder = builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        builder.addQueryParameter("lang", getLanguage());

        HttpUrl build = builder.build();
        String urlResult = build.toString();
        XLog.d(TAG, urlResult);
        // With an activity, the page starts for a result, which comes back to that activity's
        // onActivityResult with requestCode. With a null activity it falls back to a plain start,
        // and no result is delivered.
        if (activity != null) {
            WebCourseWare wareData = new WebCourseWare();
            ARouter.getInstance().build("/web/GWebViewActivity")
                    .withString("web_uri", urlResult)
                    .navigation(activity, requestCode);
        } else {
            ARouter.getInstance().build("/web/GWebViewActivity")
                    .withString("web_uri", urlResult)
                    .navigation();
        }

    }

    /**
     * Needs an activity, a non-zero request code and a course object; if any is missing nothing
     * opens. The URL is parsed and rebuilt only to check and log it, because the screen receives
     * the whole courseWare as web_course, not the address.
     */
    public static void jumpWebWithResult(Activity activity, int requestCode, WebCourseWare courseWare) {
        if (activity == null || requestCode == 0 || courseWare == null) {
            return;
        }
        String url = courseWare.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpUrl parse = HttpUrl.parse(url);
        if (parse == null) {
            return;
        }
        HttpUrl build = parse.newBuilder().build();
        String urlResult = build.toString();
        XLog.d(TAG, urlResult);
        ARouter.getInstance().build("/web/GWebViewActivity")
                .withParcelable("web_course", courseWare)
                .navigation(activity, requestCode);
    }

    /**
     * 启动X5文件显示页面
     */
    public static void jumpX5DisplayWithResult(Activity activity, int requestCode, WebCourseWare courseWare) {
        // When the X5 check fails, nothing after it runs.
        if (!checkX5Init(activity)){
            return;
        }

        if (activity == null || requestCode == 0 || courseWare == null) {
            return;
        }
        String url = courseWare.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Unlike the web view routes, this one only tests the URL for emptiness and does not parse
        // it before passing the course as web_course.
        ARouter.getInstance().build("/web/X5FileDisplayActivity")
                .withParcelable("web_course", courseWare)
                .navigation(activity, requestCode);
    }

    /**
     * 启动X5文件显示页面
     */
    public static void jumpX5Display(Activity activity, WebCourseWare courseWare) {
        if (!checkX5Init(activity)){
            return;
        }

        if (activity == null || courseWare == null) {
            return;
        }
        String url = courseWare.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A plain start with no request code, so no result returns to the caller.
        ARouter.getInstance().build("/web/X5FileDisplayActivity")
                .withParcelable("web_course", courseWare)
                .navigation(activity);
    }

    /**
     * Same checks and logging as jumpWebWithResult without the request code; it starts the web
     * view without expecting a result.
     */
    public static void jumpWeb(Activity activity, WebCourseWare courseWare) {
        if (activity == null || courseWare == null) {
            return;
        }
        String url = courseWare.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpUrl parse = HttpUrl.parse(url);
        if (parse == null) {
            return;
        }
        HttpUrl build = parse.newBuilder().build();
        String urlResult = build.toString();
        XLog.d(TAG, urlResult);
        ARouter.getInstance().build("/web/GWebViewActivity")
                .withParcelable("web_course", courseWare)
                .navigation(activity);
    }


    /**
     * 检查x5内核是否初始化成功，未成功时弹出提示（无读写权限时不提示）
     */
    public static boolean checkX5Init(Activity activity) {
        // Returns true only when Global reports the X5 core as initialized; every other path
        // returns false.
        boolean result = true;
        if (!Global.isX5CoreInit()) {
            // From Android 6.0 storage permission is granted at run time. Without write permission
            // the method returns false quietly and shows no popup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean permission = PermissionsUtils.checkWriteStoragePermission(activity);
                if (!permission) {
                    result = false;
                    return result;
                }
            }
            X5FailDialog failDialog = new X5FailDialog(activity);
            // The popup width is capped at the app width minus 60 dp. For example, 1080 px at
            // density 3 gives 1080 - 180 = 900 px.
            new XPopup.Builder(activity)
                    .maxWidth(XPopupUtils.getAppWidth(activity)- ScreenUtils.dp2px(60.0F))
                    .asCustom(failDialog)
                    .show();
            result = false;
        }
        return result;
    }


}
