package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Outcome of the OEM service's validation of the VR client.
 * It crosses a Parcel as its int value, not its ordinal.
 */
public enum VRValidationResult implements Parcelable {
    Unknown(0),
    Valid(1),
    Invalid(2);

    private final int value;

    VRValidationResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static Map<Integer, VRValidationResult> map = new HashMap<>();
    static {
        for (VRValidationResult v : VRValidationResult.values()) {
            map.put(v.value, v);
        }
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static VRValidationResult intToEnum(int value) {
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

    public static final Creator<VRValidationResult> CREATOR = new Creator<VRValidationResult>() {
        @Override
        public VRValidationResult createFromParcel(Parcel source) {
            return intToEnum(source.readInt());
        }

        @Override
        public VRValidationResult[] newArray(int size) {
            return new VRValidationResult[size];
        }
    };
}
