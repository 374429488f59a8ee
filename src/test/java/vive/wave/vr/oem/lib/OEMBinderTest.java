/*
 * Exercises the IVROEMService_api1 and IVROEMClient_api1 interfaces through their generated
 * Proxies and Stubs, with RemoteBinder in between so each call is written to a Parcel and read
 * back as if between processes. mServiceSide and mClientSide receive the calls and record what
 * they get. mService and mClient are the Proxies the tests call, and the assertions read the
 * recorded fields. Calls whose effects are checked only after idle() may be queued on the main
 * looper, while two-way results are available as soon as the call returns. The last test
 * round-trips every Parcelable of the package directly to check each writeToParcel and CREATOR
 * pair.
 */
package vive.wave.vr.oem.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.binder.RemoteBinder;
import stubs.oem.OEMServiceStandIn;
import stubs.oem.VRClientStandIn;

@RunWith(RobolectricTestRunner.class)
public class OEMBinderTest {
    private OEMServiceStandIn mServiceSide;
    private IVROEMService_api1 mService;
    private final VRClientStandIn mClientSide = new VRClientStandIn();
    /**
     * JUnit creates a new test instance for each test method, so every test gets a fresh client
     * receiver and Proxy.
     */
    private final IVROEMClient_api1 mClient = IVROEMClient_api1.Stub.asInterface(new RemoteBinder(mClientSide));

    @Before
    public void setUp() {
        Bundle system = new Bundle();
        system.putString("recenter_duration", "1500");
        Bundle config = new Bundle();
        config.putString("projectName", "demo");
        config.putBundle("system", system);
        // The config holds a top-level string and a nested "system" bundle, which getConfigBundle
        // reads by group name and key.
        mServiceSide = new OEMServiceStandIn(config);
        mService = IVROEMService_api1.Stub.asInterface(new RemoteBinder(mServiceSide));
    }

    private static void idle() {
        // Runs every task waiting on the main looper, where RemoteBinder posts one-way calls. The
        // one-way test shows that those calls stay unhandled until this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clientCallsReachTheServiceIntact() throws Exception {
        // A Proxy rather than the local Stub shows that asInterface found no local interface, so
        // calls really go through Parcels.
        assertFalse(mService instanceof OEMServiceStandIn);
        mService.registerClient(mClientSide);
        // Registering alone leaves validation Invalid. After start, the client has been told
        // Valid, and stop returns validation to Invalid.
        assertEquals(VRValidationResult.Invalid, mService.checkValidation());
        mService.start(mClientSide);
        // Checked without idle(), so this callback must reach the client before start returns.
        assertEquals(VRValidationResult.Valid, mClientSide.lastServerReady);
        assertEquals("1", mService.getApiVersion());
        assertEquals("demo", mService.getConfigData("projectName"));
        assertEquals("1500", mService.getConfigBundle("system", "recenter_duration").getString("recenter_duration"));
        // A key missing from the group gives a null bundle, not an empty one.
        assertNull(mService.getConfigBundle("system", "missing"));
        assertTrue(mService.setDisplayFrameRate(90));
        // 75 fps at 0.9 GPU usage must give DecreaseQuality, and 90 fps at 0.3 must give
        // IncreaseQuality. The rule that decides this is in OEMServiceStandIn.
        assertEquals(VRAQNextActionType.DecreaseQuality,
                mService.getAQNextActionType(new VRAQPerformanceData(75, 0.9f)));
        assertEquals(VRAQNextActionType.IncreaseQuality,
                mService.getAQNextActionType(new VRAQPerformanceData(90, 0.3f)));
        assertTrue(mService.setPerformanceLevel(2, 3));
        assertEquals(3, mServiceSide.gpuLevel);
        assertTrue(mService.setThreadSchedPolicy(1234, 1));
        assertEquals(Integer.valueOf(1), mServiceSide.schedPolicies.get(1234));

        mService.onAnalogData(2, VRInputId.VRInputId_Thumbstick, new PointF(0.5f, -1f), 99L);
        mService.onEvent(new VROEMEvent(7, 1, 1234L));
        mService.notifyVRServerState(VRServerState.Ready);
        Bundle extras = new Bundle();
        extras.putInt("battery", 40);
        mService.notifyDeviceStatus(3, extras);
        mService.notifyClientForeground(true);
        mService.notifyFotaRunning(false);
        mService.notifyProximityTriggered(true);
        mService.doANRNotify(extras);
        // Every effect of the calls above is checked only after this, so it holds whether or not a
        // call is declared one-way.
        idle();
        assertEquals(3, mServiceSide.lastDeviceStatus);
        assertEquals(40, mServiceSide.lastDeviceExtras.getInt("battery"));
        assertTrue(mServiceSide.lastForeground);
        assertFalse(mServiceSide.lastFotaRunning);
        assertTrue(mServiceSide.lastProximityTriggered);
        assertEquals(40, mServiceSide.lastANR.getInt("battery"));
        // Each analog call is recorded as an array of device, input id, point and timestamp, in
        // that order.
        Object[] analog = mServiceSide.analogData.get(0);
        assertEquals(2, analog[0]);
        // assertSame holds because the enum's CREATOR must hand back the constant itself, not a
        // copy.
        assertSame(VRInputId.VRInputId_Thumbstick, analog[1]);
        // PointF equality compares x and y, so the point crossed the Parcel unchanged.
        assertEquals(new PointF(0.5f, -1f), analog[2]);
        assertEquals(99L, analog[3]);
        assertEquals(1234L, mServiceSide.events.get(0).timestamp);
        assertEquals(VRServerState.Ready, mServiceSide.lastServerState);

        mService.stop(mClientSide);
        assertEquals(VRValidationResult.Invalid, mService.checkValidation());
        mService.unregisterClient(mClientSide);
        assertEquals(0, mServiceSide.registeredCount());
    }

