/*
 * Names the controller inputs and gives each a fixed numeric id, with lookups from an id back to
 * its constant. The ids do not follow declaration order, and parceling sends the ordinal rather
 * than the id.
 */
package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public enum VRInputId implements Parcelable {
    VRInputId_Invalid(-1),
    VRInputId_System(0),
    VRInputId_Menu(1),
    VRInputId_Grip(2),
    VRInputId_Volume_Up(7),
    VRInputId_Volume_Down(8),
    VRInputId_A(10),
    VRInputId_B(11),
    VRInputId_X(12),
    VRInputId_Y(13),
    VRInputId_Touchpad(16),
    VRInputId_Trigger(17),
    
    VRInputId_DPad_Left(3),
    VRInputId_DPad_Up(4),
    VRInputId_DPad_Right(5),
    VRInputId_DPad_Down(6),
    VRInputId_Bumper(9),
    VRInputId_Enter(15),
    VRInputId_Thumbstick(18),
    VRInputId_Parking(19),
    VRInputId_Back(14);

    private final int id;

    VRInputId(int id) {
       this.id = id;
    }

    public int getValue(){
        return  id;
    }

    /**
     * Filled in the static block, which runs only after all constants exist; an id with no
     * constant makes intToEnum return null.
     */
    private static Map<Integer, VRInputId> map = new HashMap<>();
    static {
        for(VRInputId e: VRInputId.values()){
            map.put(e.id, e);
        }
    }
    public static boolean contains(int value) {
        return  map.containsKey(value);
    }
    public static VRInputId intToEnum(int value) {
        return map.get(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, not the id: VRInputId_DPad_Left has id 3 but ordinal 12. Both sides
        // must therefore share the same constant order, and inserting or reordering constants
        // changes what is read back.
        dest.writeInt(this.ordinal());
    }

    public static final Creator<VRInputId> CREATOR = new Creator<VRInputId>() {
        @Override
        public VRInputId createFromParcel(Parcel source) {
            int idx = source.readInt();
            // An index outside the range of values() throws ArrayIndexOutOfBoundsException.
            return VRInputId.values()[idx];
        }

        @Override
        public VRInputId[] newArray(int size) {
            return new VRInputId[size];
        }
    };
}
