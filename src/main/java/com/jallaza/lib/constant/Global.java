/*
 * Process-wide flags and values kept in static fields with plain getters and setters, shared by
 * any code that reads or sets them. Each keeps its default until a setter changes it, and nothing
 * here saves them across restarts.
 */
package com.jallaza.lib.constant;

import java.util.Locale;

public class Global {

    /**
     * Defaults to simplified Chinese until setsLocale replaces it.
     */
    private static Locale sLocale = Locale.SIMPLIFIED_CHINESE;

    private static boolean running = false;

    /**
     * Null until set, so callers must handle a missing cookie.
     */
    private static String newsCookie = null;

    private static boolean playWithoutWifi = false;

    private static boolean exit = false;

    /**
     * False until set to true, which the name ties to initializing an X5 core.
     */
    private static boolean x5CoreInit = false;

    public static boolean isRunning() {
        return running;
    }

    public static void setRunning(boolean _running) {
        running = _running;
    }

    public static String getNewsCookie() {
        return newsCookie;
    }

    public static void setNewsCookie(String newsCookie) {
        Global.newsCookie = newsCookie;
    }

    public static boolean isExit() {
        return exit;
    }

    public static void setExit(boolean _exit) {
        exit = _exit;
    }

    public static Locale getsLocale() {
        return sLocale;
    }

    public static void setsLocale(Locale sLocale) {
        Global.sLocale = sLocale;
    }

    public static boolean isX5CoreInit() {
        return x5CoreInit;
    }

    public static void setX5CoreInit(boolean x5CoreInit) {
        Global.x5CoreInit = x5CoreInit;
    }

    public static boolean isPlayWithoutWifi() {
        return playWithoutWifi;
    }

    public static void setPlayWithoutWifi(boolean playWithoutWifi) {
        Global.playWithoutWifi = playWithoutWifi;
    }

}
