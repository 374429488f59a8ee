package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The adaptive-quality step the OEM service advises.
 * It crosses a Parcel as its int value, not its ordinal.
 */
public enum VRAQNextActionType implements Parcelable {
    Keep(0),
    IncreaseQuality(1),
    DecreaseQuality(2);

    private final int value;

    VRAQNextActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static Map<Integer, VRAQNextActionType> map = new HashMap<>();
    static {
        for (VRAQNextActionType v : VRAQNextActionType.values()) {
            map.put(v.value, v);
        }
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static VRAQNextActionType intToEnum(int value) {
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

    public static final Creator<VRAQNextActionType> CREATOR = new Creator<VRAQNextActionType>() {
        @Override
        public VRAQNextActionType createFromParcel(Parcel source) {
            return intToEnum(source.readInt());
        }

        @Override
        public VRAQNextActionType[] newArray(int size) {
            return new VRAQNextActionType[size];
        }
    };
}
