/*
 * Performs HttpDns HTTP requests and reports their failures to DowngradeController. get returns a
 * configured ResponseProvider result when one exists, and otherwise calls doRequest. doRequest
 * returns a response only for status 200, and null for any other status or error.
 * verifyHostAddress checks whether a URL's host is already a literal IP. Its getHostAddress call
 * is routed through AspectHookPrivacy using the join point prepared in the static initializer.
 */
package com.qiyukf.nimlib.push.net.httpdns.request;

import android.text.TextUtils;

import com.jallaza.gke.aspectj.AspectHookPrivacy;
import com.qiyukf.nimlib.push.net.httpdns.HttpDnsClient;
import com.qiyukf.nimlib.push.net.httpdns.callback.FailureCallback;
import com.qiyukf.nimlib.push.net.httpdns.config.RequestConfig;
import com.qiyukf.nimlib.push.net.httpdns.log.HttpDnsLogger;
import com.qiyukf.nimlib.push.net.httpdns.response.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class HttpUtil {

    // AspectJ 织入的 getHostAddress 调用点
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Must run before verifyHostAddress, which passes ajc$tjp_0 to Factory.makeJP.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Builds the static description of the getHostAddress call site on InetAddress that
        // verifyHostAddress later turns into a full join point.
        Factory factory = new Factory("HttpUtil.java", HttpUtil.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "getHostAddress", "java.net.InetAddress", "", "", "", "java.lang.String"),
                278);
    }

    /**
     * @return get请求的response
     */
    public static HttpResponse get(String urlString, Map<String, String> headers, FailureCallback failureCallback) {
        // A provider set in RequestConfig bypasses the network completely, so urlString and
        // headers are ignored on that path.
        ResponseProvider responseProvider = HttpDnsClient.getInstance().getRequestConfig().getResponseProvider();
        if (responseProvider != null) {
            /**
             * 如果设置了ResponseProvider，则直接使用其提供的结果
             * */
            HttpResponse response = responseProvider.getResponse();
            if (response == null) {
                // 上报一次请求失败
                reportFailure();
                return null;
            } else {
                // 接口正常返回一个正确的结果
                if (!TextUtils.isEmpty(response.getBody()) && HttpURLConnection.HTTP_OK == response.getStatusCode()) {
                    return response;
                } else {
                    if (failureCallback != null) {
                        // 上报一次请求地址失败
                        failureCallback.onFailure();
                    }
                    // 上报一次请求失败
                    reportFailure();
                    return null;
                }
            }
        } else {
            return doRequest(urlString, "GET", headers, failureCallback);
        }
    }

    private static HttpResponse doRequest(String urlString, String httpMethod,
                                    Map<String, String> headers,
                                    FailureCallback failureCallback) {
        // Empty URLs return null without calling the callback or DowngradeController.
        if (TextUtils.isEmpty(urlString)) {
            return null;
        }

        boolean isGet = "GET".equalsIgnoreCase(httpMethod);
        URL url;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            url = new URL(urlString);
            HttpDnsLogger.debug("httpRequest : " + url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(httpMethod);

            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            boolean isPost = "POST".equals(httpMethod);

            RequestConfig requestConfig = HttpDnsClient.getInstance().getRequestConfig();
            // Uses 12000 ms for both connect and read timeouts when no RequestConfig exists.
            int timeout = requestConfig == null ? 12 * 1000 : requestConfig.getTimeout();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);

            // The match is a substring match anywhere in the URL. The cast assumes such URLs open
            // an HttpsURLConnection, and it pins both host name checking and the socket factory to
            // one fixed HttpDns host name.
            if (urlString.contains("https")) {
                ((HttpsURLConnection) conn).setHostnameVerifier(new StrictHostnameVerifier("httpdns.n.netease.com"));
                ((HttpsURLConnection) conn).setSSLSocketFactory(new PinnedSslSocketFactory("httpdns.n.netease.com"));
            }
            
            int statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                // Gzip bodies are unwrapped here, so the reader below always sees plain text.
                if (TextUtils.equals("gzip", conn.getContentEncoding())) {
                    inputStream = new GZIPInputStream(conn.getInputStream());
                } else {
                    inputStream = conn.getInputStream();
                }
            } else {
                // A non-200 status notifies only the callback. Only exceptions reach reportFailure
                // and so count toward downgrade or freeze.
                if (failureCallback != null) {
                    // 上报一次请求地址失败
                    failureCallback.onFailure();
                }
                return null;
            }

            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder result = new StringBuilder();
            // readLine drops line breaks, so a multi-line body arrives joined into one line. This
            // is harmless for the JSON that ServerAddress parses.
            while ((line = in.readLine()) != null) {
                result.append(line);
            }
            String body = result.toString();

            return new HttpResponse(urlString, body, statusCode);
        } catch (Exception e) {
            String message = e.toString();
            HttpDnsLogger.error("HttpRequestError : " + message);
            // 上报一次请求失败
            reportFailure();
            if (failureCallback != null) {
                // 上报一次请求地址失败
                failureCallback.onFailure();
            }
            return null;
        } finally {
            // The finally block runs on every return path, including the early null return for a
            // non-200 status; close errors are only logged.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    HttpDnsLogger.error("http connection close failed!");
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    HttpDnsLogger.error("http input stream close failed!");
                }
            }
        }
    }

    /**
     * Feeds the current time into the one-second failure window of DowngradeController.
     */
    private static void reportFailure() {
        // 上报一次请求失败
        long now = System.currentTimeMillis();
        DowngradeController.getInstance().onFailure(now);
    }

    /**
     * 判断URL的host是否就是IP地址（解析得到的地址与host本身一致）
     * */
    public static boolean verifyHostAddress(String urlString) {
        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            return false;
        }
        String domain = url.getHost();
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        InetAddress inetAddress;
        try {
            inetAddress = InetAddress.getByName(domain);
        } catch (UnknownHostException e) {
            return false;
        }
        if (inetAddress == null) {
            return false;
        }
        // getHostAddress 调用经由 AspectHookPrivacy 拦截
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, inetAddress);
        AspectHookPrivacy privacy = AspectHookPrivacy.aspectOf();
        Object[] closureState = {inetAddress, joinPoint};
        // The advice receives a closure that can call getHostAddress_aroundBody0 itself; its
        // return value is used as the address string.
        String ip = (String) privacy.hookGetHostAddress(
                new HttpUtil$AjcClosure1(closureState).linkClosureAndJoinPoint(16));
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        return domain.equals(ip);
    }

    /**
     * The plain getHostAddress call that HttpUtil$AjcClosure1.run runs when the advice proceeds.
     */
    static final String getHostAddress_aroundBody0(InetAddress inetAddress, JoinPoint joinPoint) {
        return inetAddress.getHostAddress();
    }
}
