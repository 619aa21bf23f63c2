// Stand-in for the QiYu customer-service SDK (not served by any registry): the options handed to
// Unicorn.init.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;

public class YSFOptions {
    public TitleBarConfig titleBarConfig;
    public UICustomization uiCustomization;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
