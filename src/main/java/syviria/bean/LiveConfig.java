package syviria.bean;

/**
 * The live SDK account of the tenant: the user id, app id and secret the live SDK is set up with.
 */
public class LiveConfig {
    private String polyvUserId;
    private String appId;
    private String appSecret;

    public String getPolyvUserId() {
        return polyvUserId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
