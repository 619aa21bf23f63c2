package com.jallaza.module_course.vo;

import com.jallaza.lib.base.BaseApplication;

/**
 * A section header of the introduction list, built from a string resource.
 */
public class IntroductionHeader {
    private int title;

    public IntroductionHeader(int title) {
        this.title = title;
    }

    public String getTitle() {
        return BaseApplication.appContext.getString(title);
    }
}
