/*
 * Holds the top-level ChildrenX entries of the course classification tree. The setter replaces the
 * list reference and the getter returns it as stored.
 */
package com.jallaza.module_course.bean;

import java.util.List;

/**
 * Root of the course classification tree.
 */
public class OnlineClassifyBean {
    private List<ChildrenX> children;

    public List<ChildrenX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenX> children) {
        this.children = children;
    }
}
