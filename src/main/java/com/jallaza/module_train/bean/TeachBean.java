/*
 * Models a page of teaching records: a total count and a list of items. Each item can be written
 * to and rebuilt from an Android Parcel so it can be passed between Android components. The outer
 * class is not Parcelable; only ItemsBean is. writeToParcel and the Parcel constructor move
 * thirteen of the fourteen item fields in one fixed order. courseFtfConfigList is left out, so a
 * rebuilt item has a null list.
 */
package com.jallaza.module_train.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * total is held apart from items, and nothing checks that it matches the list size. The list is
 * stored and returned by reference and is null until set.
 */
public class TeachBean {

    private int total;

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The only constructor takes a Parcel and is protected, so new items come from CREATOR or from
     * code in this package or a subclass.
     */
    public static class ItemsBean implements Parcelable {

        /**
         * Android looks up this public static CREATOR field by name when unparceling.
         * createFromParcel delegates to the Parcel constructor, and newArray sizes arrays of
         * items.
         */
        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

        private String id;
        private String trainName;
        private String userName;
        private String headMasterName;
        private long startDate;
        private long endDate;
        private String trainAddress;
        private int state;
        private int signEvaluationType;
        private String hours;
        /**
         * degreeCount is an int while signcount is a String, so they go through writeInt and
         * writeString respectively.
         */
        private int degreeCount;
        private String signcount;
        private String courseName;
        /**
         * This list is never parceled. After a parcel round trip it is null, so code reading a
         * rebuilt item must handle that.
         */
        private List<CourseFtfConfig> courseFtfConfigList;

        /**
         * Parcel values carry no field names and are read by position, so each read must match
         * writeToParcel in order and type. For example, courseName comes before degreeCount in
         * both. Moving one read without the matching write shifts every later field.
         */
        protected ItemsBean(Parcel in) {
            id = in.readString();
            trainName = in.readString();
            userName = in.readString();
            headMasterName = in.readString();
            startDate = in.readLong();
            endDate = in.readLong();
            trainAddress = in.readString();
            state = in.readInt();
            signEvaluationType = in.readInt();
            hours = in.readString();
            courseName = in.readString();
            degreeCount = in.readInt();
            signcount = in.readString();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTrainName() {
            return trainName;
        }

        public void setTrainName(String trainName) {
            this.trainName = trainName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadMasterName() {
            return headMasterName;
        }

        public void setHeadMasterName(String headMasterName) {
            this.headMasterName = headMasterName;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public String getTrainAddress() {
            return trainAddress;
        }

        public void setTrainAddress(String trainAddress) {
            this.trainAddress = trainAddress;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getSignEvaluationType() {
            return signEvaluationType;
        }

        public void setSignEvaluationType(int signEvaluationType) {
            this.signEvaluationType = signEvaluationType;
        }

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getDegreeCount() {
            return degreeCount;
        }

        public void setDegreeCount(int degreeCount) {
            this.degreeCount = degreeCount;
        }

        public String getSigncount() {
            return signcount;
        }

        public void setSigncount(String signcount) {
            this.signcount = signcount;
        }

        public List<CourseFtfConfig> getCourseFtfConfigList() {
            return courseFtfConfigList;
        }

        public void setCourseFtfConfigList(List<CourseFtfConfig> courseFtfConfigList) {
            this.courseFtfConfigList = courseFtfConfigList;
        }


        /**
         * The write order here is the contract with the Parcel constructor. The flags argument is
         * not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(trainName);
            dest.writeString(userName);
            dest.writeString(headMasterName);
            dest.writeLong(startDate);
            dest.writeLong(endDate);
            dest.writeString(trainAddress);
            dest.writeInt(state);
            dest.writeInt(signEvaluationType);
            dest.writeString(hours);
            dest.writeString(courseName);
            dest.writeInt(degreeCount);
            dest.writeString(signcount);
        }

        /**
         * 0 means no file descriptors are among the written values.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
