/*
 * Stand-in for the IME manager service and its keyboard services: other apps that these machines
 * do not have. It implements the generated Stubs and hands out every binder through the
 * RemoteBinder transport stand-in, so IMEManager talks to it through Proxies as to another
 * process. install() makes it the service that the manager action resolves to under Robolectric.
 */
package stubs.ime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.htc.vr.ime.client.InputResult;
import com.htc.vr.ime.manager.IIMEManagerAPi1;
import com.htc.vr.ime.manager.IIMEManagerAgent;
import com.htc.vr.ime.manager.IIMEManagerCallbackApi1;
import com.htc.vr.ime.manager.IMEServiceItem;
import com.htc.vr.ime.server.IIMESCallbackApi1;
import com.htc.vr.ime.server.IIMEServiceAgent;
import com.htc.vr.ime.server.IIMEServiceApi1;
import com.htc.vr.ime.server.IMEParameter;
import com.htc.vr.ime.server.IMEServiceSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.binder.RemoteBinder;

public final class IMEManagerServiceStandIn {
    public static final String ACTION = "com.htc.vr.singleton.ime.manager.service";
    public static final ComponentName COMPONENT =
            new ComponentName("stubs.ime", "stubs.ime.IMEManagerService");
    private static final String MANAGER_API = "UnityPlugin_IMEManger";
    private static final String SERVICE_API = "UnityPlugin_IMEService";

    private final IME[] mImes;
    private IME mCurrent;
    private final List<IIMEManagerCallbackApi1> mCallbacks = new ArrayList<>();
    private RemoteBinder mAgentBinder;
    private RemoteBinder mApiBinder;
    private Application mApplication;

    /** The first IME is the current one. */
    public IMEManagerServiceStandIn(IME... imes) {
        mImes = imes;
        mCurrent = imes[0];
        mAgentBinder = new RemoteBinder(mAgent);
        mApiBinder = new RemoteBinder(mApi);
    }

    /** Makes this the service that the manager action resolves to, and what binding it gives. */
    public void install(Application application) {
        mApplication = application;
        PackageManager pm = application.getPackageManager();
        shadowOf(pm).addServiceIfNotPresent(COMPONENT);
        shadowOf(pm).addIntentFilterForService(COMPONENT, new IntentFilter(ACTION));
        shadowOf(application).setComponentNameAndServiceForBindService(COMPONENT, mAgentBinder);
    }

    /** The manager's process dies; binding gives the agent of a new one from now on. */
    public void restartManager() {
        RemoteBinder dead = mAgentBinder;
        mCallbacks.clear();
        mAgentBinder = new RemoteBinder(mAgent);
        mApiBinder.kill();
        mApiBinder = new RemoteBinder(mApi);
        shadowOf(mApplication).setComponentNameAndServiceForBindService(COMPONENT, mAgentBinder);
        dead.kill();
    }

    private final IIMEManagerAgent.Stub mAgent = new IIMEManagerAgent.Stub() {
        @Override
        public IBinder getApi(String name, int version) {
            return MANAGER_API.equals(name) && version == 1 ? mApiBinder : null;
        }

        @Override
        public IBinder getCurrentIMEAgent() {
            return mCurrent.agent();
        }
    };

    private final IIMEManagerAPi1.Stub mApi = new IIMEManagerAPi1.Stub() {
        @Override
        public void addCallback(IIMEManagerCallbackApi1 callback) {
            mCallbacks.add(IIMEManagerCallbackApi1.Stub.asInterface(new RemoteBinder(callback)));
        }

        @Override
        public IMEServiceItem[] getAllIMEService() {
            IMEServiceItem[] items = new IMEServiceItem[mImes.length];
            for (int i = 0; i < mImes.length; i++) {
                items[i] = mImes[i].item;
            }
            return items;
        }

        @Override
        public void setCurrentIMEService(IMEServiceItem item) throws RemoteException {
            for (IME ime : mImes) {
                if (ime.item.packageName.equals(item.packageName)
                        && ime.item.serviceName.equals(item.serviceName)) {
                    mCurrent = ime;
                    for (IIMEManagerCallbackApi1 callback : mCallbacks) {
                        callback.onSwitchIME(ime.item);
                    }
                    return;
                }
            }
        }

        @Override
        public IMEServiceItem getCurrentIMEService() {
            return mCurrent.item;
        }
    };

