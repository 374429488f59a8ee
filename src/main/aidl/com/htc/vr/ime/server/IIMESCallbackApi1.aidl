package com.htc.vr.ime.server;

interface IIMESCallbackApi1 {
    void onInputSubmit(int id, String content);
    void onServiceError(int error);
    void onFinishInput();
    void onInputClicked(int id, String content, int keycode);
}
