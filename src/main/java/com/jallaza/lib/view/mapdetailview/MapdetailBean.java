package com.jallaza.lib.view.mapdetailview;

/**
 * One phase point on the learning map: its position on the 870-wide map image, its order in the
 * list and the labels shown on it.
 */
public class MapdetailBean {

    private float x;
    private float y;
    private int order;
    private String phaseId;
    private String phaseName;
    private String phaseLevel;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPhaseId(String phaseId) {
        this.phaseId = phaseId;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public String getPhaseLevel() {
        return phaseLevel;
    }

    public void setPhaseLevel(String phaseLevel) {
        this.phaseLevel = phaseLevel;
    }
}
