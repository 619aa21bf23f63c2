/*
 * Callback for a category picker, with one method per kind of selection: a parent ChildrenX, a
 * pair of ChildrenX values, a Filter or a Complex.
 */
package com.jallaza.module_course.interfaces;

import com.jallaza.module_course.bean.ChildrenX;
import com.jallaza.module_course.bean.Complex;
import com.jallaza.module_course.bean.Filter;

public interface ClassifyInterface {
    void selectParent(ChildrenX childrenX);

    void selectChildren(ChildrenX childrenXSecond,ChildrenX childrenX);

    void selectFilterBean(Filter t);

    void seletComplexBean(Complex c);
}
