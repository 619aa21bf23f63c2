/*
 * Holds string constants for live-room values such as participant flag, channel id, user id, play
 * type and RTC type.
 */
package com.jallaza.service.param;

public class LiveParam {
    public static final String EXTRA_IS_PARTICIPANT = "is_participant";
    public static final String CHANNELID_KEY = "channelid";
    public static final String USERID_KEY = "userid";
    public static final String PLAY_TYPE_KEY = "playtype";
    public static final String NORMALLIVE = "normallive";
    public static final String EXTRA_RTC_TYPE = "rtc_type";
}
