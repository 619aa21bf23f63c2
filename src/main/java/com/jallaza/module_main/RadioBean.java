/*
 * Holds the data for one bottom-bar tab: getLocalTheme in MyRadioGroups fills it and creatCommon
 * reads it back, using the tag to identify the tab, the two label texts and the state-list icon.
 * The picture-name fields have accessors only.
 */
package com.jallaza.module_main;

import android.graphics.drawable.StateListDrawable;

public class RadioBean {
    private String ChName;
    private String Tag;
    /**
     * Shows its first image while the owning view is selected and its second otherwise.
     */
    private StateListDrawable mListDrawable;
    private String clickPic;
    private String unclickPic;


    public String getClickPic() {
        return clickPic;
    }

    public void setClickPic(String clickPic) {
        this.clickPic = clickPic;
    }

    public String getUnclickPic() {
        return unclickPic;
    }

    public void setUnclickPic(String unclickPic) {
        this.unclickPic = unclickPic;
    }

    public StateListDrawable getListDrawable() {
        return mListDrawable;
    }

    public void setListDrawable(StateListDrawable mListDrawable) {
        this.mListDrawable = mListDrawable;
    }

    private String engName;

    public String getChName() {
        return ChName;
    }

    public void setChName(String chName) {
        ChName = chName;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }


}
