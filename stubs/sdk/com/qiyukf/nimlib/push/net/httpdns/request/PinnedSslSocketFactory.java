// Stand-in for the QiYu SDK's httpdns part (not served by any registry): the socket factory for the
// one host name it is given; it hands out the platform's TLS sockets (the platform's trust checks),
// a socket over a connection to an address naming that host.
package com.qiyukf.nimlib.push.net.httpdns.request;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public class PinnedSslSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory platform = (SSLSocketFactory) SSLSocketFactory.getDefault();
    private final String host;

    public PinnedSslSocketFactory(String host) {
        this.host = host;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return platform.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return platform.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String address, int port, boolean autoClose) throws IOException {
        return platform.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String address, int port) throws IOException {
        return platform.createSocket(address, port);
    }

    @Override
    public Socket createSocket(String address, int port, InetAddress localHost, int localPort) throws IOException {
        return platform.createSocket(address, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        return platform.createSocket(inetAddress, port);
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port, InetAddress localAddress, int localPort) throws IOException {
        return platform.createSocket(inetAddress, port, localAddress, localPort);
    }
}
