// Stand-in for the QiYu customer-service SDK (not served by any registry): the status-bar
// notification settings (none are set by the app).
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
