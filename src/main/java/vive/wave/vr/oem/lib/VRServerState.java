package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * State of the VR server, as told to the OEM service.
 * It crosses a Parcel as its int value, not its ordinal.
 */
public enum VRServerState implements Parcelable {
    Stopped(0),
    Starting(1),
    Ready(2),
    Error(3);

    private final int value;

    VRServerState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static Map<Integer, VRServerState> map = new HashMap<>();
    static {
        for (VRServerState v : VRServerState.values()) {
            map.put(v.value, v);
        }
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static VRServerState intToEnum(int value) {
        return map.get(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }

    public static final Creator<VRServerState> CREATOR = new Creator<VRServerState>() {
        @Override
        public VRServerState createFromParcel(Parcel source) {
            return intToEnum(source.readInt());
        }

        @Override
        public VRServerState[] newArray(int size) {
            return new VRServerState[size];
        }
    };
}
