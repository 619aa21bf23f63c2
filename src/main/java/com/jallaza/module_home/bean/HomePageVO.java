/*
 * Empty home page value type with no fields or behaviour.
 */
package com.jallaza.module_home.bean;

public class HomePageVO {

}
