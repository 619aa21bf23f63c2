/*
 * Models one server entry from an HttpDns server-list response and parses such lists from JSON.
 * parseServers reads the top-level "prefer" value and the "servers" array. It builds a
 * ServerAddress for each entry and keeps it or drops it according to serverType. toAddress and
 * toString format an instance for connecting and for logging.
 */
package com.qiyukf.nimlib.push.net.httpdns.response;

import android.text.TextUtils;

import com.qiyukf.nimlib.push.net.httpdns.log.HttpDnsLogger;
import com.qiyukf.nimlib.push.net.httpdns.util.IpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器地址对象
 * */
public final class ServerAddress {

    /**
     * 服务器地址
     */
    private String host;

    /**
     * 目标端口
     */
    private String port;

    /**
     * Copied from the top-level "prefer" field of the response, so every address from one response
     * shares the same value; null when built with the public constructor.
     */
    private String prefer;

    public ServerAddress(String host, String port) {
        this.host = host;
        this.port = port;
    }

    private ServerAddress(String host, String port, String prefer) {
        this.host = host;
        this.port = port;
        this.prefer = prefer;
    }

    public final String getHost() {
        return host;
    }

    public final String getPrefer() {
        return prefer;
    }

    @Override
    public final String toString() {
        // Keys with null values, such as prefer from the public constructor, are left out by
        // JSONObject.put.
        JSONObject object = new JSONObject();
        try {
            object.put("port", port);
            object.put("host", host);
            object.put("prefer", prefer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Returns null for a null response, an empty body, JSON that does not parse or a missing
     * "servers" array. Otherwise returns a list, possibly empty.
     */
    public static List<ServerAddress> parseServers(HttpResponse r, int serverType) {
        if (r == null) {
            return null;
        }

        List<ServerAddress> serverAddressList = null;
        String jsonStr = r.getBody();
        HttpDnsLogger.debug("HttpDns /s response:  " + jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            HttpDnsLogger.error("parse server address failed");
            return null;
        }
        // optString gives an empty string, not null, when a key is absent, so host and port below
        // are never null.
        String prefer = jsonObject.optString("prefer");
        JSONArray jsonArray = jsonObject.optJSONArray("servers");
        if (jsonArray == null) {
            return null;
        }
        int length = jsonArray.length();
        serverAddressList = new ArrayList<>(length);
        for (int i = 0; i < length; ++i) {
            JSONObject object = jsonArray.optJSONObject(i);
            String host = object.optString("host");
            String port = object.optString("port");
            ServerAddress serverAddress = new ServerAddress(host, port, prefer);
            // serverType 1 keeps IPv4 hosts only, 2 keeps IPv6 hosts only and 3 keeps all hosts.
            // Any other value keeps none and returns an empty list.
            switch (serverType) {
                case 1:
                    if (IpUtil.isIPv4(host)) {
                        serverAddressList.add(serverAddress);
                    }
                    break;
                case 2:
                    if (IpUtil.isIPv6(host)) {
                        serverAddressList.add(serverAddress);
                    }
                    break;
                case 3:
                    serverAddressList.add(serverAddress);
                    break;
            }
        }
        return serverAddressList;
    }

    public final String toAddress(boolean isIPv6) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String address;
        if (isIPv6) {
            // IPv6 hosts are bracketed so their colons stay apart from the port separator: host
            // "2001:db8::1" becomes "[2001:db8::1]" before ":" and the port are appended.
            address = "[" + host + "]";
        } else {
            address = host;
        }
        port = "443";
        return address + ":" + port;
    }
}
