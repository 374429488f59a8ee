package com.htc.vr.permission.client;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int notify_content = 2131427335;
        public static final int notify_key = 2131427336;
        public static final int notify_title = 2131427337;
    }
}
