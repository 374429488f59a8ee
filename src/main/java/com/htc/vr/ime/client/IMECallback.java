package com.htc.vr.ime.client;

/**
 * Handed to IMEManager.showKeyboard by the caller. IMEManager reports each key press and the
 * submitted text through it.
 */
public interface IMECallback {
    void onInputCompletedwithObject(InputResult result);

    void onInputClickedwithObject(InputResult result);
}