    @Test
    public void theServiceCallsTheClientBack() throws Exception {
        mService.registerClient(mClientSide);
        // These calls are made on the service receiver directly, and it passes them to the
        // registered client's Proxy. That is why idle() runs before the client's fields are read.
        mServiceSide.recenter(RecenterType.YawOnly);
        mServiceSide.changeInteractionMode(VRInteractionMode.Gaze);
        Bundle changed = new Bundle();
        changed.putString("projectName", "next");
        mServiceSide.changeConfig(changed);
        idle();
        assertEquals(RecenterType.YawOnly, mClientSide.lastRecenter);
        assertEquals("next", mClientSide.lastConfig.getString("projectName"));
        // changeConfig also replaces the config the service itself answers from.
        assertEquals("next", mService.getConfigData("projectName"));

        mClientSide.focusAppName = "com.example.vrapp";
        mClientSide.focusAppSdkVersion = "5.6.0";
        mClientSide.batteryPercentage = 0.8f;
        // Keys are written as "device/property". getDevicePropertyStatus(2, 1) finds nothing and
        // gives 0, so the order of the arguments matters.
        mClientSide.deviceProperties.put("1/2", 5);
        // Parameters are keyed the same way, as "<int>/<name>".
        mClientSide.parameters.put("3/key", "value");
        assertEquals(VRInteractionMode.Gaze, mClient.getFocusVRAPInteractionMode());
        assertEquals("com.example.vrapp", mClient.getFocusVRAPInfo().getString("name"));
        assertEquals("5.6.0", mClient.getFocusVRAPSDKVer());
        assertEquals(0.8f, mClient.getHmdBatteryPercentage(), 0);
        assertEquals(5, mClient.getDevicePropertyStatus(1, 2));
        assertEquals(0, mClient.getDevicePropertyStatus(2, 1));
        assertEquals("value", mClient.getParameters(3, "key"));
        mClientSide.controllerCount = 2;
        mClientSide.batteryTemperature = 36.5f;
        mClientSide.externalDisplay = true;
        mClientSide.hmdConnected = true;
        // The method name is spelled as it is in the interface.
        assertEquals(2, mClient.getConnectedCountrollerCount());
        assertEquals(36.5f, mClient.getHmdBatteryTemperature(), 0);
        assertTrue(mClient.hasExternalDisplay());
        // No field set this up, so the receiver's default of false comes back.
        assertFalse(mClient.hasProximitySensor());
        assertTrue(mClient.isHMDConnected());
        mClient.finishVRAP(true);
        mClient.setControllerPoseValid(false);
        mServiceSide.changeGazeTriggerType(VRGazeTriggerType.Button);
        idle();
        assertTrue(mClientSide.lastFinish);
        assertFalse(mClientSide.lastPoseValid);
        assertEquals(VRGazeTriggerType.Button, mClientSide.lastGazeTriggerType);
    }

