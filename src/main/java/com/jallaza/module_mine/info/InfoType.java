package com.jallaza.module_mine.info;

/**
 * 信息常量类，昵称、签名、身份证号、个人简介
 */
public final class InfoType {
    // 昵称
    public static final String NICKNAME = "nickname";
    // 签名
    public static final String SIGNATURE = "signature";
    // 简介
    public static final String PROFILE = "profile";
    // 身份证
    public static final String ID_CARD = "id_card";
}
