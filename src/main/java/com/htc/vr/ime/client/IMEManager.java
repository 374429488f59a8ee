/*
 * Keeps a process-wide client connection to a keyboard manager service and, through it, to the
 * current keyboard service, and forwards keyboard results to an IMECallback. Callers set a
 * Context, then onCreate posts requestIMERunnable, which binds the manager. managerConnection
 * fetches the manager API and registers imeManagerClientCB, then connectIMEService fetches the
 * keyboard API and registers imeClientCB. managerConnectState gates the manager calls and
 * connectState gates the keyboard calls; death recipients and onSwitchIME rebuild the chain. The
 * show, hide and layout methods return neutral values (0, null, -1, empty array) whenever the
 * keyboard service is not connected.
 */
package com.htc.vr.ime.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.htc.vr.ime.manager.IIMEManagerAPi1;
import com.htc.vr.ime.manager.IIMEManagerAgent;
import com.htc.vr.ime.manager.IIMEManagerCallbackApi1;
import com.htc.vr.ime.manager.IMEServiceItem;
import com.htc.vr.ime.server.IIMESCallbackApi1;
import com.htc.vr.ime.server.IIMEServiceAgent;
import com.htc.vr.ime.server.IIMEServiceApi1;
import com.htc.vr.ime.server.IMEParameter;
import com.htc.vr.ime.server.IMEServiceSetting;

/**
 * Connection state is kept in plain fields. The IMEManager.class lock is only taken around the
 * pause flag, the keyboard callbacks and hideKeyboard, so the other calls read these fields
 * without it.
 */
public class IMEManager {
    private static final String TAG = "Java_IMEManager";
    /**
     * Created lazily by getInstance. The constructor is public too, but mContext is static and so
     * is shared by every instance.
     */
    private static IMEManager mInstance = null;
    private static Context mContext = null;
    /**
     * Tracks only the keyboard service. connectIMEService sets it to CONNECTED;
     * disconnectIMEManager, onServiceDisconnected and release set it back to CONNECT_NOT_START.
     */
    private int connectState = 0; //0: connect_not_start 1: connecting 2:connected
    /**
     * Same states for the manager binding: CONNECTING once bindService is accepted, CONNECTED once
     * the manager API is obtained.
     */
    private int managerConnectState = 0;

    /**
     * Last submitted text and its id, written by onInputSubmit and packaged by
     * requestIMECompleted.
     */
    private String mInputContent = null;
    private int mId = 0;
    /**
     * Holds the return value of the last showKeyboard call, or a later code from onServiceError,
     * and is copied into every InputResult.
     */
    private int mErrorCode = 0;
    private static IMEServiceItem mIMEServiceItem = null;

    private final int CONNECT_NOT_START = 0;
    private final int CONNECTING = 1;
    private final int CONNECTED = 2;

    private final int BIND_TYPE_IMEMANAGER = 0;
    private final int BIND_TYPE_IMESERVICE = 1;

    /**
     * Becomes true once bindService accepts the manager intent. It stays true through
     * onServiceDisconnected and is cleared only by disconnectIMEManager or a failed bind.
     */
    private boolean isIMEManagerExist = false;
    /**
     * The client's own view of whether the keyboard is on screen. getKeyboardState uses it to hide
     * a shown state that the service still reports.
     */
    private boolean mShowOnVRScene = false;

    private IIMEServiceApi1 IMEService = null;
    private IIMEManagerAPi1 IIMEManager = null;
    private IIMEManagerAgent mIMEManagerAgent = null;

    /**
     * Set by the showKeyboard overloads; submit and click events reach mCallback only while it is
     * true.
     */
    private boolean isInProcess = false;
    private boolean isOnPause = false;
    /**
     * Saved so that restoreShowKeyboard can show the keyboard again with the same parameter and
     * callback.
     */
    private IMEParameter mParameter = null;
    private IMECallback mCallback = null;

