/*
 * Runs four parts of the library in one Robolectric test and prints what each returns instead of
 * asserting it. The parts are the IME client, the OEM configuration provider, the OEM service
 * binder calls in both directions, and the client module bootstrap. The steps share only the
 * application from RuntimeEnvironment. Wherever work may be posted to the main looper, idle() runs
 * it before the next step reads any state.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.htc.vr.ime.client.IMECallback;
import com.htc.vr.ime.client.IMEManager;
import com.htc.vr.ime.client.InputResult;
import com.htc.vr.ime.server.IMEParameter;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ime.IMEManagerServiceStandIn;
import stubs.ime.IMEManagerServiceStandIn.IME;
import com.htc.vr.sdk.ClientBootstrap;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubs.binder.RemoteBinder;
import stubs.oem.OEMDataProviderStandIn;
import stubs.oem.OEMServiceStandIn;
import stubs.oem.VRClientStandIn;
import vive.wave.vr.oem.lib.IVROEMClient_api1;
import vive.wave.vr.oem.lib.IVROEMService_api1;
import vive.wave.vr.oem.lib.OEMData;
import vive.wave.vr.oem.lib.OEMDataImpl;
import vive.wave.vr.oem.lib.RecenterType;
import vive.wave.vr.oem.lib.VRAQPerformanceData;

/** The README's example: the library as an app uses it, against the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Advances Robolectric's main looper by one second of simulated time and runs every task due
     * by then. Without this, posted work such as a service connection would not have run when the
     * following line reads state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Inserts one row holding a NAME and a VALUE into the given group Uri. The put calls below
     * then change some of these seeded values.
     */
    private static void seed(ContentResolver resolver, Uri group, String name, String value) {
        ContentValues values = new ContentValues();
        values.put(OEMData.NAME, name);
        values.put(OEMData.VALUE, value);
        resolver.insert(group, values);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // IME client: bind the IME manager, show the keyboard, type, hide it.
        IME keyboard = new IME("stubs.ime.keyboard", "stubs.ime.Keyboard", true);
        // The IME manager service is installed before ime.onCreate() so that the bind done there
        // finds it, the same order as the test class's connect().
        new IMEManagerServiceStandIn(keyboard).install(app);
        // Uses the shared instance from getInstance(); the unit tests instead build a fresh
        // IMEManager each time.
        IMEManager ime = IMEManager.getInstance();
        ime.setContext(app);
        ime.onCreate();
        // isInitialized() is only read after idling, because the manager counts as connected only
        // once the posted connection has run, as staysUninitialisedWithoutAManager and connect()
        // rely on.
        idle();
        System.out.println("IME connected: " + ime.isInitialized()
                + ", current IME: " + ime.getCurrentIMEService().serviceName);
        // The first IMEParameter argument comes back as InputResult.id on completion; in the unit
        // tests, id 42 is reported as 42.
        ime.showKeyboard(new IMEParameter(1, 0, 2, null, null, 800, 400, 0, 0), new IMECallback() {
            @Override
            public void onInputClickedwithObject(InputResult result) {
                System.out.println("IME key: " + result.inputContent);
            }

            @Override
            public void onInputCompletedwithObject(InputResult result) {
                System.out.println("IME input completed: " + result.inputContent + " (id " + result.id + ")");
            }
        });
        // Prints 1 while this client has the keyboard shown, as
        // showsTheKeyboardAndHandsOnWhatIsTyped asserts.
        System.out.println("IME keyboard state: " + ime.getKeyboardState());
        // By the unit tests, this gives one onInputClickedwithObject per character, five here,
        // then one completion carrying "hello". That completion already drops the state to 0
        // before hideKeyboard is called.
        keyboard.type("hello");
        ime.hideKeyboard();
        System.out.println("IME keyboard state after hide: " + ime.getKeyboardState());

        // OEM configuration: seed the provider, then read and write it through OEMData.
        Robolectric.setupContentProvider(OEMDataProviderStandIn.class, OEMData.AUTHORITY);
        ContentResolver resolver = app.getContentResolver();
        seed(resolver, OEMDataImpl.SYSTEM_URI, OEMData.System.RECENTER_DURATION, "1500");
        seed(resolver, OEMDataImpl.VIRTUAL_WALL_URI, OEMData.VirtualWall.CAMERA_NAME, "front");
        seed(resolver, OEMDataImpl.NOTIFICATION_URI, OEMData.Notification.PACKAGE_NAME_LIST, "");
        // The OEMDataImpl constructor maps every key to its group Uri, so putInt, putStringArray
        // and getInt need only the key.
        OEMData oem = new OEMDataImpl();
        oem.putInt(resolver, OEMData.System.RECENTER_DURATION, 2000);
        // The static putString and getString take the group Uri explicitly instead of resolving it
        // from the key.
        OEMData.putString(resolver, OEMDataImpl.VIRTUAL_WALL_URI, OEMData.VirtualWall.CAMERA_NAME, "rear");
        oem.putStringArray(resolver, OEMData.Notification.PACKAGE_NAME_LIST,
                new String[] {"com.example.one", "com.example.two"});
        System.out.println("OEM recenter_duration: "
                + oem.getInt(resolver, OEMData.System.RECENTER_DURATION));
        System.out.println("OEM cameraName: " + OEMData.getString(resolver,
                OEMDataImpl.VIRTUAL_WALL_URI, OEMData.VirtualWall.CAMERA_NAME));
        System.out.println("OEM package_name_list: " + Arrays.toString(
                oem.getStringArray(resolver, OEMData.Notification.PACKAGE_NAME_LIST)));
        // getAllKeys returns nested arrays, hence deepToString rather than toString.
        System.out.println("OEM keys by group: " + Arrays.deepToString(oem.getAllKeys(resolver)));
        System.out.println("OEM all data: " + oem.getAllData(resolver));

        // OEM service binder API: a client registers and starts, then calls go both ways.
        Bundle config = new Bundle();
        config.putString("projectName", "demo");
        OEMServiceStandIn serviceSide = new OEMServiceStandIn(config);
        // Calls reach serviceSide through the IVROEMService_api1 binder interface rather than as a
        // direct object reference.
        IVROEMService_api1 service = IVROEMService_api1.Stub.asInterface(new RemoteBinder(serviceSide));
        VRClientStandIn clientSide = new VRClientStandIn();
        clientSide.focusAppName = "com.example.vrapp";
        // The same clientSide object is registered and then started.
        service.registerClient(clientSide);
        service.start(clientSide);
        System.out.println("OEM service api version: " + service.getApiVersion()
                + ", projectName: " + service.getConfigData("projectName")
                + ", validation: " + service.checkValidation()
                + ", next AQ action at 60 fps: " + service.getAQNextActionType(new VRAQPerformanceData(60, 0.9f)));
        // Recenter is triggered from the service side; idle() then runs any posted work before
        // clientSide's recorded fields are printed.
        serviceSide.recenter(RecenterType.YawAndPosition);
        idle();
        // Calls now go the other way, through a proxy over clientSide, whose focusAppName was set
        // above.
        IVROEMClient_api1 client = IVROEMClient_api1.Stub.asInterface(new RemoteBinder(clientSide));
        System.out.println("VR client told: server ready " + clientSide.lastServerReady
                + ", recenter " + clientSide.lastRecenter
                + "; focused app: " + client.getFocusVRAPName());

        // Client module bootstrap: install the module from its asset and start it.
        long runtime = ClientBootstrap.start(app).get(10, TimeUnit.SECONDS);
        File moduleDir = new File(app.getCodeCacheDir(), "wavevr/client");
        File library = new File(moduleDir, "lib/libvrclient.so");
        // Recorded so the second start can show whether the extracted library was rewritten.
        long extractedAt = library.lastModified();
        System.out.println("Client module runtime: " + runtime + ", extracted to " + moduleDir
                + ": " + Arrays.toString(moduleDir.list()) + ", lib/: " + Arrays.toString(library.getParentFile().list()));
        // NativeHelper keeps one static future that completes once. The second start therefore
        // gets the same already completed future, and again equals runtime.
        long again = ClientBootstrap.start(app).get(10, TimeUnit.SECONDS);
        System.out.println("Second start: runtime " + again + ", folder reused: "
                + (library.lastModified() == extractedAt));
    }
}
