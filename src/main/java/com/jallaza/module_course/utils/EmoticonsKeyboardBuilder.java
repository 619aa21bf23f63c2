/*
 * Immutable wrapper around a list of emoticon sets, made through its nested Builder: set the list
 * on the Builder, then call build().
 */
package com.jallaza.module_course.utils;

import com.jallaza.module_course.bean.EmoticonSetBean;

import java.util.List;

/**
 * The emoticon sets an emoticon panel shows.
 */
public class EmoticonsKeyboardBuilder {
    private final List<EmoticonSetBean> emoticonSetBeanList;

    /**
     * Only the list reference is taken, not a copy, so later changes to that list show through the
     * getter.
     */
    private EmoticonsKeyboardBuilder(Builder builder) {
        emoticonSetBeanList = builder.emoticonSetBeanList;
    }

    public List<EmoticonSetBean> getEmoticonSetBeanList() {
        return emoticonSetBeanList;
    }

    public static class Builder {
        private List<EmoticonSetBean> emoticonSetBeanList;

        public Builder setEmoticonSetBeanList(List<EmoticonSetBean> emoticonSetBeanList) {
            this.emoticonSetBeanList = emoticonSetBeanList;
            return this;
        }

        /**
         * Each call makes a new instance from the Builder's current list, which is null if it was
         * never set.
         */
        public EmoticonsKeyboardBuilder build() {
            return new EmoticonsKeyboardBuilder(this);
        }
    }
}
