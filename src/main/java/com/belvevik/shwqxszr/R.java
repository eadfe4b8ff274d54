package com.belvevik.shwqxszr;

/**
 * @generated
 */
public final class R {
    /**
     * @generated
     */
    public static final class attr {
    }
    /**
     * @generated
     */
    public static final class drawable {


        /**
         * @generated
         * @drawable bg_map3
         */
        public static final int bg_map3 = 0x7f020000;


        /**
         * @generated
         * @drawable icon
         */
        public static final int icon = 0x7f020001;


        /**
         * @generated
         * @drawable music_0
         */
        public static final int music_0 = 0x7f020002;


    }
    /**
     * @generated
     */
    public static final class layout {


        /**
         * @generated
         * @layout main
         */
        public static final int main = 0x7f030000;


    }
    /**
     * @generated
     */
    public static final class string {


        /**
         * @generated
         * @string app_name
         */
        public static final int app_name = 0x7f040000;


        /**
         * @generated
         * @string billing
         */
        public static final int billing = 0x7f040001;


        /**
         * @generated
         * @string unsub
         */
        public static final int unsub = 0x7f040003;


        /**
         * @generated
         * @string query
         */
        public static final int query = 0x7f040002;


        /**
         * @generated
         * @string billingText
         */
        public static final int billingText = 0x7f040004;


        /**
         * @generated
         * @string unsubText
         */
        public static final int unsubText = 0x7f040005;


        /**
         * @generated
         * @string queryText
         */
        public static final int queryText = 0x7f040006;


        /**
         * @generated
         * @string billingintro
         */
        public static final int billingintro = 0x7f040007;


        /**
         * @generated
         * @string unsubintro
         */
        public static final int unsubintro = 0x7f040008;


        /**
         * @generated
         * @string queryintro
         */
        public static final int queryintro = 0x7f040009;


        /**
         * @generated
         * @string clean
         */
        public static final int clean = 0x7f04000a;


        /**
         * @generated
         * @string billingNextText
         */
        public static final int billingNextText = 0x7f04000b;


        /**
         * @generated
         * @string billingNext
         */
        public static final int billingNext = 0x7f04000c;


        /**
         * @generated
         * @string billingNextintro
         */
        public static final int billingNextintro = 0x7f04000d;


    }
}
