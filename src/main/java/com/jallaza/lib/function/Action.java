/*
 * Callback with no arguments and no result; KickOffUtil runs one during logout.
 */
package com.jallaza.lib.function;

/**
 * 无参数无返回值的回调
 */
@FunctionalInterface
public interface Action {
    void run();
}
