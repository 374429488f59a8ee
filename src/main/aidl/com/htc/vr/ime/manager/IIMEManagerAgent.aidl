package com.htc.vr.ime.manager;

/** Entry binder of the IME manager service: hands out its API and the current IME's agent. */
interface IIMEManagerAgent {
    IBinder getApi(String name, int version);
    IBinder getCurrentIMEAgent();
}
