/*
 * Stand-in for the OEM service, another vendor's service that these machines do not have. It keeps
 * its config and the clients that register and start with it, answers from them, and calls its
 * clients back. Reach it only through IVROEMService_api1.Stub.asInterface over a RemoteBinder, so
 * every call crosses the Proxy and onTransact. The fields named last… hold what it was told.
 */
package stubs.oem;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.binder.RemoteBinder;
import vive.wave.vr.oem.lib.IVROEMClient_api1;
import vive.wave.vr.oem.lib.IVROEMService_api1;
import vive.wave.vr.oem.lib.RecenterType;
import vive.wave.vr.oem.lib.VRAQNextActionType;
import vive.wave.vr.oem.lib.VRAQPerformanceData;
import vive.wave.vr.oem.lib.VRGazeTriggerType;
import vive.wave.vr.oem.lib.VRInputId;
import vive.wave.vr.oem.lib.VRInteractionMode;
import vive.wave.vr.oem.lib.VROEMEvent;
import vive.wave.vr.oem.lib.VRServerState;
import vive.wave.vr.oem.lib.VRValidationResult;

public class OEMServiceStandIn extends IVROEMService_api1.Stub {
    /** Config values by key; a value that is a Bundle is a group, read by getConfigBundle. */
    private final Bundle mConfig;
    private final Map<IBinder, IVROEMClient_api1> mRegistered = new LinkedHashMap<>();
    private final Map<IBinder, IVROEMClient_api1> mStarted = new LinkedHashMap<>();
    private int mFrameRate;

    public Boolean lastFocused;
    public Boolean lastForeground;
    public Boolean lastFotaRunning;
    public Boolean lastProximityTriggered;
    public VRServerState lastServerState;
    public int lastDeviceStatus;
    public Bundle lastDeviceExtras;
    public Bundle lastANR;
    public final List<VROEMEvent> events = new ArrayList<>();
    public final List<Object[]> analogData = new ArrayList<>();
    public int cpuLevel;
    public int gpuLevel;
    public final Map<Integer, Integer> schedPolicies = new HashMap<>();

    public OEMServiceStandIn(Bundle config) {
        mConfig = config;
        mFrameRate = config.getInt("frame_rate", 75);
    }

    public int registeredCount() {
        return mRegistered.size();
    }

    /** Tells every registered client to recenter. */
    public void recenter(RecenterType type) throws RemoteException {
        for (IVROEMClient_api1 client : mRegistered.values()) client.triggerRecenter(type);
    }

    public void changeInteractionMode(VRInteractionMode mode) throws RemoteException {
        for (IVROEMClient_api1 client : mRegistered.values()) client.notifyVRInteractionModeChanged(mode);
    }

    public void changeGazeTriggerType(VRGazeTriggerType type) throws RemoteException {
        for (IVROEMClient_api1 client : mRegistered.values()) client.notifyVRGazeTriggerTypeChanged(type);
    }

    /** Takes the changed values into the config and passes them on to every registered client. */
    public void changeConfig(Bundle changed) throws RemoteException {
        mConfig.putAll(changed);
        for (IVROEMClient_api1 client : mRegistered.values()) client.notifyConfigChanged(changed);
    }

    /** The clients it calls back, through the transport like any other process. */
    private static IVROEMClient_api1 remote(IVROEMClient_api1 client) {
        return IVROEMClient_api1.Stub.asInterface(new RemoteBinder(client));
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public void registerClient(IVROEMClient_api1 client) {
        mRegistered.put(client.asBinder(), remote(client));
    }

    @Override
    public void unregisterClient(IVROEMClient_api1 client) {
        mRegistered.remove(client.asBinder());
        mStarted.remove(client.asBinder());
    }

    /** Starts a registered client and tells it that the server is ready. */
    @Override
    public void start(IVROEMClient_api1 client) throws RemoteException {
        IVROEMClient_api1 registered = mRegistered.get(client.asBinder());
        if (registered == null) throw new IllegalStateException("client is not registered");
        mStarted.put(client.asBinder(), registered);
        registered.broadcastServerReady(checkValidation());
    }

    @Override
    public void stop(IVROEMClient_api1 client) {
        mStarted.remove(client.asBinder());
    }

    /** Valid while every registered client has started, Unknown while none is registered. */
    @Override
    public VRValidationResult checkValidation() {
        if (mRegistered.isEmpty()) return VRValidationResult.Unknown;
        return mStarted.size() == mRegistered.size() ? VRValidationResult.Valid : VRValidationResult.Invalid;
    }

    @Override
    public String getConfigData(String key) {
        return mConfig.getString(key);
    }

    /** The value of key in the config group name, alone in a Bundle; null when there is none. */
    @Override
    public Bundle getConfigBundle(String name, String key) {
        Bundle group = mConfig.getBundle(name);
        if (group == null || !group.containsKey(key)) return null;
        Bundle result = new Bundle();
        result.putString(key, group.getString(key));
        return result;
    }

    /** Lower the quality below the display's frame rate, raise it while the GPU has room. */
    @Override
    public VRAQNextActionType getAQNextActionType(VRAQPerformanceData data) {
        if (data == null) return null;
        if (data.frameRate < mFrameRate) return VRAQNextActionType.DecreaseQuality;
        return data.gpuUsage < 0.5f ? VRAQNextActionType.IncreaseQuality : VRAQNextActionType.Keep;
    }

    @Override
    public boolean setDisplayFrameRate(int frameRate) {
        if (frameRate <= 0) return false;
        mFrameRate = frameRate;
        return true;
    }

    @Override
    public boolean setPerformanceLevel(int cpuLevel, int gpuLevel) {
        if (cpuLevel < 0 || gpuLevel < 0) return false;
        this.cpuLevel = cpuLevel;
        this.gpuLevel = gpuLevel;
        return true;
    }

    @Override
    public boolean setThreadSchedPolicy(int tid, int policy) {
        schedPolicies.put(tid, policy);
        return true;
    }

    @Override
    public void doANRNotify(Bundle bundle) {
        lastANR = bundle;
    }

    @Override
    public void notifyClientFocused(boolean focused) {
        lastFocused = focused;
    }

    @Override
    public void notifyClientForeground(boolean foreground) {
        lastForeground = foreground;
    }

    @Override
    public void notifyDeviceStatus(int status, Bundle extras) {
        lastDeviceStatus = status;
        lastDeviceExtras = extras;
    }

    @Override
    public void notifyFotaRunning(boolean running) {
        lastFotaRunning = running;
    }

    @Override
    public void notifyProximityTriggered(boolean triggered) {
        lastProximityTriggered = triggered;
    }

    @Override
    public void notifyVRServerState(VRServerState serverState) {
        lastServerState = serverState;
    }

    @Override
    public void onAnalogData(int deviceType, VRInputId inputId, PointF axis, long timestamp) {
        analogData.add(new Object[] {deviceType, inputId, axis, timestamp});
    }

    @Override
    public void onEvent(VROEMEvent event) {
        events.add(event);
    }
}
