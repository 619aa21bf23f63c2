package com.jallaza.lib.view.banner;

/**
 * One banner page: the image to show and where a tap on it leads (type and id of the target).
 */
public class BannerVO {

    private String id;
    private String imgUrl;
    private String type;
    private String jumpID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJumpID() {
        return jumpID;
    }

    public void setJumpID(String jumpID) {
        this.jumpID = jumpID;
    }
}