    @Test
    public void nullParcelablesArriveAsNull() throws Exception {
        // A null argument and a null result both cross as null, in either direction.
        assertNull(mService.getAQNextActionType(null));
        assertNull(mClient.getFocusVRAPInfo());
        mService.onEvent(null);
        mClient.triggerRecenter(null);
        idle();
        // A null event is still recorded, as a null entry.
        assertNull(mServiceSide.events.get(0));
        assertNull(mClientSide.lastRecenter);
    }

    @Test
    public void oneWayCallsReturnBeforeTheyAreHandled() throws Exception {
        // Both calls are one-way, so they return while their receivers' Boolean and Integer fields
        // are still null.
        mService.notifyClientFocused(true);
        mClient.setActivityLevel(3);
        assertNull(mServiceSide.lastFocused);
        assertNull(mClientSide.lastActivityLevel);
        idle();
        assertTrue(mServiceSide.lastFocused);
        assertEquals(Integer.valueOf(3), mClientSide.lastActivityLevel);
    }

    @Test
    public void theDefaultImplementationAnswersCodesTheRemoteDoesNotHandle() throws Exception {
        // setDefaultImpl stores the implementation statically on the Stub class, not on any one
        // Proxy.
        IVROEMService_api1.Stub.setDefaultImpl(new IVROEMService_api1.Default() {
            @Override
            public String getApiVersion() {
                return "default";
            }
        });
        // A plain Binder does not handle the interface's codes, so transact returns false and the
        // Proxy answers from the default implementation. The real service below still gives its
        // own "1".
        Binder oldService = new Binder();
        assertEquals("default", IVROEMService_api1.Stub.asInterface(new RemoteBinder(() -> oldService)).getApiVersion());
        assertEquals("1", mService.getApiVersion());
    }

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void everyParcelableOfThePackageSurvivesAParcel() {
        // Every constant is checked, so a CREATOR that maps an ordinal to the wrong constant fails
        // here.
        for (VRInputId v : VRInputId.values()) assertSame(v, roundTrip(v, VRInputId.CREATOR));
        for (VRValidationResult v : VRValidationResult.values()) assertSame(v, roundTrip(v, VRValidationResult.CREATOR));
        for (VRInteractionMode v : VRInteractionMode.values()) assertSame(v, roundTrip(v, VRInteractionMode.CREATOR));
        for (VRGazeTriggerType v : VRGazeTriggerType.values()) assertSame(v, roundTrip(v, VRGazeTriggerType.CREATOR));
        for (RecenterType v : RecenterType.values()) assertSame(v, roundTrip(v, RecenterType.CREATOR));
        for (VRAQNextActionType v : VRAQNextActionType.values()) assertSame(v, roundTrip(v, VRAQNextActionType.CREATOR));
        for (VRServerState v : VRServerState.values()) assertSame(v, roundTrip(v, VRServerState.CREATOR));
        VROEMDeviceAction action = roundTrip(new VROEMDeviceAction(
                VROEMDeviceAction.ActionType.Pairing, VROEMDeviceAction.DeviceProtocol.BLE), VROEMDeviceAction.CREATOR);
        assertSame(VROEMDeviceAction.ActionType.Pairing, action.getActionType());
        assertSame(VROEMDeviceAction.DeviceProtocol.BLE, action.getDeviceProtocol());
        VRAQPerformanceData data = roundTrip(new VRAQPerformanceData(72, 0.75f), VRAQPerformanceData.CREATOR);
        assertEquals(72, data.frameRate);
        assertEquals(0.75f, data.gpuUsage, 0);
        // 1L << 40 needs more than 32 bits, so a timestamp written or read as an int would not
        // survive.
        VROEMEvent event = roundTrip(new VROEMEvent(4, 2, 1L << 40), VROEMEvent.CREATOR);
        assertEquals(4, event.type);
        assertEquals(2, event.deviceType);
        assertEquals(1L << 40, event.timestamp);
    }
}
