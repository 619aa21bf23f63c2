/*
 * AspectJ around-closure whose run method reads the SSID from the WifiInfo held first in its state
 * array, so the privacy hook called from h.b can perform the actual getSSID call.
 */
package com.alibaba.sdk.android.httpdns.network;

import android.net.wifi.WifiInfo;

import org.aspectj.runtime.internal.AroundClosure;

public class h$AjcClosure1 extends AroundClosure {
    public h$AjcClosure1(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state; WifiInfo info = (WifiInfo)state[0];
        String res = info.getSSID();
        return res;    }
}
