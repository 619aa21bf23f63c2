package com.jallaza.module_course.utils;

import com.jallaza.module_course.bean.EmoticonSetBean;

import java.util.List;

/**
 * 表情面板的配置：要显示的表情组
 */
public class EmoticonsKeyboardBuilder {
    private final List<EmoticonSetBean> mEmoticonSetBeanList;

    private EmoticonsKeyboardBuilder(Builder builder) {
        mEmoticonSetBeanList = builder.emoticonSetBeanList;
    }

    public List<EmoticonSetBean> getEmoticonSetBeanList() {
        return mEmoticonSetBeanList;
    }

    public static class Builder {
        private List<EmoticonSetBean> emoticonSetBeanList;

        public Builder setEmoticonSetBeanList(List<EmoticonSetBean> emoticonSetBeanList) {
            this.emoticonSetBeanList = emoticonSetBeanList;
            return this;
        }

        public EmoticonsKeyboardBuilder build() {
            return new EmoticonsKeyboardBuilder(this);
        }
    }
}
