package com.pelneren.mobile;

public final class R {

    private R() {
    }

    public static final class color {
        public static int cdv_splashscreen_background = 0x7f060029;
    }

    public static final class drawable {
        public static int ic_cdv_splashscreen = 0x7f08006f;
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
    }

    public static final class string {
        public static int activity_name = 0x7f10001b;
        public static int app_name = 0x7f10001d;
        public static int launcher_name = 0x7f100056;
    }

    public static final class style {
        public static int Theme_App_SplashScreen = 0x7f110103;
    }

    public static final class xml {
        public static int cdv_core_file_provider_paths = 0x7f130000;
        public static int config = 0x7f130001;
        public static int documentviewer_file_paths = 0x7f130002;
        public static int localnotification_provider_paths = 0x7f130003;
        public static int network_security_config = 0x7f130004;
        public static int opener_paths = 0x7f130005;
    }

}
