/*
 * Decides when failed HttpDns requests should switch an IPv6-preferring network to IPv4, and when
 * requests should be frozen for 20 seconds. HttpUtil reports each failure time to onFailure, which
 * picks a category from NetworkInfo2 and passes it to recordFailure. recordFailure sets the
 * downgrade flag or the freeze time. Callers read the result through isDowngraded and isFrozen,
 * and reset clears both flags. All public methods lock the one shared instance.
 */
package com.qiyukf.nimlib.push.net.httpdns.request;

import android.text.TextUtils;

import com.qiyukf.nimlib.push.net.httpdns.log.HttpDnsLogger;
import com.qiyukf.nimlib.push.net.httpdns.network.NetworkInfo2;

import java.util.LinkedList;
import java.util.List;

/**
 * HttpDns降级和熔断控制器。<br><br>
 *
 * 降级处理：<br>
 * 请求为IPv6地址时，如果在1秒内多次请求均失败，则降级为IPv4地址；<br>
 * <br>
 * 熔断处理：<br>
 * 请求为IPv4地址时，如果在1秒内多次请求都失败，则熔断，之后20秒内处于熔断状态；
 * */
public class DowngradeController {

    // 熔断持续时间
    private static final long DEFAULT_FREEZE_MS = 1000 * 20;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile DowngradeController instance;

    /**
     * -1 means no freeze is active; otherwise it holds the millisecond time at which the freeze
     * began.
     */
    private long freezeTime = -1;
    private boolean ipv4Downgraded = false;
    /**
     * Holds at most one timestamp, the first failure of the current one-second window, because
     * recordFailure adds only when the list is empty or right after removing the only entry.
     */
    private List<Long> recentTimes = new LinkedList<>();

    public static DowngradeController getInstance() {
        if (instance == null) {
            synchronized (DowngradeController.class) {
                if (instance == null) {
                    instance = new DowngradeController();
                }
            }
        }
        return instance;
    }

    private DowngradeController() {

    }

    /**
     * 是否处于熔断状态
     * */
    public final synchronized boolean isFrozen() {
        long now = System.currentTimeMillis();
        // For example, a freeze set at 10000 reads as frozen through 29999 and as not frozen from
        // 30000 on.
        return freezeTime != -1 && (now - freezeTime) < DEFAULT_FREEZE_MS;
    }

    /**
     * 判断网络类型是IPv6时是否降级为IPv4
     * */
    public final synchronized boolean isDowngraded() {
        return ipv4Downgraded;
    }

    static final int CATEGORY_INTERNAL = 100;
    static final int CATEGORY_IPV4 = 101;

    /**
     * Request失败回调，判断是否降级或熔断
     * */
    public final synchronized void onFailure(long now) {
        // The downgrade category is used only when network type is 3, the preferred IP type is
        // "ipv6" and no downgrade has happened yet; every other failure counts toward a freeze.
        if (NetworkInfo2.getInstance().getNetworkType() == 3
                && TextUtils.equals(NetworkInfo2.getInstance().getPreferredIpType(), "ipv6")
                && !getInstance().isDowngraded()) {
            getInstance().recordFailure(now, CATEGORY_INTERNAL);
        } else {
            getInstance().recordFailure(now, CATEGORY_IPV4);
        }
    }

    private void recordFailure(long now, int category) {
        if (recentTimes == null) {
            return;
        }
        int size = recentTimes.size();
        if (size <= 0) {
            recentTimes.add(now);
			return;
        }
        // Trace: a failure at 0 is stored. A failure at 1500 replaces it, since 1500 is not under
        // 1000 ms later. A failure at 700 instead triggers the category action.
        if (now - recentTimes.get(0) >= 1000) {
            recentTimes.remove(0);
            recentTimes.add(now);
        } else {
            switch (category) {
                // 熔断
                case CATEGORY_IPV4:
                    freezeTime = now;
                    // Starting a freeze also clears any earlier downgrade.
                    ipv4Downgraded = false;
                    HttpDnsLogger.info("trigger freeze:" + DEFAULT_FREEZE_MS + "ms");
                    break;
                // 降级
                case CATEGORY_INTERNAL:
                    ipv4Downgraded = true;
                    HttpDnsLogger.info("trigger downgrade:ipv6 --> ipv4");
                    break;
                default:
                    break;
            }
            // Clearing the list makes the next failure open a new window, so one trigger cannot
            // fire twice from the same timestamp.
            recentTimes.clear();
        }
    }

    /**
     * The failure window in recentTimes is left as it is.
     */
    public final synchronized void reset() {
        freezeTime = -1;
        ipv4Downgraded = false;
    }
}
