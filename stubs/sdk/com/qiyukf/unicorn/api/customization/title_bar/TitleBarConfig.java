// Stand-in for the QiYu customer-service SDK (not served by any registry): the title-bar
// settings of the service screen (none are set by the app).
package com.qiyukf.unicorn.api.customization.title_bar;

public class TitleBarConfig {
}
