package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * How the focused VR app is interacted with.
 * It crosses a Parcel as its int value, not its ordinal.
 */
public enum VRInteractionMode implements Parcelable {
    SystemDefault(0),
    Gaze(1),
    Controller(2),
    Hand(3);

    private final int value;

    VRInteractionMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static Map<Integer, VRInteractionMode> map = new HashMap<>();
    static {
        for (VRInteractionMode v : VRInteractionMode.values()) {
            map.put(v.value, v);
        }
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static VRInteractionMode intToEnum(int value) {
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

    public static final Creator<VRInteractionMode> CREATOR = new Creator<VRInteractionMode>() {
        @Override
        public VRInteractionMode createFromParcel(Parcel source) {
            return intToEnum(source.readInt());
        }

        @Override
        public VRInteractionMode[] newArray(int size) {
            return new VRInteractionMode[size];
        }
    };
}
