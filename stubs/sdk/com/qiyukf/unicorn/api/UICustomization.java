// Stand-in for the QiYu customer-service SDK (not served by any registry): the look of the
// service screen.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public boolean titleCenter;
}
