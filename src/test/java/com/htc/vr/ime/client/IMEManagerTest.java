/*
 * Tests IMEManager against an IMEManagerServiceStandIn that offers two IMEs, KeyboardV2 first and
 * KeyboardV1 second. Each test builds a new IMEManager bound to the Robolectric application. Tests
 * that need a connection call connect(), which installs the service, calls onCreate and idles the
 * main looper so the posted connection runs. The callback records every click and completion in
 * two lists, so tests can count and inspect what typing produced. The cases cover connecting,
 * showing and hiding, keyboard state, placement, defaults while unconnected, switching IME, the
 * editor panel option, the lifecycle and reconnection after either side dies.
 */
package com.htc.vr.ime.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.htc.vr.ime.manager.IMEServiceItem;
import com.htc.vr.ime.server.IMEParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ime.IMEManagerServiceStandIn;
import stubs.ime.IMEManagerServiceStandIn.IME;

@RunWith(RobolectricTestRunner.class)
public class IMEManagerTest {
    /**
     * V2's third constructor argument is true and V1's is false.
     * editorPanelIsLeftOutOnlyWhereTheIMESupportsIt shows V2 hides the panel on request and V1
     * does not.
     */
    private final IME mKeyboardV2 = new IME("stubs.ime.keyboard", "stubs.ime.KeyboardV2", true);
    private final IME mKeyboardV1 = new IME("stubs.ime.classic", "stubs.ime.KeyboardV1", false);
    /**
     * Order matters: V2 becomes the current IME after connecting, and getAllIMEService()[1] is V1.
     */
    private final IMEManagerServiceStandIn mService =
            new IMEManagerServiceStandIn(mKeyboardV2, mKeyboardV1);
    private final List<InputResult> mClicked = new ArrayList<>();
    private final List<InputResult> mCompleted = new ArrayList<>();
    private final IMECallback mCallback = new IMECallback() {
        @Override
        public void onInputCompletedwithObject(InputResult result) {
            mCompleted.add(result);
        }

        @Override
        public void onInputClickedwithObject(InputResult result) {
            mClicked.add(result);
        }
    };
    private Application mApplication;
    private IMEManager mManager;

    @Before
    public void setUp() {
        mApplication = RuntimeEnvironment.getApplication();
        // A fresh instance per test, not getInstance(), so no connection or callback carries over
        // between tests.
        mManager = new IMEManager();
        mManager.setContext(mApplication);
    }

    private static void idle() {
        // Two seconds of simulated time, enough for the connection and any reconnection posted to
        // the main looper to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void connect() {
        mService.install(mApplication);
        mManager.onCreate();
        idle();
    }

    private static IMEParameter parameter(int id) {
        // Only the id varies between tests; the other values match the Example's parameter.
        return new IMEParameter(id, 0, 2, null, null, 800, 400, 0, 0);
    }

    @Test
    public void connectsToTheInstalledManager() {
        connect();
        assertTrue(mManager.isInitialized());
        assertEquals("stubs.ime.KeyboardV2", mManager.getCurrentIMEService().serviceName);
    }

    @Test
    public void staysUninitialisedWithoutAManager() {
        // Nothing is installed, so there is nothing to connect to and the manager stays
        // uninitialised after idling.
        mManager.onCreate();
        idle();
        assertFalse(mManager.isInitialized());
        assertNull(mManager.getCurrentIMEService());
    }

    @Test
    public void showsTheKeyboardAndHandsOnWhatIsTyped() throws Exception {
        connect();
        mManager.showKeyboard(parameter(42), mCallback);
        assertEquals(1, mManager.getKeyboardState());
        mKeyboardV2.type("hi");
        // "hi" gives one click per character, the second being "i", and a single completion with
        // the whole text and the id 42 from parameter(42).
        assertEquals(2, mClicked.size());
        assertEquals("i", mClicked.get(1).inputContent);
        assertEquals(1, mCompleted.size());
        assertEquals("hi", mCompleted.get(0).inputContent);
        assertEquals(42, mCompleted.get(0).id);
    }

    @Test
    public void aNullCallbackGetsNoCalls() throws Exception {
        connect();
        // A null callback is accepted; typing then reaches neither list.
        mManager.showKeyboard(parameter(1), null);
        mKeyboardV2.type("x");
        assertTrue(mClicked.isEmpty() && mCompleted.isEmpty());
    }

    @Test
    public void hidesTheKeyboard() {
        connect();
        mManager.showKeyboard(parameter(1), mCallback);
        mManager.hideKeyboard();
        assertEquals(0, mManager.getKeyboardState());
        assertFalse(mKeyboardV2.isEditorPanelShown());
    }