    /**
     * Binds the manager only when no bind has been accepted and no manager API is held. It stops
     * when the bind fails, or when the manager API is held but the keyboard API is not. It retries
     * while the bind is accepted but the manager API has not yet arrived.
     */
    private Runnable requestIMERunnable = new Runnable() {
        @Override
        public void run() {
            if (!isIMEManagerExist && IIMEManager == null) {
                connectIIMEManager();
            }
            if (!isIMEManagerExist) {
                Log.d(TAG, "IIMEManager is not existed !! stop");
                return;
            } else if (IIMEManager != null && IMEService == null) {
                Log.d(TAG, "IMEService is not existed !! stop");
                return;
            } else {
                // Binding is asynchronous, so this waits for managerConnection every 500 ms. A
                // repost does not bind again, because isIMEManagerExist is already true.
                if (IIMEManager == null) {
                    handler.postDelayed(requestIMERunnable, 500);
                }
            }
        }
    };

    /**
     * Bound to the main looper, so requestIMERunnable and its retries run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Constructor
     */
    public IMEManager() {
        Log.i(TAG, "constructor version 1");
    }

    public static IMEManager getInstance() {
        if (mInstance == null) {
            mInstance = new IMEManager();
        }
        return mInstance;
    }

    //It will connect to the keyboard service
    private void connectIMEService() {
        Log.d(TAG, "connectIMEService()...");
        try {
            // This requires mIMEManagerAgent to be set. Callers check it, and a null here would
            // only be logged by the catch below.
            IBinder token = mIMEManagerAgent.getCurrentIMEAgent();
            // A null token means the manager reports no current keyboard service, and connectState
            // stays as it was.
            if(token != null) {
                // link to death notification
                ServerConnDeathRecipient deathHandler = new ServerConnDeathRecipient(token, BIND_TYPE_IMESERVICE);
                // With flags 0, the death of this service runs the BIND_TYPE_IMESERVICE branch,
                // which drops IMEService and reconnects through the manager agent.
                token.linkToDeath(deathHandler, 0);

                // The service API is obtained through the agent of the current IME service
                IIMEServiceAgent imeServiceConnector = IIMEServiceAgent.Stub.asInterface(token);
                // This asks for version 1 of the named API.
                IBinder IMEBinder = imeServiceConnector.getApi("UnityPlugin_IMEService", 1);
                IMEService = IIMEServiceApi1.Stub.asInterface(IMEBinder);
                if (IMEService != null) {
                    // CONNECTED is set before addCallback. If addCallback throws, the catch only
                    // logs it and the service stays marked connected.
                    connectState = CONNECTED;
                    Log.d(TAG, "IMEService connected");
                    IMEService.addCallback(imeClientCB);
                }
            }else{
                Log.d(TAG, "connectIMEService(): Cannot get current IME service ");
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Stored statically. connectIIMEManager and disconnectIMEManager return early while it is
     * null, so it has to be set before the runnable posted by onCreate runs.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Only sets isOnPause under the class lock; the connection and the callbacks are left as they
     * are.
     */
    public void onPauseAndReturnFail() {
        Log.i(TAG, "onPause");
        synchronized (IMEManager.class) {
            isOnPause = true;
        }
    }

    /**
     * Tears down only when isIMEManagerExist is true; after a failed bind there is no binding to
     * release.
     */
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        if (isIMEManagerExist) {
            disconnectIMEManager();
        }
    }

    public void onResume() {
        synchronized (IMEManager.class) {
            isOnPause = false;
        }
    }

    /**
     * Shows the keyboard again with the saved mParameter and mCallback. The result code is
     * discarded rather than stored in mErrorCode, and mShowOnVRScene is set to true whatever the
     * show call returned.
     */
    public void restoreShowKeyboard() {
        Log.d(TAG, "restoreShowKeyboard()");
        showKeyboardDefault(mParameter, mCallback);
        isInProcess = true;
        mShowOnVRScene = true;
    }

    /**
     * Starts an asynchronous bind to the manager service; the outcome arrives in
     * managerConnection.
     */
    private void connectIIMEManager() {
        Log.d(TAG, "start to bind IIMEManager connectIIMEManager()");
        managerConnectState = CONNECT_NOT_START;
        if (mContext == null) {
            Log.i(TAG, "mContext is null ");
            return;
        }
        // A null intent ends the attempt with isIMEManagerExist false, so requestIMERunnable
        // stops.
        Intent IIMEManagerIntent = IMEServiceSetting.getManagerServiceIntent(mContext);
        if (null == IIMEManagerIntent) {
            Log.e(TAG, "connectIIMEManager fail, IIMEManager might haven't been installed");
            isIMEManagerExist = false;
            return;
        }
        try {
            // A true result only means the system accepted the request; onServiceConnected
            // delivers the binder later.
            isIMEManagerExist = mContext.bindService(IIMEManagerIntent, managerConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException ex) {
            isIMEManagerExist = false;
            managerConnectState = CONNECT_NOT_START;
            Log.e(TAG, "bind IIMEManager fail due to SecurityException");
        }
        if (isIMEManagerExist) {
            managerConnectState = CONNECTING;
        } else {
            Log.e(TAG, "bind IIMEManager fail");
            // Android expects unbindService even when bindService returned false. Any exception
            // from this call is only logged.
            try {
                mContext.unbindService(managerConnection);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Full teardown: unbinds the manager, resets both connection states, and removes imeClientCB
     * from the keyboard service.
     */
    private void disconnectIMEManager() {
        Log.i(TAG, "start to unbind IMEManager ");
        if (mContext == null) {
            Log.i(TAG, "mContext is null ");
            return;
        }
        try {
            mContext.unbindService(managerConnection);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        managerConnectState = CONNECT_NOT_START;
        isIMEManagerExist = false;
        IIMEManager = null;

        try {
            // A dead keyboard service makes delCallback throw; the state is cleared either way.
            if (IMEService != null) {
                IMEService.delCallback(imeClientCB);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        IMEService = null;
        connectState = CONNECT_NOT_START;
    }

    /**
     * The first attempt runs 500 ms after this call, on the main thread.
     */
    public void onCreate() {
        handler.postDelayed(requestIMERunnable, 500);
    }

    /**
     * True as soon as the keyboard API is held, whatever connectState says.
     */
    public boolean isInitialized() {
        return (IMEService != null);
    }

    /**
     * One recipient is linked to each binder. mType selects whether the whole manager chain or
     * only the keyboard service is rebuilt.
     */
    private class ServerConnDeathRecipient implements IBinder.DeathRecipient {
        private IBinder mBinder = null;
        private int mType = BIND_TYPE_IMEMANAGER;

        public ServerConnDeathRecipient(IBinder token, int type) {
            mBinder = token;
            mType = type;
        }

        public void binderDied() {
            Log.d(TAG, "Binder dies , BIND TYPE:" + mType);
            // Unlinks so that this recipient no longer references the dead binder; a second call
            // skips this step.
            if (mBinder != null) {
                mBinder.unlinkToDeath(this, 0);
                mBinder = null;
            }

            if (mType == BIND_TYPE_IMEMANAGER) {
                Log.d(TAG, "IME Manager died ....");
                // Throw away old IMEManagerclient which is invalid now.
                mIMEManagerAgent = null;
                // Clears the state and the old binding, then binds again. The new connection goes
                // through managerConnection, as it does at start-up.
                disconnectIMEManager();
                connectIIMEManager();
            } else { // IMEService is dead
                Log.d(TAG, "IME Service died ....");
                // Only the keyboard service is lost, so the existing manager agent is reused to
                // fetch the new current service.
                IMEService = null;
                mShowOnVRScene = false;
                if (mIMEManagerAgent != null) {
                    connectIMEService();
                }

            }
        }
    }

    /**
     * Keyboard service callbacks. Submit, error and click update the shared fields under the class
     * lock.
     */
    IIMESCallbackApi1 imeClientCB = new IIMESCallbackApi1.Stub() {

        @Override
        public void onInputSubmit(int id, String content) throws RemoteException {
            synchronized (IMEManager.class) {
                // A submit ends the on-screen keyboard. Results reach mCallback only after a
                // showKeyboard overload has set isInProcess.
                mId = id;
                mInputContent = content;
                mShowOnVRScene = false;
                if (isInProcess) {
                    requestIMECompleted();
                }
            }
        }

        @Override
        public void onServiceError(int error) {
            Log.d(TAG, "onServiceError = " + error);
            synchronized (IMEManager.class) {
                mErrorCode = error;
                mShowOnVRScene = false;
            }
        }

        @Override
        public void onFinishInput() {
            // Keyboard is no longer shown in the scene.
            mShowOnVRScene = false;
            Log.d(TAG, "onFinishInput()");
        }

        @Override
        public void onInputClicked(int id, String content, int keycode) {
            Log.d(TAG, "onInputClicked content =" + content + ", keyCode = " + keycode);
            // Click events carry the key code. The InputResult takes mId, the id of the last
            // submit, not the id passed to this method.
            synchronized (IMEManager.class) {
                if (isInProcess && mCallback != null)
                    mCallback.onInputClickedwithObject(new InputResult(mId, content, keycode, mErrorCode));
            }
        }
    };

    /**
     * Manager callbacks. Only onSwitchIME acts; the others only log.
     */
    IIMEManagerCallbackApi1 imeManagerClientCB = new IIMEManagerCallbackApi1.Stub() {

        @Override
        public void onSwitchIME(IMEServiceItem item) {
            Log.d(TAG, "onSwitchIME()");
            // Requires the manager agent, because connectIMEService fetches the new current
            // service through it.
            if (mIMEManagerAgent != null) {
                // The old keyboard service stops reporting to this client before the new one is
                // fetched.
                try {
                    if (IMEService != null) IMEService.delCallback(imeClientCB);
                } catch (RemoteException e) {
                    Log.e(TAG, e.toString());
                }
                connectIMEService();
            }
        }

        @Override
        public void onRemovedIME(IMEServiceItem[] item) {
            Log.d(TAG, "onRemovedIME()");
        }

        @Override
        public void onReplacedIME(IMEServiceItem[] newItem, IMEServiceItem[] oldItem) {
            Log.d(TAG, "onReplacedIME()");
        }

        @Override
        public void onError(int reason, String message) {
            Log.d(TAG, "onError(" + reason + ") : " + message);
        }

        @Override
        public void onConnectedIME(IMEServiceItem item) {
            Log.d(TAG, "onConnectedIME()");

        }

        @Override
        public void onDisconnectedIME(IMEServiceItem item) {
            Log.d(TAG, "onDisconnectedIME()");
        }

        @Override
        public void onAddedIME(IMEServiceItem[] item) {
            Log.d(TAG, "onAddedIME()");
        }
    };

    private ServiceConnection managerConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder token) {
            // The order matters: death link, then manager API, then callback registration, then
            // the keyboard service, which needs mIMEManagerAgent set first.
            mIMEManagerAgent = IIMEManagerAgent.Stub.asInterface(token);
            // asInterface returns null for a null token. In that case nothing is linked and
            // managerConnectState stays CONNECTING.
            if (mIMEManagerAgent != null) {
                try {
                    // link to death notification
                    token.linkToDeath(new ServerConnDeathRecipient(token, BIND_TYPE_IMEMANAGER), 0);
                    // Asks for version 1 of the manager API.
                    IBinder IIMEMBinder = mIMEManagerAgent.getApi("UnityPlugin_IMEManger", 1);
                    IIMEManager = IIMEManagerAPi1.Stub.asInterface(IIMEMBinder);
                    if (IIMEManager != null) {
                        managerConnectState = CONNECTED;
                        IIMEManager.addCallback(imeManagerClientCB);
                        connectIMEService();
                    }
                } catch (RemoteException ex) {
                    // After a RemoteException, managerConnectState stays at whatever it had
                    // reached, CONNECTING or CONNECTED.
                    Log.e(TAG, ex.toString());
                }
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            // The binding and mIMEManagerAgent are kept and isIMEManagerExist stays true, so the
            // same ServiceConnection can be connected again later.
            IIMEManager = null;
            managerConnectState = CONNECT_NOT_START;
            try {
                if (IMEService != null) {
                    IMEService.delCallback(imeClientCB);
                }
            } catch (RemoteException e) {
                Log.e(TAG, e.toString());
            }
            IMEService = null;
            connectState = CONNECT_NOT_START;
            Log.d(TAG, "IIMEManager onServiceDisconnected");
        }
    };

    /**
     * Delivers the last submitted text, its id and mErrorCode. onInputSubmit calls it under the
     * class lock, and it can also be called directly; nothing is sent when no callback is set.
     */
    public void requestIMECompleted() {
        if (mCallback != null) {
            Log.d(TAG, "requestIMECompleted ()");
            mCallback.onInputCompletedwithObject(new InputResult(mId, mInputContent, mErrorCode));
        }
    }

    public void hideKeyboard() {
        // Checked once without the lock for a quick return, and again under it, because a death
        // recipient may clear IMEService in between.
        if (connectState != CONNECTED || IMEService == null) {
            return;
        }
        synchronized (IMEManager.class) {
            if (IMEService == null) {
                Log.e(TAG, "[SKIP] IME Service is not initialized.");
                return;
            }
            try {
                mShowOnVRScene = false;
                IMEService.hideKeyboard();
            } catch (RemoteException e) {
                Log.e(TAG, "remote exception when call hideKeyboard");
            } catch (Exception e) {
                Log.e(TAG, "unexpected exception when call hideKeyboard");
            }
        }
    }

    /**
     * Returns the service state with one correction. For example, a state of 1 with mShowOnVRScene
     * false returns 0; any other state, or 1 with mShowOnVRScene true, passes through unchanged. A
     * missing service or a RemoteException gives 0.
     */
    public int getKeyboardState() {
        int state = 0;
        // This snapshot is used only for the log line; the decision below reads the field again.
        boolean showKeyboardInVRScene = mShowOnVRScene;
        if (IMEService != null) {
            try {
                state = IMEService.getState();
            } catch (RemoteException e) {
                state = 0;
                Log.e(TAG, e.toString());
            }
        }
        Log.i(TAG, "getKeyboardStatus() state= " + state + " mShowOnVRScene= " + (showKeyboardInVRScene ? 1 : 0));

        if ((state == 1) && (!mShowOnVRScene)) {
            return 0;
        } else {
            return state;
        }
    }

    /*
    * @MethodName: showKeyboard
    * @Parameters: IMEParameter parameter, IMECallback callback
    * */
    public void showKeyboard(IMEParameter parameter, IMECallback callback) {
        // The show result goes into mErrorCode and is later reported in every InputResult. It is
        // also 0 when no keyboard service is connected.
        mErrorCode = showKeyboardDefault(parameter, callback);
        Log.d(TAG, "showKeybaord error code=" + mErrorCode);
        mParameter = parameter;
        mCallback = callback;
        isInProcess = true;
    }

    /**
     * Can also be called on its own. It stores the callback but not the parameter and does not set
     * isInProcess, so results are delivered only after a showKeyboard overload has run.
     */
    public int showKeyboardDefault(IMEParameter parameter, IMECallback callback) {
        if (callback == null) {
            Log.w(TAG, "[WARNING] unity callback is null.");
        }
        mCallback = callback;

        if (connectState != CONNECTED || IMEService == null) {
            return 0;
        }
        try {
            // Set before the remote call, so it stays true even when that call throws.
            mShowOnVRScene = true;
            return IMEService.showKeyboard(parameter);
        } catch (RemoteException e) {
            Log.e(TAG, "remote exception when call showKeyboard1");
            return 0;
        }
    }

    public void showKeyboard(IMEParameter parameter, IMECallback callback, boolean showEditorPanel) {
        mErrorCode = showKeyboardDefault(parameter, callback, showEditorPanel);
        mParameter = parameter;
        mCallback = callback;
        isInProcess = true;
    }

    /**
     * Chooses the remote call. showKeyboard is used when showEditorPanel is true or when the
     * service reports no support for hiding the panel; otherwise showKeyboardNoEditorPanel is
     * used. Returns 0 when not connected or on a RemoteException.
     */
    public int showKeyboardDefault(IMEParameter parameter, IMECallback callback, boolean showEditorPanel) {
        if (callback == null) {
            Log.w(TAG, "[WARNING] unity callback is null.");
        }
        mCallback = callback;
        int showResult = 0;
        if (connectState != CONNECTED || IMEService == null) {
            return showResult;
        }
        try {
            mShowOnVRScene = true;
            if (showEditorPanel) {
                Log.d(TAG, "show keyboard with editor panel");
                showResult = IMEService.showKeyboard(parameter);
            } else {
                Log.d(TAG, "show keyboard no editor panel");
                if (IMEService.isSupportEnableEditorPanel()) {
                    Log.d(TAG, "support keyboard v2");
                    showResult = IMEService.showKeyboardNoEditorPanel(parameter);
                } else {
                    Log.d(TAG, "support keyboard v1");
                    showResult = IMEService.showKeyboard(parameter);
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "remote exception when call showKeyboard1");
        }
        return showResult;
    }

    /**
     * This setter and the following getters and setters share one pattern: they do nothing, or
     * return a neutral value, unless connectState is CONNECTED and IMEService is held, and they
     * only log a RemoteException.
     */
    public void setPosition(double[] pos, boolean syncMainPanel) {
        if (connectState != CONNECTED || IMEService == null) {
            return;
        }
        try {
            IMEService.setPosition(pos, syncMainPanel);
        } catch (RemoteException e) {
            Log.e(TAG, "remote exception when call setPosition");
        }
    }

    /**
     * Returns null when not connected or when the call fails.
     */
    public double[] getPosition() {
        double[] pos = null;
        if (connectState != CONNECTED || IMEService == null) {
            return pos;
        }
        try {
            pos = IMEService.getPosition();
        } catch (RemoteException e) {
            Log.e(TAG, "remote exception when call getPosition");
        }
        return pos;
    }

    public void setRotation(double[] rot) {
        if (connectState != CONNECTED || IMEService == null) {
            return;
        }
        try {
            IMEService.setRotation(rot);
        } catch (RemoteException e) {
            Log.e(TAG, "remote exception when call setRotation");
        }
    }

    public double[] getRotation() {
        double[] rot = null;
        if (connectState != CONNECTED || IMEService == null) {
            return rot;
        }
        try {
            rot = IMEService.getRotation();
        } catch (RemoteException e) {
            Log.e(TAG, "remote exception when call getRotation");
        }
        return rot;
    }

    public void setBackShadow(int alpha) {
        if (connectState != CONNECTED || IMEService == null) {
            return;
        }
        try {
            IMEService.setBackShadow(alpha);
        } catch (RemoteException e) {
            Log.e(TAG, "remote exception when call setBackShadow");
        }
    }

    /**
     * -1 stands for no value, to tell it apart from an alpha returned by the service.
     */
    public int getBackShadow() {
        int alpha = -1;
        if (connectState != CONNECTED || IMEService == null) {
            return alpha;
        }
        try {
            alpha = IMEService.getBackShadow();
        } catch (RemoteException e) {
            Log.e(TAG, "remote exception when call getBackShadow");
        }
        return alpha;
    }

    public void setKeyboardSize(int width, int height) {
        if (connectState != CONNECTED || IMEService == null) {
            return;
        }
        try {
            IMEService.setKeyboardSize(width, height);
        } catch (RemoteException e) {
            Log.e(TAG, "remote exception when call setKeyboardSize");
        }
    }

    /**
     * Returns an empty array, not null, when not connected or when the call fails.
     */
    public int[] getKeyboardSize() {
        int[] size = new int[0];
        if (connectState != CONNECTED || IMEService == null) {
            return size;
        }
        try {
            size = IMEService.getKeyboardSize();
        } catch (RemoteException e) {
            Log.e(TAG, "remote exception when call getKeyboardSize");
        }
        return size;
    }

    /**
     * Manager calls check managerConnectState instead of connectState, so they work even while no
     * keyboard service is connected.
     */
    public IMEServiceItem[] getAllIMEService() {
        IMEServiceItem[] result = null;
        if (managerConnectState != CONNECTED || IIMEManager == null) {
            return result;
        }
        try {
            result = IIMEManager.getAllIMEService();
        } catch (RemoteException e) {
            Log.e(TAG, "remote exception when call getAllIMEService");
        }
        return result;
    }

    public void setCurrentIMEService(IMEServiceItem item) {
        if (managerConnectState != CONNECTED || IIMEManager == null) {
            return;
        }
        try {
            IIMEManager.setCurrentIMEService(item);
        } catch (RemoteException e) {
            Log.e(TAG, "remote exception when call setCurrentIMEService");
        }
    }

    public IMEServiceItem getCurrentIMEService() {
        IMEServiceItem item = null;
        if (managerConnectState != CONNECTED || IIMEManager == null) {
            return item;
        }
        try {
            item = IIMEManager.getCurrentIMEService();
        } catch (RemoteException e) {
            Log.e(TAG, "remote exception when call getCurrentIMEService");
        }
        return item;
    }

    /**
     * Clears the same state as disconnectIMEManager but does not unbind or reset
     * isIMEManagerExist, so the manager binding stays registered.
     */
    public void release() {
        Log.d(TAG, "IIMEManager release start");
        IIMEManager = null;
        managerConnectState = CONNECT_NOT_START;
        try {
            if (IMEService != null) {
                IMEService.delCallback(imeClientCB);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        IMEService = null;
        connectState = CONNECT_NOT_START;
        Log.d(TAG, "IIMEManager release end");
    }

}
