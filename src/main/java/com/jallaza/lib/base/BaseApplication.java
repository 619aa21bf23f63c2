/*
 * Application base that runs app-wide startup in a fixed order: preferences, locale, MultiDex,
 * ARouter, host setup, a global RxJava error handler, the ExoPlayer-based video player and cache,
 * the foreground/background lifecycle callback, and then third-party SDKs. The third-party step
 * (file logging, Bugly, the X5 web core, Polyv live and VOD, and Qiyu) runs only when the
 * 'first_policy' preference is true. The application keeps itself in static fields for global
 * access. isMainProcess sends the running-process lookup through an AspectJ closure, so the call
 * goes by way of AspectHookPrivacy.
 */
package com.jallaza.lib.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;
import com.jallaza.gke.aspectj.AspectHookPrivacy;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.utils.GkeSPUtils;
import com.jallaza.lib.utils.XLog;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public abstract class BaseApplication extends Application {
    public static final String TAG = "BaseApplication";
    /**
     * Static description of the getRunningAppProcesses call site. It is built once in the static
     * initializer and paired with the ActivityManager each time isMainProcess makes a join point.
     */
    private static JoinPoint.StaticPart runningAppProcessesStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BaseApplication.java", BaseApplication.class);
        runningAppProcessesStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "getRunningAppProcesses", "android.app.ActivityManager", "", "", "", "java.util.List"), 269);
    }

    public static BaseApplication application;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        initConfig();
    }

    private void initConfig() {
        // The static references are set first, so anything started below can already reach the
        // application through them.
        appContext = this;
        application = this;
        // Preferences are initialized before setLanguage and initThridPart, since both read them.
        GkeSPUtils.initialize(this);
        setLanguage(this);
        MultiDex.install(this);//超过65535个方法，运行时会抛异常，需要加此方法
        initARouter();
        ConfigConstants.initHost(this);//初始化域名
        // With a handler installed, RxJava passes errors that no subscriber can receive to it
        // instead of to the thread's uncaught exception handler. This handler discards them, so
        // such errors neither crash the app nor get logged.
        RxJavaPlugins.setErrorHandler(throwable -> {
            //全局异常捕获
        });

        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//EXOPlayer内核，支持格式更多
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);//使用ExoPlayer缓存模式，支持边播变缓存，同时不影响二次缓存。默认的CacheManager无法做到边播边缓存

        // Registered without a listener, so foreground and background changes reach the rest of
        // the app only as EventBus messages.
        registerActivityLifecycleCallbacks(new BaseActLifeCycleCallback());

        initThridPart();
    }


    /**
     * 第三方初始化
     */
    public void initThridPart(){

        // Every SDK below stays off while 'first_policy' is false, which is also the value used
        // when it is unset. Because the method is public, a later call made after the flag is
        // stored starts them.
        if (GkeSPUtils.getBoolean("first_policy",false)) {
            XLog.initialize(appContext, true);//初始化XLog准备写入文件
            CrashReport.initCrashReport(this);//初始化bugly
            initX5();//初始化X5
            initLive();//初始化直播
            initUnicorn();//初始化七鱼
        }
    }

    private void initUnicorn() {
        //    第二个参数为申请的appKey,可在管理后台-设置-APP KEY查看
        Unicorn.init(this, "YOUR_UNICORN_APP_KEY", options(), new UnicornImageLoader() {
            @Override
            public Bitmap loadImageSync(final String uri, int w, int h) {
                // Synchronous loading always returns null, so images reach the Qiyu UI only
                // through loadImage.
                return null;
            }

            @Override
            public void loadImage(final String uri, final int width, final int height,
                                  final ImageLoaderListener listener) {
                int w = width;
                int h = height;
                // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL. If either side is invalid,
                // both are replaced: width 0 and height 200 loads the image at full size rather
                // than at 0x200.
                if (w <= 0 || h <= 0) {
                    // 宽或高无效时加载原始尺寸
                    w = h = Integer.MIN_VALUE;
                }

                // Uses the application context, so the request is not tied to any activity's
                // lifecycle, and the bitmap comes back through the callbacks rather than as a
                // return value.
                Glide.with(BaseApplication.this).asBitmap().load(uri).into(new CustomTarget<Bitmap>(w, h) {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        //加载成功后将资源回调出去
                        //注意:如果外层需要对resource进行缓存，请在外部复制一份进行缓存，因为该resource底层对应一块内存，会进行复用，当该方法执行完毕后，resource会立即失效
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null) {
                            // The failure is passed on with the uri in the message. With a null
                            // listener, both success and failure are dropped silently.
                            listener.onLoadFailed(new Exception("image load failed: " + uri));
                        }

                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {

                    }
                });
            }
        });

    }

    public YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.titleBarConfig = new TitleBarConfig();
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.titleCenter = true;
        options.uiCustomization = uiCustomization;
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();//配置通知栏
        return options;
    }

    private void setLanguage(Context context) {
        String langu = GkeSPUtils.getString("language");
        XLog.i("BaseApplication", "langu:" + langu);
        // A null or empty saved value falls back to the device locale, and any saved value other
        // than 'chinese' or 'english' maps to Simplified Chinese.
        if (TextUtils.isEmpty(langu)) {
            getDefaultLanguage(context);
        } else {
            switch (langu) {
                case "chinese":
                    Global.setsLocale(Locale.SIMPLIFIED_CHINESE);
                    break;
                case "english":
                    Global.setsLocale(Locale.ENGLISH);
                    break;
                default:
                    Global.setsLocale(Locale.SIMPLIFIED_CHINESE);
                    break;
            }
        }
        XLog.i("BaseApplication", "langu:" + Global.getsLocale());
    }

    public void getDefaultLanguage(Context context) {
        // Only the language code is tested: a code starting with 'en' selects English, and
        // anything else, for example 'fr', falls through to Simplified Chinese.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        if ("zh-CN".equalsIgnoreCase(language)) {
            Global.setsLocale(Locale.SIMPLIFIED_CHINESE);
        } else if (language.startsWith("en")) {
            Global.setsLocale(Locale.ENGLISH);
        } else {
            Global.setsLocale(Locale.SIMPLIFIED_CHINESE);
        }
    }


    private void initLive() {
        PolyvCommonLog.setDebug(true);
        // 直播初始化
        PolyvLiveSDKClient.getInstance().initContext(this);
        PolyvVodSDKClient.getInstance().setConfig(
                "",
                "YOUR_POLYV_APP_ID",
                "YOUR_POLYV_APP_SECRET");

    }

    private void initARouter() {
        ARouter.init(this);
    }

    private void initX5() {
        //x5内核初始化接口
        HashMap<String, Object> map = new HashMap<>();
        // The TBS settings map is applied before initX5Environment runs below.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        //允许非wifi网络下载内核
        QbSdk.setDownloadWithoutWifi(true);



        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                //保存x5加载状态
                Global.setX5CoreInit(arg0);
                XLog.d("BaseApplication", "x5内核加载:" + arg0);
            }
        };
        // Starts loading the X5 core. The result arrives later on the callback, which stores it in
        // Global, so code that reads that flag earlier sees whatever Global held before.
        QbSdk.initX5Environment(getApplicationContext(), cb);

        // The listener is set after the init call and only logs download and install progress.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                //下载完成回调
                XLog.d("BaseApplication", "x5内核下载完成!");
            }

            @Override
            public void onInstallFinish(int i) {
                //安装完成回调
                XLog.d("BaseApplication", "x5内核安装完成!");
            }

            @Override
            public void onDownloadProgress(int i) {
                //下载进度监听
                XLog.d("BaseApplication", "x5内核正在下载，进度:" + i);
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Closes the XLog file writer that initThridPart sets up.
        XLog.appenderClose();
    }


    /*******
     * 判断当前是否为主进程
     ***************/
    public static boolean isMainProcess(Application application) {
        // Before the policy flag is set, the method does not query the process list at all and
        // returns true.
        if (GkeSPUtils.getBoolean("first_policy",false)) {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);

            // The loop gets its list from AspectHookPrivacy.hookGetRunningAppProcesses, which is
            // given a RunningAppProcessesClosure holding the ActivityManager and a join point for
            // this call site. Running that closure ends in getRunningAppProcesses below.
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : (List<ActivityManager.RunningAppProcessInfo>) AspectHookPrivacy.aspectOf().hookGetRunningAppProcesses(new RunningAppProcessesClosure(new Object[]{am, Factory.makeJP(runningAppProcessesStaticPart, (Object)null, am)}).linkClosureAndJoinPoint(16))) {
                if (runningAppProcessInfo.pid == pid) {
                    // The first entry with this process's pid decides the result: true only when
                    // its name equals the package name, so a process named like 'package:remote'
                    // gives false.
                    return runningAppProcessInfo.processName.equals(application.getPackageName());
                }
            }
            // No entry matched the pid, so the process is not reported as the main one.
            return false;
        } else {
            return true;
        }
    }

    // activityManager.getRunningAppProcesses()的调用经由AspectHookPrivacy拦截
    static final List getRunningAppProcesses(ActivityManager activityManager, JoinPoint joinPoint) {
        // The actual platform call; the join point argument is not used here and only travels
        // along with the closure.
        return activityManager.getRunningAppProcesses();
    }


}
