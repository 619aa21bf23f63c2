/*
 * Holds a single mutable image path string, set through the constructor or the setter and read
 * back unchanged.
 */
package com.jallaza.module_mine.bean;

public class ImageBean {
    private String ImagePath;

    public ImageBean(String imagePath) {
        ImagePath = imagePath;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
