package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The frame rate and GPU usage that adaptive quality reports to the OEM service. The Parcel
 * constructor reads the fields in the order writeToParcel writes them.
 */
public class VRAQPerformanceData implements Parcelable {
    public int frameRate;
    public float gpuUsage;

    public VRAQPerformanceData(int frameRate, float gpuUsage) {
        this.frameRate = frameRate;
        this.gpuUsage = gpuUsage;
    }

    protected VRAQPerformanceData(Parcel in) {
        frameRate = in.readInt();
        gpuUsage = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(frameRate);
        dest.writeFloat(gpuUsage);
    }

    public static final Creator<VRAQPerformanceData> CREATOR = new Creator<VRAQPerformanceData>() {
        @Override
        public VRAQPerformanceData createFromParcel(Parcel in) {
            return new VRAQPerformanceData(in);
        }

        @Override
        public VRAQPerformanceData[] newArray(int size) {
            return new VRAQPerformanceData[size];
        }
    };
}
