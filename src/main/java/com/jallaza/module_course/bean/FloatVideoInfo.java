/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.jallaza.module_course.bean;

public class FloatVideoInfo {
}
