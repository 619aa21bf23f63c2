// Stand-in for the Polyv live/VOD SDK (not served by any registry): keeps the VOD configuration
// the app sets.
package com.easefun.polyv.businesssdk.vodplayer;

public class PolyvVodSDKClient {
    private static final PolyvVodSDKClient INSTANCE = new PolyvVodSDKClient();
    private String config;
    private String appId;
    private String appSecret;

    public static PolyvVodSDKClient getInstance() {
        return INSTANCE;
    }

    public void setConfig(String config, String appId, String appSecret) {
        this.config = config;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void initConfig(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
