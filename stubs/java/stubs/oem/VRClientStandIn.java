/*
 * Stand-in for the VR client that the OEM service calls back, which lives in another process. It
 * keeps what it is told, in the fields named last…, and answers its getters from its public
 * fields. Reach it through IVROEMClient_api1.Stub.asInterface over a RemoteBinder.
 */
package stubs.oem;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import vive.wave.vr.oem.lib.IVROEMClient_api1;
import vive.wave.vr.oem.lib.RecenterType;
import vive.wave.vr.oem.lib.VRGazeTriggerType;
import vive.wave.vr.oem.lib.VRInteractionMode;
import vive.wave.vr.oem.lib.VRValidationResult;

public class VRClientStandIn extends IVROEMClient_api1.Stub {
    public String focusAppName;
    public String focusAppSdkVersion;
    public int controllerCount;
    public float batteryPercentage;
    public float batteryTemperature;
    public boolean externalDisplay;
    public boolean proximitySensor;
    public boolean hmdConnected;
    /** Keyed by device + "/" + property. */
    public final Map<String, Integer> deviceProperties = new HashMap<>();
    /** Keyed by type + "/" + key. */
    public final Map<String, String> parameters = new HashMap<>();

    public VRValidationResult lastServerReady;
    public Boolean lastFinish;
    public RecenterType lastRecenter;
    public Integer lastActivityLevel;
    public Boolean lastPoseValid;
    public VRInteractionMode interactionMode = VRInteractionMode.SystemDefault;
    public VRGazeTriggerType lastGazeTriggerType;
    public Bundle lastConfig;

    @Override
    public void broadcastServerReady(VRValidationResult result) {
        lastServerReady = result;
    }

    @Override
    public void finishVRAP(boolean finish) {
        lastFinish = finish;
    }

    @Override
    public void triggerRecenter(RecenterType type) {
        lastRecenter = type;
    }

    @Override
    public void setActivityLevel(int level) {
        lastActivityLevel = level;
    }

    @Override
    public void setControllerPoseValid(boolean valid) {
        lastPoseValid = valid;
    }

    @Override
    public void notifyVRInteractionModeChanged(VRInteractionMode mode) {
        interactionMode = mode;
    }

    @Override
    public void notifyVRGazeTriggerTypeChanged(VRGazeTriggerType type) {
        lastGazeTriggerType = type;
    }

    @Override
    public void notifyConfigChanged(Bundle config) {
        lastConfig = config;
    }

    @Override
    public int getConnectedCountrollerCount() {
        return controllerCount;
    }

    @Override
    public int getDevicePropertyStatus(int device, int property) {
        Integer status = deviceProperties.get(device + "/" + property);
        return status == null ? 0 : status;
    }

    /** The focused app's name and SDK version. */
    @Override
    public Bundle getFocusVRAPInfo() {
        if (focusAppName == null) return null;
        Bundle info = new Bundle();
        info.putString("name", focusAppName);
        info.putString("sdkVersion", focusAppSdkVersion);
        return info;
    }

    @Override
    public VRInteractionMode getFocusVRAPInteractionMode() {
        return interactionMode;
    }

    @Override
    public String getFocusVRAPName() {
        return focusAppName;
    }

    @Override
    public String getFocusVRAPSDKVer() {
        return focusAppSdkVersion;
    }

    @Override
    public float getHmdBatteryPercentage() {
        return batteryPercentage;
    }

    @Override
    public float getHmdBatteryTemperature() {
        return batteryTemperature;
    }

    @Override
    public String getParameters(int type, String key) {
        return parameters.get(type + "/" + key);
    }

    @Override
    public boolean hasExternalDisplay() {
        return externalDisplay;
    }

    @Override
    public boolean hasProximitySensor() {
        return proximitySensor;
    }

    @Override
    public boolean isHMDConnected() {
        return hmdConnected;
    }
}
