/*
 * Keeps a string that identifies the current network: the Wi-Fi SSID when on Wi-Fi, or the SIM
 * operator code when on mobile data. b_4 schedules c on a background task; c classifies the
 * connection with a, picks b or a_3, and stores the result in the volatile field m, which g
 * returns. g returns "UNKNOWN" until the first refresh finishes, and also whenever a lookup yields
 * an empty value. The SSID read passes through AspectHookPrivacy.hookGetSSID, using a closure and
 * a join point built from ajc$tjp_0.
 */
package com.alibaba.sdk.android.httpdns.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.b_2;
import com.jallaza.gke.aspectj.AspectHookPrivacy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class h {
    // Static join point for WifiInfo.getSSID(), which is routed through the privacy hook
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * c writes this from a background task and g reads it from callers' threads, so volatile makes
     * the latest write visible; it is never null or empty.
     */
    private volatile String m = "UNKNOWN";

    static {
        // Must run before b, because Factory.makeJP in b needs ajc$tjp_0 to be built.
        ajc$preClinit();
    }

    h() {}

    /**
     * Returns 1 for Wi-Fi and 2, 3 or 4 for grouped mobile radio types. It returns 0 for a missing
     * ConnectivityManager or an unlisted type or subtype, and 255 for no usable connection or any
     * exception.
     */
    private static int a(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
            if (manager == null) {
                return 0;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null) {
                return 255;
            }
            if (!info.isAvailable() || !info.isConnected()) {
                return 255;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // For example, NETWORK_TYPE_HSPA returns 3, while a subtype not listed here
                    // falls to default and returns 0.
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA: // network type 4
                        case TelephonyManager.NETWORK_TYPE_1xRTT://network type 7
                        case TelephonyManager.NETWORK_TYPE_IDEN: // network type 11
                            return 2;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0://network type 5
                        case TelephonyManager.NETWORK_TYPE_EVDO_A: // network type 6
                        case TelephonyManager.NETWORK_TYPE_HSDPA: // network type 8
                        case TelephonyManager.NETWORK_TYPE_HSUPA: // network type 9
                        case TelephonyManager.NETWORK_TYPE_HSPA: // network type 10
                        case TelephonyManager.NETWORK_TYPE_HSPAP: // network type 15
                            return 3;
                        case TelephonyManager.NETWORK_TYPE_LTE: //network type 13
                            return 4;
                         default:
                            return 0;
                    }
                }else {
                    return 0;
                }
            }
        }catch (Exception e) {
            return 255;
        }
    }

    /**
     * Never returns null or empty: an empty or null operator, or any Throwable such as a null
     * TelephonyManager, gives "0".
     */
    private static String a_3(Context context) {
        try {
            String operator2 = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            return TextUtils.isEmpty(operator2) ? "0" : operator2;
        } catch (Throwable t) {
            return "0";
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", h.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "getSSID", "android.net.wifi.WifiInfo", "", "", "", "java.lang.String"), 0);
    }

    /**
     * Returns null when there is no connection info or anything throws, for example a null
     * WifiManager; c turns that null into "UNKNOWN".
     */
    private static String b(Context context) {
        try {
            WifiManager manager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager.getConnectionInfo();
            if (info != null) {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, null, info);
                return (String) AspectHookPrivacy.aspectOf().hookGetSSID(new h$AjcClosure1(new Object[]{info, point}).linkClosureAndJoinPoint(16));
            } else {
                return null;
            }
        }catch (Throwable t) {
            return null;
        }
    }

    private void c(Context context) {
        int networkType = a(context);
        String value = m;
        // Codes 0 and 255 match no case, so value keeps the previous m and losing connectivity
        // does not reset the identifier.
        switch (networkType) {
            case 1:
                value = b(context);
                break;
            case 2:
            case 3:
            case 4:
                value = a_3(context);
                break;
        }
        if (TextUtils.isEmpty(value)) {
            value = "UNKNOWN";
        }
        m = value;
    }

    void b_4(final Context context) {
        // Runs c off the caller's thread, so g may still return the old value until this task
        // completes.
        b_2.a().submit(new Runnable() {
            @Override
            public void run() {
                c(context);
            }
        });
    }

    String g() {
        return m;
    }


}
