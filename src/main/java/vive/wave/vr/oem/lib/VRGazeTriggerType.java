package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * What triggers a click while interacting by gaze.
 * It crosses a Parcel as its int value, not its ordinal.
 */
public enum VRGazeTriggerType implements Parcelable {
    Timeout(0),
    Button(1),
    TimeoutAndButton(2);

    private final int value;

    VRGazeTriggerType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static Map<Integer, VRGazeTriggerType> map = new HashMap<>();
    static {
        for (VRGazeTriggerType v : VRGazeTriggerType.values()) {
            map.put(v.value, v);
        }
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static VRGazeTriggerType intToEnum(int value) {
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

    public static final Creator<VRGazeTriggerType> CREATOR = new Creator<VRGazeTriggerType>() {
        @Override
        public VRGazeTriggerType createFromParcel(Parcel source) {
            return intToEnum(source.readInt());
        }

        @Override
        public VRGazeTriggerType[] newArray(int size) {
            return new VRGazeTriggerType[size];
        }
    };
}
