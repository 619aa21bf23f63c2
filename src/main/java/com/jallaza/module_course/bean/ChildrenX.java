package com.jallaza.module_course.bean;

import java.util.ArrayList;

/**
 * 课程分类树的一个节点
 */
public class ChildrenX {
    private boolean select;
    private ArrayList<ChildrenX> children;
    private String parentId;
    private String name;
    private String id;
    private String nameEng;

    public ChildrenX(boolean select, ArrayList<ChildrenX> children, String parentId, String name, String id, String nameEng) {
        this.select = select;
        this.children = children;
        this.parentId = parentId;
        this.name = name;
        this.id = id;
        this.nameEng = nameEng;
    }

    public ArrayList<ChildrenX> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ChildrenX> children) {
        this.children = children;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getNameEng() {
        return nameEng;
    }
}
