package com.htc.vr.ime.manager;

import com.htc.vr.ime.manager.IMEServiceItem;

interface IIMEManagerCallbackApi1 {
    void onSwitchIME(in IMEServiceItem item);
    void onRemovedIME(in IMEServiceItem[] item);
    void onReplacedIME(in IMEServiceItem[] newItem, in IMEServiceItem[] oldItem);
    void onError(int reason, String message);
    void onConnectedIME(in IMEServiceItem item);
    void onDisconnectedIME(in IMEServiceItem item);
    void onAddedIME(in IMEServiceItem[] item);
}