    @Test
    public void stateCountsOnlyWhileThisClientShowsTheKeyboard() throws Exception {
        connect();
        mManager.showKeyboard(parameter(1), mCallback);
        // Submitting ends this client's input, though the keyboard itself is still up.
        mKeyboardV2.type("done");
        assertEquals(0, mManager.getKeyboardState());
    }

    @Test
    public void placesAndSizesTheKeyboard() {
        connect();
        // Values read back unchanged below, with a delta of 0 for the double arrays.
        mManager.setPosition(new double[] {0, 1.5, -2}, true);
        mManager.setRotation(new double[] {0, 90, 0});
        mManager.setBackShadow(128);
        mManager.setKeyboardSize(800, 400);
        assertArrayEquals(new double[] {0, 1.5, -2}, mManager.getPosition(), 0);
        assertArrayEquals(new double[] {0, 90, 0}, mManager.getRotation(), 0);
        assertEquals(128, mManager.getBackShadow());
        assertArrayEquals(new int[] {800, 400}, mManager.getKeyboardSize());
    }

    @Test
    public void callsGiveDefaultsWhenNotConnected() {
        // Set while unconnected, so it is not kept: getBackShadow returns -1, not 128.
        mManager.setBackShadow(128);
        assertNull(mManager.getPosition());
        assertNull(mManager.getRotation());
        assertEquals(-1, mManager.getBackShadow());
        assertArrayEquals(new int[0], mManager.getKeyboardSize());
        assertNull(mManager.getAllIMEService());
        // Without a connection, showKeyboardDefault returns 0 and the state stays 0.
        assertEquals(0, mManager.showKeyboardDefault(parameter(1), mCallback));
        assertEquals(0, mManager.getKeyboardState());
    }

    @Test
    public void switchesToAnotherIME() throws Exception {
        connect();
        IMEServiceItem[] all = mManager.getAllIMEService();
        assertEquals(2, all.length);
        // Switching by the item from getAllIMEService routes the next showKeyboard and its typing
        // to V1.
        mManager.setCurrentIMEService(all[1]);
        assertEquals("stubs.ime.KeyboardV1", mManager.getCurrentIMEService().serviceName);
        mManager.showKeyboard(parameter(3), mCallback);
        mKeyboardV1.type("v1");
        assertEquals("v1", mCompleted.get(0).inputContent);
    }

    @Test
    public void editorPanelIsLeftOutOnlyWhereTheIMESupportsIt() {
        connect();
        mManager.showKeyboard(parameter(1), mCallback, false);
        assertFalse(mKeyboardV2.isEditorPanelShown());
        mManager.showKeyboard(parameter(1), mCallback, true);
        assertTrue(mKeyboardV2.isEditorPanelShown());
        // Switching also works with an IMEServiceItem taken from the IME itself rather than from
        // getAllIMEService.
        mManager.setCurrentIMEService(mKeyboardV1.item);
        mManager.showKeyboard(parameter(1), mCallback, false);
        assertTrue(mKeyboardV1.isEditorPanelShown());
    }

    @Test
    public void lifecycleRestoresReleasesAndUnbinds() throws Exception {
        connect();
        mManager.showKeyboard(parameter(5), mCallback);
        mManager.hideKeyboard();
        mManager.onPauseAndReturnFail();
        mManager.onResume();
        // Shows the keyboard again with the last parameter even though it was hidden, which is why
        // the completion below carries id 5.
        mManager.restoreShowKeyboard();
        assertEquals(1, mManager.getKeyboardState());
        mKeyboardV2.type("again");
        assertEquals(5, mCompleted.get(0).id);
        mManager.release();
        assertFalse(mManager.isInitialized());
        mManager.onDestroy();
        // onDestroy leaves exactly one unbound service connection on the application.
        assertEquals(1, shadowOf(mApplication).getUnboundServiceConnections().size());
    }

    @Test
    public void reconnectsWhenTheKeyboardDies() {
        connect();
        // Killing the current IME's service leads, after idling, to a manager that is still
        // initialised and can show the keyboard again.
        mKeyboardV2.kill();
        idle();
        assertTrue(mManager.isInitialized());
        mManager.showKeyboard(parameter(1), mCallback);
        assertEquals(1, mManager.getKeyboardState());
    }

    @Test
    public void reconnectsWhenTheManagerDies() {
        connect();
        // After the manager service restarts and the looper idles, the client is reconnected and
        // lists both IMEs again.
        mService.restartManager();
        idle();
        assertTrue(mManager.isInitialized());
        assertEquals(2, mManager.getAllIMEService().length);
    }
}
