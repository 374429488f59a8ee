package com.htc.vr.ime.manager;

import com.htc.vr.ime.manager.IIMEManagerCallbackApi1;
import com.htc.vr.ime.manager.IMEServiceItem;

interface IIMEManagerAPi1 {
    void addCallback(IIMEManagerCallbackApi1 callback);
    IMEServiceItem[] getAllIMEService();
    void setCurrentIMEService(in IMEServiceItem item);
    IMEServiceItem getCurrentIMEService();
}
