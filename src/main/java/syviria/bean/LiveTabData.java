/*
 * Carries two time values, serverTime and tabTime, as plain strings with direct accessors. Nothing
 * parses them, and unset values stay null.
 */
package syviria.bean;

public class LiveTabData {
    private String serverTime;
    private String tabTime;

    public String getTabTime() {
        return tabTime;
    }

    public void setTabTime(String tabTime) {
        this.tabTime = tabTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

}
