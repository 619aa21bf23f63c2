/*
 * A training photo's id and file path, written to a Parcel and read back in the order id, then
 * filePath.
 */
package com.jallaza.module_train.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 培训现场照片；随Intent传给预览页，所以可序列化
 */
public class Image implements Parcelable {
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    private String id;
    private String filePath;

    /**
     * Protected, so outside this class and its subclasses instances come only from CREATOR.
     */
    protected Image(Parcel in) {
        // Must read in the order writeToParcel writes; swapping the two lines would swap id and
        // path.
        id = in.readString();
        filePath = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(filePath);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }
}
