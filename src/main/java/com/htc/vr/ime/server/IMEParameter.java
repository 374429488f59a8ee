/*
 * Holds the parameters of one request (ids, mode flags, a text string with cursor and selection
 * offsets, position and rotation arrays, size, shadow, locale, title, a button id and two extra
 * values) and carries them through a Parcel. Constructors fill different subsets and set every
 * other field to 0 or null. writeToParcel, the Parcel constructor and readFromParcel all walk the
 * seventeen fields in one fixed order, so the three must change together or each later field is
 * read from the wrong slot.
 */
package com.htc.vr.ime.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class IMEParameter
        implements Parcelable {
    /**
     * All fields are public and mutable, and every constructor assigns every field, so the 0
     * initializers below are always overwritten.
     */
    public int id;
    public int type = 0;
    public int mode;
    /**
     * exist, locale, title and extraString may be null; Parcel.writeString accepts null and
     * readString gives null back.
     */
    public String exist;
    public int cursor = 0;
    public int selectStart = 0;
    public int selectEnd = 0;
    /**
     * pos and rot may be null: writeDoubleArray marks a null array and createDoubleArray returns
     * null for it, so null survives the round trip. The constructors store the caller's array
     * itself, so later changes to that array show through here.
     */
    public double[] pos;
    public double[] rot;
    public int width = 0;
    public int height = 0;
    public int shadow = 0;
    public String locale;
    public String title;
    public int buttonId;
    public int    extraInt = 0;
    public String extraString;

    /**
     * Fullest form, where every field comes from an argument. The argument list ends extraInt,
     * extraString, buttonId, while the Parcel order ends buttonId, extraInt, extraString.
     */
    public IMEParameter(int paramId, int paramType, int paramMode, String paramExist, int paramCursor, int paramSelectStart, int paramSelectEnd, double[] paramPos, double[] paramRot, int paramWidth, int paramHeight, int paramShadow, String paramLocale, String paramTitle, int paramExtraInt, String paramExtraString, int paramButtonId) {
        this.id = paramId;
        this.type = paramType;
        this.mode = paramMode;
        this.exist = paramExist;
        this.cursor = paramCursor;
        this.selectStart = paramSelectStart;
        this.selectEnd = paramSelectEnd;
        this.pos = paramPos;
        this.rot = paramRot;
        this.width = paramWidth;
        this.height = paramHeight;
        this.shadow = paramShadow;
        this.locale = paramLocale;
        this.title = paramTitle;
        this.buttonId = paramButtonId;
        this.extraInt = paramExtraInt;
        this.extraString = paramExtraString;
    }

    /**
     * Same as the fullest form without the extras: extraInt is 0 and extraString is null.
     */
    public IMEParameter(int paramId, int paramType, int paramMode, String paramExist, int paramCursor, int paramSelectStart, int paramSelectEnd, double[] paramPos, double[] paramRot, int paramWidth, int paramHeight, int paramShadow, String paramLocale, String paramTitle, int paramButtonId) {
        this.id = paramId;
        this.type = paramType;
        this.mode = paramMode;
        this.exist = paramExist;
        this.cursor = paramCursor;
        this.selectStart = paramSelectStart;
        this.selectEnd = paramSelectEnd;
        this.pos = paramPos;
        this.rot = paramRot;
        this.width = paramWidth;
        this.height = paramHeight;
        this.shadow = paramShadow;
        this.locale = paramLocale;
        this.title = paramTitle;
        this.buttonId = paramButtonId;
        this.extraInt = 0;
        this.extraString = null;
    }

    /**
     * Drops the selection and extras, so selectStart and selectEnd are both 0, an empty selection
     * at offset 0.
     */
    public IMEParameter(int paramId, int paramType, int paramMode, String paramExist, int paramCursor, double[] paramPos, double[] paramRot, int paramWidth, int paramHeight, int paramShadow, String paramLocale, String paramTitle, int paramButtonId) {
        this.id = paramId;
        this.type = paramType;
        this.mode = paramMode;
        this.exist = paramExist;
        this.cursor = paramCursor;
        this.selectStart = 0;
        this.selectEnd = 0;
        this.pos = paramPos;
        this.rot = paramRot;
        this.width = paramWidth;
        this.height = paramHeight;
        this.shadow = paramShadow;
        this.locale = paramLocale;
        this.title = paramTitle;
        this.buttonId = paramButtonId;
        this.extraInt = 0;
        this.extraString = null;
    }

    /**
     * No text state: exist is null, and cursor and both selection offsets are 0.
     */
    public IMEParameter(int paramId, int paramType, int paramMode, double[] paramPos, double[] paramRot, int paramWidth, int paramHeight, int paramShadow, String paramLocale, String paramTitle, int paramButtonId) {
        this.id = paramId;
        this.type = paramType;
        this.mode = paramMode;
        this.exist = null;
        this.cursor = 0;
        this.selectStart = 0;
        this.selectEnd = 0;
        this.pos = paramPos;
        this.rot = paramRot;
        this.width = paramWidth;
        this.height = paramHeight;
        this.shadow = paramShadow;
        this.locale = paramLocale;
        this.title = paramTitle;
        this.buttonId = paramButtonId;
        this.extraInt = 0;
        this.extraString = null;
    }

    /**
     * Pose, size and button only; locale and title are also null here.
     */
    public IMEParameter(int paramId, int paramType, int paramMode, double[] paramPos, double[] paramRot, int paramWidth, int paramHeight, int paramShadow, int paramButtonId) {
        this.id = paramId;
        this.type = paramType;
        this.mode = paramMode;
        this.exist = null;
        this.cursor = 0;
        this.selectStart = 0;
        this.selectEnd = 0;
        this.pos = paramPos;
        this.rot = paramRot;
        this.width = paramWidth;
        this.height = paramHeight;
        this.shadow = paramShadow;
        this.locale = null;
        this.title = null;
        this.buttonId = paramButtonId;
        this.extraInt = 0;
        this.extraString = null;
    }

    /**
     * Only buttonId is taken from the arguments; pos and rot stay null and the size fields stay 0.
     * mode is fixed at IMEServiceSetting.MODE_FLAG_DYNAMIC_MOTION.
     */
    public IMEParameter(double[] paramPos, int paramButtonId) {
        this.id = 0;
        this.type = 0;
        this.mode = IMEServiceSetting.MODE_FLAG_DYNAMIC_MOTION;
        this.exist = null;
        this.cursor = 0;
        this.selectStart = 0;
        this.selectEnd = 0;
        this.pos = null;
        this.rot = null;
        this.width = 0;
        this.height = 0;
        this.shadow = 0;
        this.locale = null;
        this.title = null;
        this.buttonId = paramButtonId;
        this.extraInt = 0;
        this.extraString = null;
    }

    /**
     * Keeps locale and buttonId and fixes mode at MODE_FLAG_DYNAMIC_MOTION; every other field is 0
     * or null.
     */
    public IMEParameter(double[] paramPos, String paramLocale, int paramButtonId) {
        this.id = 0;
        this.type = 0;
        this.mode = IMEServiceSetting.MODE_FLAG_DYNAMIC_MOTION;
        this.exist = null;
        this.cursor = 0;
        this.selectStart = 0;
        this.selectEnd = 0;
        this.pos = null;
        this.rot = null;
        this.width = 0;
        this.height = 0;
        this.shadow = 0;
        this.locale = paramLocale;
        this.title = null;
        this.buttonId = paramButtonId;
        this.extraInt = 0;
        this.extraString = null;
    }

    /**
     * mode is fixed at IMEServiceSetting.MODE_FLAG_FIX_MOTION.
     */
    public IMEParameter(String paramLocale, int paramButtonId) {
        this.id = 0;
        this.type = 0;
        this.mode = IMEServiceSetting.MODE_FLAG_FIX_MOTION;
        this.exist = null;
        this.cursor = 0;
        this.selectStart = 0;
        this.selectEnd = 0;
        this.pos = null;
        this.rot = null;
        this.width = 0;
        this.height = 0;
        this.shadow = 0;
        this.locale = paramLocale;
        this.title = null;
        this.buttonId = paramButtonId;
        this.extraInt = 0;
        this.extraString = null;
    }

    /**
     * Only buttonId is taken; mode is MODE_FLAG_FIX_MOTION (0x0002) and every other field is 0 or
     * null.
     */
    public IMEParameter(int paramButtonId) {
        this.id = 0;
        this.type = 0;
        this.mode = IMEServiceSetting.MODE_FLAG_FIX_MOTION;
        this.exist = null;
        this.cursor = 0;
        this.selectStart = 0;
        this.selectEnd = 0;
        this.pos = null;
        this.rot = null;
        this.width = 0;
        this.height = 0;
        this.shadow = 0;
        this.locale = null;
        this.title = null;
        this.buttonId = paramButtonId;
        this.extraInt = 0;
        this.extraString = null;
    }

    // Parcelable
    protected IMEParameter(Parcel in) {
        // Reads in exactly the order writeToParcel writes. The Parcel holds no field names, so
        // position alone tells which value is which.
        id = in.readInt();
        type = in.readInt();
        mode = in.readInt();
        exist = in.readString();
        cursor = in.readInt();
        selectStart = in.readInt();
        selectEnd = in.readInt();
        pos = in.createDoubleArray();
        rot = in.createDoubleArray();
        width = in.readInt();
        height = in.readInt();
        shadow = in.readInt();
        locale = in.readString();
        title = in.readString();
        buttonId = in.readInt();
        extraInt = in.readInt();
        extraString = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means no special objects, such as file descriptors, are flattened into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout shared with the Parcel constructor and readFromParcel.
        // Any new field must take the same slot in all three.
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(mode);
        dest.writeString(exist);
        dest.writeInt(cursor);
        dest.writeInt(selectStart);
        dest.writeInt(selectEnd);
        dest.writeDoubleArray(pos);
        dest.writeDoubleArray(rot);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(shadow);
        dest.writeString(locale);
        dest.writeString(title);
        dest.writeInt(buttonId);
        dest.writeInt(extraInt);
        dest.writeString(extraString);
    }

    /**
     * The platform looks up this static field by name to rebuild objects from a Parcel;
     * createFromParcel defers to the Parcel constructor.
     */
    public static final Creator<IMEParameter> CREATOR = new Creator<IMEParameter>() {
        @Override
        public IMEParameter createFromParcel(Parcel in) {
            return new IMEParameter(in);
        }

        @Override
        public IMEParameter[] newArray(int size) {
            // Only allocates the array; its slots stay null.
            return new IMEParameter[size];
        }
    };

    /**
     * Refills this existing object from a Parcel instead of creating a new one, using the same
     * field order as the Parcel constructor. Every field is replaced, including pos and rot, which
     * get fresh arrays or null.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        type = source.readInt();
        mode = source.readInt();
        exist = source.readString();
        cursor = source.readInt();
        selectStart = source.readInt();
        selectEnd = source.readInt();
        pos = source.createDoubleArray();
        rot = source.createDoubleArray();
        width = source.readInt();
        height = source.readInt();
        shadow = source.readInt();
        locale = source.readString();
        title = source.readString();
        buttonId = source.readInt();
        extraInt = source.readInt();
        extraString = source.readString();
    }

    @Override
    public String toString(){
        // Arrays.toString prints a null array as "null" instead of throwing, so a partly filled
        // request can still be logged.
        return "id = " + this.id + " type = "+ this.type + " mode = " + this.mode
               + " exist = "+ this.exist + " cursor = " + this.cursor
               + " selectStart = " + this.selectStart + " selectEnd = " + this.selectEnd
               + " pos = "+ Arrays.toString(this.pos)  + " rot = " + Arrays.toString(this.rot)
               + " width = " + this.width + " height = " + this.height
               + " shadow = " + this.shadow + " locale = " + this.locale+ " title = " + this.title
               + " buttonId = " + this.buttonId + " extraInt = " + this.extraInt + " extraString = " + this.extraString;
    }
}
