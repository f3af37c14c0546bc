package com.evteria.xiongchumozhibaoweijiayuan.wali;

public final class R {
    public static final class drawable {
        public static final int ic_launcher = 0x7f020075;
    }
    public static final class id {
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
    }
}
