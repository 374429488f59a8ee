/*
 * Shared integer codes for results, service states, mode flags and controller buttons, plus a
 * helper that turns the manager-service action into an explicit Intent for the first service that
 * answers it.
 */
package com.htc.vr.ime.server;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class IMEServiceSetting {
    /**
     * Results are 0 on success and negative on failure, so a caller can test for < 0.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_BUSY = -1;
    public static final int ERROR_DISCONNECT_OVERLAY = -20;
    public static final int ERROR_CHARACTER_LIBRARY = -30;
    public static final int ERROR_INVALID_OPERATION = -40;
    public static final int ERROR_INVALID_PARAMETER = -50;
    public static final int ERROR_RE_SHOW_KEYBOARD = -60;

    public static final int SERVICE_STATE_STARTING = 0;
    public static final int SERVICE_STATE_IDLE = 1;
    public static final int SERVICE_STATE_BUSY = 2;
    public static final int SERVICE_STATE_DRAWING = 3;
    public static final int SERVICE_STATE_ERROR = 4;
    public static final int SERVICE_STATE_DESTROY = 5;

    /**
     * In bits, 0x0003 is 0x0002 | 0x0001, so a mask test for MODE_FLAG_FIX_MOTION or
     * MODE_FLAG_NO_HIDE_KEYBOARD also matches MODE_FLAG_DYNAMIC_MOTION.
     */
    public static final int MODE_FLAG_DYNAMIC_MOTION = 0x0003;
    public static final int MODE_FLAG_FIX_MOTION = 0x0002;
    public static final int MODE_FLAG_NO_HIDE_KEYBOARD = 0x0001;
    public static final int MODE_FLAG_AUTO_FIT_CAMERA = 0x0004;
    public static final int MODE_FLAG_SPECIFY_WORLD_POSE = 0x0008;

    public static final int CONTROLLER_BUTTON_MIN = 0;
    /**
     * Each button is one bit. DEFAULT 0x0070 is TOUCH_PAD | TRIGGER | BUMPER (0x10 + 0x20 + 0x40),
     * and MAX 0x007F has all seven bits set.
     */
    public static final int CONTROLLER_BUTTON_MENU = 0x0001;
    public static final int CONTROLLER_BUTTON_GRIP = 0x0002;
    public static final int CONTROLLER_BUTTON_VOLUME_UP = 0x0004;
    public static final int CONTROLLER_BUTTON_VOLUME_DOWN = 0x0008;
    public static final int CONTROLLER_BUTTON_TOUCH_PAD = 0x0010;
    public static final int CONTROLLER_BUTTON_TRIGGER = 0x0020;
    public static final int CONTROLLER_BUTTON_BUMPER = 0x0040;
    public static final int CONTROLLER_BUTTON_DEFAULT = 0x0070;
    public static final int CONTROLLER_BUTTON_MAX = 0x007F;

    private static final String ManagerServiceAction = "com.htc.vr.singleton.ime.manager.service";

    /**
     * Returns null when no installed service handles the action. Otherwise it copies the action
     * Intent and pins its component to the first match, because the platform needs an explicit
     * Intent to bind or start a service.
     */
    public static Intent getManagerServiceIntent(Context context) {
        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent(ManagerServiceAction);

        List<ResolveInfo> resInfos = pm.queryIntentServices(intent, 0);
        if (resInfos == null || resInfos.size() == 0) {
            return null;
        }

        ResolveInfo resolveInfo = resInfos.get(0);
        String packageName = resolveInfo.serviceInfo.packageName;
        String className = resolveInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        Intent i = new Intent(intent);
        i.setComponent(component);
        return i;
    }
}
