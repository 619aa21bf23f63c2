/*
 * Stores two hour values as Strings and returns them as ints, parsing them each time a getter is
 * called.
 */
package com.jallaza.module_course.bean;

public class CourseSetting {
    private String otherHours;
    private String hours2;

    /**
     * Parses otherHours: "12" gives 12, while null, "", "1.5" or " 12" throw
     * NumberFormatException, which is printed and turned into 0.
     */
    public int getOtherHours() {
        try {
            return Integer.parseInt(otherHours);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setOtherHours(String otherHours) {
        this.otherHours = otherHours;
    }

    public int getHours2() {
        try {
            return  Integer.parseInt(hours2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setHours2(String hours2) {
        this.hours2 = hours2;
    }
}
