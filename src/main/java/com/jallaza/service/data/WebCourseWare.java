/*
 * Holds a course id, ware id, timing switch, url and name, and implements Parcelable so Android
 * can flatten it into a Parcel and rebuild it through CREATOR. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with the same types, or values land in
 * the wrong fields.
 */
package com.jallaza.service.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WebCourseWare implements Parcelable {
    private long courseId;
    private long wareId;
    private boolean timing;
    private String url;
    private String wareName;

    public String getWareName() {
        return wareName;
    }

    public void setWareName(String wareName) {
        this.wareName = wareName;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getWareId() {
        return wareId;
    }

    public void setWareId(long wareId) {
        this.wareId = wareId;
    }

    public boolean isTiming() {
        return timing;
    }

    public void setTiming(boolean timing) {
        this.timing = timing;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.courseId);
        dest.writeLong(this.wareId);
        // timing goes out as one byte, 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte(this.timing ? (byte) 1 : (byte) 0);
        // writeString accepts null, so a missing url or name comes back as null on read.
        dest.writeString(this.url);
        dest.writeString(this.wareName);
    }

    public WebCourseWare() {
    }

    protected WebCourseWare(Parcel in) {
        this.courseId = in.readLong();
        this.wareId = in.readLong();
        this.timing = in.readByte() != 0;
        this.url = in.readString();
        this.wareName = in.readString();
    }

    /**
     * Android looks up this public static field to rebuild instances. newArray only allocates an
     * array of null slots.
     */
    public static final Parcelable.Creator<WebCourseWare> CREATOR = new Parcelable.Creator<WebCourseWare>() {
        @Override
        public WebCourseWare createFromParcel(Parcel source) {
            return new WebCourseWare(source);
        }

        @Override
        public WebCourseWare[] newArray(int size) {
            return new WebCourseWare[size];
        }
    };
}
