/*
 * Carries a device action together with the link protocol it concerns across process boundaries as
 * a Parcelable. Each nested enum keeps its own number, and a static map built from those numbers
 * turns an int back into a constant. Parceling writes the action number and then the protocol
 * number, and the Parcel constructor reads them back in that order.
 */
package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class VROEMDeviceAction implements Parcelable{
    /**
     * Both constructors overwrite these defaults.
     */
    private ActionType actionType = ActionType.NotFound;
    private DeviceProtocol deviceProtocol = DeviceProtocol.NONE;

    protected VROEMDeviceAction(Parcel in) {
        // The reads must stay in the same order as the writes in writeToParcel. A number with no
        // matching constant leaves the field null.
        actionType = ActionType.intToEnum(in.readInt());
        deviceProtocol = DeviceProtocol.intToEnum(in.readInt());
    }

    public static final Creator<VROEMDeviceAction> CREATOR = new Creator<VROEMDeviceAction>() {
        @Override
        public VROEMDeviceAction createFromParcel(Parcel in) {
            return new VROEMDeviceAction(in);
        }

        @Override
        public VROEMDeviceAction[] newArray(int size) {
            return new VROEMDeviceAction[size];
        }
    };

    public ActionType getActionType() {
        return actionType;
    }

    public DeviceProtocol getDeviceProtocol() {
        return deviceProtocol;
    }

    public enum ActionType {
        NotFound(0),
        Scan(1),
        Pairing(2),
        Recenter(3),
        Connected(4),
        ControllerLowBattery(5);

        private final int actionType;

        ActionType(int value) {
            this.actionType = value;
        }

        /**
         * Filled after every constant is built; the keys are the numbers passed to the
         * constructor, not ordinals.
         */
        private static Map<Integer, ActionType> map = new HashMap<>();
        static {
            for(ActionType v: ActionType.values()){
                map.put(v.actionType, v);
            }
        }

        public static boolean contains(int value) {
            return  map.containsKey(value);
        }

        public int getValue(){
            return actionType;
        }

        public static ActionType intToEnum(int value) {
            return map.get(value);
        }
    }

    public enum DeviceProtocol {
        NONE(0),
        BLE(1),
        USB(2),
        BTC(3),
        WIFI(4);

        private final int protocol;

        DeviceProtocol(int value) {
            this.protocol = value;
        }

        private static Map<Integer, DeviceProtocol> map = new HashMap<>();
        static {
            for(DeviceProtocol v: DeviceProtocol.values()){
                map.put(v.protocol, v);
            }
        }

        public static boolean contains(int value) {
            return  map.containsKey(value);
        }

        public int getValue(){
            return protocol;
        }

        public static DeviceProtocol intToEnum(int value) {
            return map.get(value);
        }
    }

    public VROEMDeviceAction(ActionType actionType, DeviceProtocol deviceProtocol){
        this.actionType = actionType;
        this.deviceProtocol = deviceProtocol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each enum's own number rather than its ordinal, so reordering constants leaves
        // the parceled values unchanged.
        dest.writeInt(actionType.getValue());
        dest.writeInt(deviceProtocol.getValue());
    }
}
