/*
 * Same callback shape as ClassifyInterface, except that the paired ChildrenX selection is split
 * into a secondary call and a third call.
 */
package com.jallaza.module_course.interfaces;

import com.jallaza.module_course.bean.ChildrenX;
import com.jallaza.module_course.bean.Complex;
import com.jallaza.module_course.bean.Filter;

public interface ClassifyInterface1 {
    void selectParent(ChildrenX childrenX);

    void selectSecondary(ChildrenX childrenXSecond,ChildrenX childrenX);
    void selectThird(ChildrenX childrenXSecond,ChildrenX childrenX);

    void selectFilterBean(Filter t);

    void seletComplexBean(Complex c);
}
