// Stand-in for the QiYu SDK's httpdns part (not served by any registry): the network state; nothing
// here watches the network, so the type stays 0 (unknown) and no IP type is preferred.
package com.qiyukf.nimlib.push.net.httpdns.network;

public class NetworkInfo2 {
    private static final NetworkInfo2 INSTANCE = new NetworkInfo2();
    private int networkType;
    private String preferredIpType;

    public static NetworkInfo2 getInstance() {
        return INSTANCE;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getPreferredIpType() {
        return preferredIpType;
    }
}
