/*
 * Holds the InetAddress and join point from HttpUtil.verifyHostAddress, so that the around advice
 * in AspectHookPrivacy can run the real getHostAddress call through run.
 */
package com.qiyukf.nimlib.push.net.httpdns.request;

import java.net.InetAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpUtil$AjcClosure1 extends AroundClosure {
    public HttpUtil$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HttpUtil.getHostAddress_aroundBody0((InetAddress) state[0], (JoinPoint) state[1]);
    }
}
