// Stand-in for the QiYu SDK's httpdns part (not served by any registry): tells IPv4 and IPv6
// literals apart (no name lookup).
package com.qiyukf.nimlib.push.net.httpdns.util;

import java.net.Inet6Address;
import java.net.InetAddress;

public class IpUtil {
    private static final String PART = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";

    public static boolean isIPv4(String host) {
        return host != null && host.matches(PART + "(\\." + PART + "){3}");
    }

    public static boolean isIPv6(String host) {
        if (host == null || !host.contains(":")) {
            return false;
        }
        try {
            // a literal holding ':' is parsed, never looked up
            return InetAddress.getByName(host) instanceof Inet6Address;
        } catch (Exception e) {
            return false;
        }
    }
}
