/*
 * Returns a Context whose resources resolve in the language from Global.getsLocale, leaving the
 * passed context's own configuration as it was.
 */
package com.jallaza.lib.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.jallaza.lib.constant.Global;

/**
 * 按应用选择的语言（Global.getsLocale）包装Context
 */
public class ResourceUtils {

    public static Context configWrap(Context context) {
        // Works on a copy of the configuration so that setLocale does not change the original
        // context's resources.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Global.getsLocale());
        return context.createConfigurationContext(configuration);
    }
}
