// Stand-in for the Polyv live/VOD SDK (not served by any registry): the live status of a channel
// ("status,type", e.g. "live,alone").
package com.easefun.polyv.cloudclass.model;

public class PolyvLiveStatusVO {
    private String data;

    public PolyvLiveStatusVO(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
