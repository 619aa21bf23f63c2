/*
 * Three int constants, 0 to 2, named for message categories.
 */
package com.example.module_msg.constant;

public class MsgConstant {

    public static final int SYSTEM = 0;
    public static final int COMPANY = 1;
    public static final int MONTH = 2;
}
