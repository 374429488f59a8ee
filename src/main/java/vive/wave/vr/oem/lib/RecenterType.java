package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Which parts of the pose a recenter resets.
 * It crosses a Parcel as its int value, not its ordinal.
 */
public enum RecenterType implements Parcelable {
    Disabled(0),
    YawOnly(1),
    YawAndPosition(2),
    RotationAndPosition(3);

    private final int value;

    RecenterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static Map<Integer, RecenterType> map = new HashMap<>();
    static {
        for (RecenterType v : RecenterType.values()) {
            map.put(v.value, v);
        }
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static RecenterType intToEnum(int value) {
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

    public static final Creator<RecenterType> CREATOR = new Creator<RecenterType>() {
        @Override
        public RecenterType createFromParcel(Parcel source) {
            return intToEnum(source.readInt());
        }

        @Override
        public RecenterType[] newArray(int size) {
            return new RecenterType[size];
        }
    };
}
