/*
 * Carries one message row across to the detail screen as a Parcelable. The no-argument constructor
 * and the setters build it from whichever response it came from. writeToParcel and the Parcel
 * constructor must handle the same six fields in the same order: id, type, updateDate, name,
 * content and month.
 */
package com.example.module_msg.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the message list, whichever of the three lists it came from (type 0 system, 1
 * personal, 2 monthly); handed to the detail screen as a Parcelable.
 */
public class MsgBean implements Parcelable {

    private String id;
    private int type;
    private long updateDate;
    private String informationName;
    private String informationContent;
    private String month;

    public MsgBean() {
    }

    /**
     * The read order must mirror writeToParcel exactly. If a field is added on one side only,
     * every later field is read from the wrong slot.
     */
    protected MsgBean(Parcel in) {
        id = in.readString();
        type = in.readInt();
        updateDate = in.readLong();
        informationName = in.readString();
        informationContent = in.readString();
        month = in.readString();
    }

    /**
     * Android finds this factory by the static field name CREATOR, so the name must not change.
     */
    public static final Creator<MsgBean> CREATOR = new Creator<MsgBean>() {
        @Override
        public MsgBean createFromParcel(Parcel in) {
            return new MsgBean(in);
        }

        @Override
        public MsgBean[] newArray(int size) {
            // The returned array holds only nulls; the framework fills it.
            return new MsgBean[size];
        }
    };

    /**
     * Strings are written with writeString, which also carries null values, so an unset month or
     * content survives the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeLong(updateDate);
        dest.writeString(informationName);
        dest.writeString(informationContent);
        dest.writeString(month);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    /**
     * updateDate is a long, so a list that gives a long date can be set here without conversion.
     */
    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public String getInformationName() {
        return informationName;
    }

    public void setInformationName(String informationName) {
        this.informationName = informationName;
    }

    public String getInformationContent() {
        return informationContent;
    }

    public void setInformationContent(String informationContent) {
        this.informationContent = informationContent;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
