package com.vallenix.android.log.aliyun;

public final class R {

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131820758;

    }

    public static final class xml {

        private xml() {
        }

        public static final int network_security_config = 2132017155;

    }

    private R() {
    }

}
