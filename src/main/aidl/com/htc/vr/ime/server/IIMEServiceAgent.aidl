package com.htc.vr.ime.server;

/** Entry binder of one IME service: hands out its keyboard API. */
interface IIMEServiceAgent {
    IBinder getApi(String name, int version);
}
