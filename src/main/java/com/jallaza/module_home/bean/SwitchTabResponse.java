package com.jallaza.module_home.bean;

/**
 * 切换机构的结果，调用方只看 success
 */
public class SwitchTabResponse {
}
