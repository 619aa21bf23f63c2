// Stand-in for the Polyv live/VOD SDK (not served by any registry): the detail of a live class.
package com.easefun.polyv.cloudclass.model;

public class PolyvLiveClassDetailVO {
    private DataBean data;

    public PolyvLiveClassDetailVO(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rtcType;

        public String getRtcType() {
            return rtcType;
        }
    }
}
