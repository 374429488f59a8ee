package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event sent to the OEM service: its type, the device it came from and when. The Parcel
 * constructor reads the fields in the order writeToParcel writes them.
 */
public class VROEMEvent implements Parcelable {
    public int type;
    public int deviceType;
    public long timestamp;

    public VROEMEvent(int type, int deviceType, long timestamp) {
        this.type = type;
        this.deviceType = deviceType;
        this.timestamp = timestamp;
    }

    protected VROEMEvent(Parcel in) {
        type = in.readInt();
        deviceType = in.readInt();
        timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(deviceType);
        dest.writeLong(timestamp);
    }

    public static final Creator<VROEMEvent> CREATOR = new Creator<VROEMEvent>() {
        @Override
        public VROEMEvent createFromParcel(Parcel in) {
            return new VROEMEvent(in);
        }

        @Override
        public VROEMEvent[] newArray(int size) {
            return new VROEMEvent[size];
        }
    };
}