    /** One IME service and its keyboard, which keeps what it is given and gives it back. */
    public static final class IME {
        public final IMEServiceItem item;
        private final boolean mSupportsEditorPanel;
        private final Map<IBinder, IIMESCallbackApi1> mCallbacks = new HashMap<>();
        private RemoteBinder mAgentBinder;
        private RemoteBinder mKeyboardBinder;
        private IMEParameter mParameter;
        private boolean mShown;
        private boolean mEditorPanel;
        private double[] mPos;
        private double[] mRot;
        private int mShadow;
        private int[] mSize = new int[0];

        public IME(String packageName, String serviceName, boolean supportsEditorPanel) {
            item = new IMEServiceItem(packageName, serviceName);
            mSupportsEditorPanel = supportsEditorPanel;
            mAgentBinder = new RemoteBinder(mAgent);
            mKeyboardBinder = new RemoteBinder(mKeyboard);
        }

        /** The agent's binder, from a new process once the old one died. */
        IBinder agent() {
            if (!mAgentBinder.isBinderAlive()) {
                mAgentBinder = new RemoteBinder(mAgent);
                mKeyboardBinder = new RemoteBinder(mKeyboard);
            }
            return mAgentBinder;
        }

        /** The keyboard's process dies, and what it was showing with it. */
        public void kill() {
            mCallbacks.clear();
            mShown = false;
            mKeyboardBinder.kill();
            mAgentBinder.kill();
        }

        public boolean isEditorPanelShown() {
            return mShown && mEditorPanel;
        }

        /** The user at the keyboard: each key is reported as clicked, then the text submitted. */
        public void type(String text) throws RemoteException {
            int id = mParameter.id;
            for (IIMESCallbackApi1 callback : new ArrayList<>(mCallbacks.values())) {
                for (char key : text.toCharArray()) {
                    callback.onInputClicked(id, String.valueOf(key), InputResult.KEYCODE_NORMAL);
                }
                callback.onInputSubmit(id, text);
            }
        }

        private int show(IMEParameter parameter, boolean editorPanel) {
            if (parameter == null) return IMEServiceSetting.ERROR_INVALID_PARAMETER;
            mParameter = parameter;
            mShown = true;
            mEditorPanel = editorPanel;
            return IMEServiceSetting.ERROR_NONE;
        }

        private final IIMEServiceAgent.Stub mAgent = new IIMEServiceAgent.Stub() {
            @Override
            public IBinder getApi(String name, int version) {
                return SERVICE_API.equals(name) && version == 1 ? mKeyboardBinder : null;
            }
        };

        private final IIMEServiceApi1.Stub mKeyboard = new IIMEServiceApi1.Stub() {
            @Override
            public void addCallback(IIMESCallbackApi1 callback) {
                mCallbacks.put(callback.asBinder(),
                        IIMESCallbackApi1.Stub.asInterface(new RemoteBinder(callback)));
            }

            @Override
            public void delCallback(IIMESCallbackApi1 callback) {
                mCallbacks.remove(callback.asBinder());
            }

            @Override
            public int showKeyboard(IMEParameter parameter) {
                return show(parameter, true);
            }

            @Override
            public int showKeyboardNoEditorPanel(IMEParameter parameter) {
                return show(parameter, false);
            }

            @Override
            public boolean isSupportEnableEditorPanel() {
                return mSupportsEditorPanel;
            }

            @Override
            public void hideKeyboard() {
                mShown = false;
            }

            @Override
            public int getState() {
                return mShown ? 1 : 0;
            }

            @Override
            public void setPosition(double[] pos, boolean syncMainPanel) {
                mPos = pos;
            }

            @Override
            public double[] getPosition() {
                return mPos;
            }

            @Override
            public void setRotation(double[] rot) {
                mRot = rot;
            }

            @Override
            public double[] getRotation() {
                return mRot;
            }

            @Override
            public void setBackShadow(int alpha) {
                mShadow = alpha;
            }

            @Override
            public int getBackShadow() {
                return mShadow;
            }

            @Override
            public void setKeyboardSize(int width, int height) {
                mSize = new int[] {width, height};
            }

            @Override
            public int[] getKeyboardSize() {
                return mSize;
            }
        };
    }
}
