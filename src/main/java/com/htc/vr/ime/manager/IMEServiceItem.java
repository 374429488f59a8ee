package com.htc.vr.ime.manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Names one installed IME service by its package and service class. writeToParcel and the Parcel
 * constructor list the fields in the same order.
 */
public class IMEServiceItem implements Parcelable {
    public String packageName;
    public String serviceName;

    public IMEServiceItem(String packageName, String serviceName) {
        this.packageName = packageName;
        this.serviceName = serviceName;
    }

    protected IMEServiceItem(Parcel in) {
        packageName = in.readString();
        serviceName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(serviceName);
    }

    public static final Creator<IMEServiceItem> CREATOR = new Creator<IMEServiceItem>() {
        @Override
        public IMEServiceItem createFromParcel(Parcel in) {
            return new IMEServiceItem(in);
        }

        @Override
        public IMEServiceItem[] newArray(int size) {
            return new IMEServiceItem[size];
        }
    };
}
