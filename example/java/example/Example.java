package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.htc.vr.ime.client.IMECallback;
import com.htc.vr.ime.client.IMEManager;
import com.htc.vr.ime.client.InputResult;
import com.htc.vr.ime.server.IMEParameter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ime.IMEManagerServiceStandIn;
import stubs.ime.IMEManagerServiceStandIn.IME;

/** The README's example: the library as an app uses it, against the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // IME client: bind the IME manager, show the keyboard, type, hide it.
        IME keyboard = new IME("stubs.ime.keyboard", "stubs.ime.Keyboard", true);
        new IMEManagerServiceStandIn(keyboard).install(app);
        IMEManager ime = IMEManager.getInstance();
        ime.setContext(app);
        ime.onCreate();
        idle();
        System.out.println("IME connected: " + ime.isInitialized()
                + ", current IME: " + ime.getCurrentIMEService().serviceName);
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
        System.out.println("IME keyboard state: " + ime.getKeyboardState());
        keyboard.type("hello");
        ime.hideKeyboard();
        System.out.println("IME keyboard state after hide: " + ime.getKeyboardState());
    }
}
