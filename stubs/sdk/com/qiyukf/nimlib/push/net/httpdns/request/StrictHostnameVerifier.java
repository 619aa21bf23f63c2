// Stand-in for the QiYu SDK's httpdns part (not served by any registry): checks the server's
// certificate against the one host name it is given, with the platform's verifier.
package com.qiyukf.nimlib.push.net.httpdns.request;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class StrictHostnameVerifier implements HostnameVerifier {
    private final String host;

    public StrictHostnameVerifier(String host) {
        this.host = host;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
