package com.jallaza.module_course.bean;

import java.util.List;

/**
 * One set of emoticons from the emoticon config asset.
 */
public class EmoticonSetBean {
    private List<EmoticonBean> emoticonList;

    public List<EmoticonBean> getEmoticonList() {
        return emoticonList;
    }
}
