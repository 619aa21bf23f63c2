/*
 * A province name with its cities as plain strings, both returned as stored.
 */
package com.jallaza.module_mine.bean;

import java.util.List;

/**
 * 省份及其城市（assets/province.json）
 */
public class ProvinceBean {
    private String name;
    private List<String> city;

    public String getName() {
        return name;
    }

    public List<String> getCity() {
        return city;
    }
}
