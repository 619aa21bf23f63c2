package com.jallaza.module_course.bean;

/**
 * One row of a sort or filter popup: it holds either a Complex or a Filter.
 */
public class PopBean {
    private Complex complex;
    private Filter filter;
    private boolean select;

    public PopBean(Complex complex, Filter filter, boolean select) {
        this.complex = complex;
        this.filter = filter;
        this.select = select;
    }

    public Complex getComplex() {
        return complex;
    }

    public Filter getFilter() {
        return filter;
    }

    public boolean isSelect() {
        return select;
    }
}
