/*
 * One quick entry: a picture path, a channel name in two languages, and a link described by an int
 * type plus a target id and name. The type is 0 when absent.
 */
package com.jallaza.module_home.bean;

/**
 * 首页快捷入口
 */
public class SelectResponse {
    private String filePath;
    private String channelName;
    private String channelNameEn;
    private int connectionType;
    private String connectionId;
    private String connectionName;

    public String getFilePath() {
        return filePath;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelNameEn() {
        return channelNameEn;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getConnectionName() {
        return connectionName;
    }
}
