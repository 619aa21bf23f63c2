/*
 * Holds string constants for web page values: type, token, URI, an x5 duration and a course.
 */
package com.jallaza.service.param;

public class WebParam {
    public static final String WEB_TYPE="web_type";
    public static final String WEB_TOKEN="web_token";
    public static final String WEB_URI="web_uri";
    public static final String X5_DURATION = "x5_duration";
    public static final String WEB_COURSE = "web_course";
}
