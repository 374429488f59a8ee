package com.htc.vr.ime.server;

import com.htc.vr.ime.server.IIMESCallbackApi1;
import com.htc.vr.ime.server.IMEParameter;

interface IIMEServiceApi1 {
    void addCallback(IIMESCallbackApi1 callback);
    void delCallback(IIMESCallbackApi1 callback);
    int showKeyboard(in IMEParameter parameter);
    int showKeyboardNoEditorPanel(in IMEParameter parameter);
    boolean isSupportEnableEditorPanel();
    void hideKeyboard();
    int getState();
    void setPosition(in double[] pos, boolean syncMainPanel);
    double[] getPosition();
    void setRotation(in double[] rot);
    double[] getRotation();
    void setBackShadow(int alpha);
    int getBackShadow();
    void setKeyboardSize(int width, int height);
    int[] getKeyboardSize();
}
