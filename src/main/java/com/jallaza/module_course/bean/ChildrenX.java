package com.jallaza.module_course.bean;

import java.util.ArrayList;

/**
 * One node of the course classification tree (up to three levels). The screens also build
 * "All" and self entries of this type locally.
 */
public class ChildrenX {
    /**
     * Set on the locally built "All" entries, which start as the selection.
     */
    private boolean select;
    private ArrayList<ChildrenX> children;
    private String id;
    private String name;
    private String parentId;
    private String nameEng;

    public ChildrenX(boolean select, ArrayList<ChildrenX> children, String id, String name, String parentId, String nameEng) {
        this.select = select;
        this.children = children;
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.nameEng = nameEng;
    }

    public ArrayList<ChildrenX> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ChildrenX> children) {
        this.children = children;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getNameEng() {
        return nameEng;
    }
}
