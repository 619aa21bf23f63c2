package com.jallaza.module_course.bean;

import java.util.List;

/**
 * 一组表情（assets/emoticons/emoji/config.json中的一项）
 */
public class EmoticonSetBean {
    private List<EmoticonBean> emoticonList;

    public List<EmoticonBean> getEmoticonList() {
        return emoticonList;
    }
}
