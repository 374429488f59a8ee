/*
 * Carries one keyboard event to IMECallback: the submitted or clicked text, its id, the last error
 * code, and a key code that defaults to KEYCODE_NORMAL.
 */
package com.htc.vr.ime.client;

/**
 * @see IMECallback
 */
public class InputResult {
    public String inputContent;
    public int id;
    public int errorCode;
    public int keyCode = KEYCODE_NORMAL;
    public static final int KEYCODE_NORMAL = 0;
    public static final int KEYCODE_ENTER = 1;
    public static final int KEYCODE_BACKSPACE = 2;
    public static final int KEYCODE_CLOSE = 3;

    /**
     * Used for submits, so keyCode stays KEYCODE_NORMAL.
     */
    public InputResult(int id, String inputContent, int errorCode) {
        this.id = id;
        this.inputContent = inputContent;
        this.errorCode = errorCode;
    }

    /**
     * Used for clicks; keyCode comes before errorCode in the arguments.
     */
    public InputResult(int id, String inputContent, int keyCode, int errorCode) {
        this.id = id;
        this.inputContent = inputContent;
        this.errorCode = errorCode;
        this.keyCode = keyCode;
    }
}
