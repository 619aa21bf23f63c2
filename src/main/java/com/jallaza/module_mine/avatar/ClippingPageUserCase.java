/*
 * Holds no state and no operations; each ClippingPagePresenterImpl creates one.
 */
package com.jallaza.module_mine.avatar;

public class ClippingPageUserCase {
}
