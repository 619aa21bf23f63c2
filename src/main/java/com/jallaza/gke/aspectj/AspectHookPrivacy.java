/*
 * An AspectJ aspect that wraps calls to Android and Java APIs that report running processes and
 * tasks, installed packages, Wi-Fi and network addresses, telephony identifiers and Settings
 * strings. Every wrapper sends the call to process1, which reads the stored "first_policy" flag.
 * While that flag is false, the real call is skipped and null is returned. Once it is true, the
 * call goes through, and for wrappers marked cacheable the first result is kept in cacheMap under
 * a key made from the call. Later calls with the same key return the stored result.
 */
package com.jallaza.gke.aspectj;

import com.jallaza.lib.utils.GkeSPUtils;

import java.util.Arrays;
import java.util.HashMap;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class AspectHookPrivacy {

    /**
     * The single aspect instance, created when the class is initialised; aspectOf hands it out.
     */
    public static AspectHookPrivacy ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    static {
        // A failure while creating the instance is kept rather than thrown, so that aspectOf can
        // report it as the cause.
        try {
            ajc$postClinit();
        } catch (Throwable th) {
            ajc$initFailureCause = th;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new AspectHookPrivacy();
    }

    final String TAG = AspectHookPrivacy.class.getSimpleName() + "1";

    private final HashMap<String, Object> cacheMap = new HashMap<>();

    /**
     * Returns the singleton, or throws NoAspectBoundException carrying the stored initialisation
     * failure when no instance exists.
     */
    public static AspectHookPrivacy aspectOf() {
        AspectHookPrivacy aspectHookPrivacy = ajc$perSingletonInstance;
        if (aspectHookPrivacy != null) {
            return aspectHookPrivacy;
        }
        throw new NoAspectBoundException("com.jallaza.gke.aspectj.AspectHookPrivacy", ajc$initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


    @Pointcut("call(* android.app.ActivityManager.getRunningAppProcesses(..))")
    public void getRunningAppProcesses() {
    }

    @Pointcut("call(* android.app.ActivityManager.getRunningTasks(..))")
    public void getRunningTasks() {
    }

    @Pointcut("call(* android.app.ActivityManager.getAppTasks(..))")
    public void getAppTasks() {
    }

    /**
     * The second argument to process decides caching: process lists and Wi-Fi, address, telephony
     * and Settings values are cached, while task lists, installed package and application lists
     * and the address enumeration are fetched anew on every allowed call.
     */
    @Around("getRunningAppProcesses()")
    public Object hookGetRunningAppProcesses(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, true);
    }

    @Around("getRunningTasks()")
    public Object hookGetRunningTasks(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, false);
    }

    @Around("getAppTasks()")
    public Object hookGetAppTasks(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, false);
    }
    //===========android.app.ApplicationPackageManager==========

    @Pointcut("call(* android.app.ApplicationPackageManager.getInstalledPackages(..))")
    public void getInstalledPackages() {
    }

    @Pointcut("call(* android.app.ApplicationPackageManager.queryIntentActivities(..))")
    public void queryIntentActivities() {
    }

    @Pointcut("call(* android.app.ApplicationPackageManager.getInstalledApplications(..))")
    public void getInstalledApplications() {
    }

    @Around("getInstalledPackages()")
    public Object hookGetInstalledPackages(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, false);
    }

    @Around("queryIntentActivities()")
    public Object hookQueryIntentActivities(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, true);
    }

    @Around("getInstalledApplications()")
    public Object hookGetInstalledApplications(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, false);
    }


    //=====================android.net.wifi.WifiInfo=====================

    @Pointcut("call(* android.net.wifi.WifiInfo.getIpAddress(..))")
    public void getIpAddress() {
    }

    @Pointcut("call(* android.net.wifi.WifiInfo.getSSID(..))")
    public void getSSID() {
    }

    @Pointcut("call(* android.net.wifi.WifiInfo.getMacAddress(..))")
    public void getMacAddress() {
    }

    @Around("getIpAddress()")
    public Object hookGetIpAddress(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, true);
    }

    @Around("getSSID()")
    public Object hookGetSSID(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, true);
    }

    @Around("getMacAddress()")
    public Object hookGetMacAddress(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, true);
    }


    //===============java.net.NetworkInterface / java.net.InetAddress==============
    @Pointcut("call(* java.net.NetworkInterface.getHardwareAddress(..))")
    public void getHardwareAddress() {
    }

    @Pointcut("call(* java.net.InetAddress.getHostAddress(..))")
    public void getHostAddress() {
    }

    @Pointcut("call(* java.net.NetworkInterface.getInetAddresses(..))")
    public void getInetAddresses() {
    }

    //通过java.net.NetworkInterface获得mac和ip地址
    @Around("getHardwareAddress()")
    public Object hookGetHardwareAddress(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, true);
    }

    @Around("getHostAddress()")
    public Object hookGetHostAddress(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, true);
    }

    @Around("getInetAddresses()")
    public Object hookGetInetAddresses(ProceedingJoinPoint joinPoint) {
        // Not cached: the returned enumeration is consumed by the caller.
        return process(joinPoint, false);
    }

    //=======android.telephony.TelephonyManager ======getDeviceId()==

    @Pointcut("call(* android.telephony.TelephonyManager.getDeviceId(..))")
    public void getImei() {
    }

    @Around("getImei()")
    public Object hookImei(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, true);
    }

    //=======android.telephony.TelephonyManager ======getImei()======

    @Pointcut("call(* android.telephony.TelephonyManager.getImei(..))")
    public void getImei2() {
    }

    @Around("getImei2()")
    public Object hookImei2(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, true);
    }

    //=======android.telephony.TelephonyManager ======getSubscriberId()======

    @Pointcut("call(* android.telephony.TelephonyManager.getSubscriberId(..))")
    public void getImsi() {
    }

    //getImsi()
    @Around("getImsi()")
    public Object hookImsi(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, true);
    }


    //=======android.telephony.TelephonyManager ======getSimSerialNumber()======

    @Pointcut("call(* android.telephony.TelephonyManager.getSimSerialNumber(..))")
    public void getSimSerialNumber() {
    }

    //getSimSerialNumber()
    @Around("getSimSerialNumber()")
    public Object hookGetSimSerialNumber(ProceedingJoinPoint joinPoint) {
        return process(joinPoint, true);
    }


    //=============android.provider.Settings.System==================

    @Pointcut("call(* android.provider.Settings.System.getString(..))")
    public void systemGetString() {
    }

    // 以参数 name 区分缓存
    @Around("systemGetString()")
    public Object hookSystemGetString(ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        String nameParam = null;
        // Settings getString takes the resolver and then the name, so args[1] is the name and each
        // setting gets its own cache entry, for example "SecureGetString==" followed by that name.
        // With fewer than two arguments the key stays null, and process1 falls back to the short
        // signature.
        if (args.length >= 2) {
            nameParam = "SystemGetString==" + args[1];
        }
        return process1(joinPoint, nameParam, true);
    }

    //================android.provider.Settings.Secure===========

    @Pointcut("call(* android.provider.Settings.Secure.getString(..))")
    public void secureGetString() {
    }

    // 以参数 name 区分缓存
    @Around("secureGetString()")
    public Object hookSecureGetString(ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        String nameParam = null;
        if (args.length >= 2) {
            nameParam = "SecureGetString==" + args[1];
        }
        return process1(joinPoint, nameParam, true);
    }

    private Object process(ProceedingJoinPoint joinPoint, boolean canCache) {
        // The key is the short call signature plus the target and arguments, so calls on
        // different objects or with different arguments get their own cache entries.
        String nameParam = joinPoint.getSignature().toShortString() + "==" + joinPoint.getTarget()
                + "==" + Arrays.deepToString(joinPoint.getArgs());
        return process1(joinPoint, nameParam, canCache);
    }

    // 未同意隐私政策时拦截调用并返回 null；canCache 为 true 时缓存首次结果
    private Object process1(ProceedingJoinPoint joinPoint, String nameParam, boolean canCache) {
        // A null key falls back to the bare short signature, so all such calls share one entry.
        if (nameParam == null) {
            nameParam = joinPoint.getSignature().toShortString();
        }
        try {
            logTrace(nameParam);
            // The gate is checked on every call, so once the flag becomes true, later calls go
            // through without any re-registration.
            boolean addAop = checkPrivacy();
            if (addAop) {
                if (canCache) {
                    Object cacheResult = cacheMap.get(nameParam);
                    // A stored null counts as no entry: a call that returned null is run again
                    // next time instead of being served from cache.
                    if (cacheResult != null) {
                        log("存在缓存,返回了缓存"+cacheResult.toString());
                        return cacheResult;
                    }
                    // Only the first allowed call with a given key reaches the real API; its
                    // result is kept for the lifetime of this instance.
                    Object result = joinPoint.proceed();
                    cacheMap.put(nameParam, result);
                    return result;
                } else {
                    return joinPoint.proceed();
                }
            } else {
                log("隐私弹框没过,拒绝了");
                return null;
            }
        } catch (Throwable e) {
            log(nameParam + ": 异常" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the boolean "first_policy" through GkeSPUtils, defaulting to false; if the read
     * throws, the result is also false and calls are refused.
     */
    private boolean checkPrivacy() {
        boolean addAop = false;
        try {
            addAop = GkeSPUtils.getBoolean("first_policy", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addAop;
    }

    private void logTrace(String nameParam){
    }

    private void log(String msg){
    }
}
