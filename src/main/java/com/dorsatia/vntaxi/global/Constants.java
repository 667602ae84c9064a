/*
 * Holds app-wide keys for bundles and intent extras, request codes for activity results, and two
 * static address slots that any code in the process can read and write.
 */
package com.dorsatia.vntaxi.global;

import com.dorsatia.vntaxi.models.Address;

public class Constants {
    public static  String PRE_CONSTANCE="PRE_CONSTANT";

    public static final double BOUND_NEARLY_RADIUS = 2000;
    public static final int TIME_BOOKING_CODE = 1003;
    public static final int KEY_LINK_HONE_ADDRESS_CODE = 1004;
    public static final int KEY_LINK_WORK_ADDRESS_CODE = 1005;
    public static final String ARG_START_LOCATION = "ARG_START_LOCATION";
    public static final String ARG_ADDRESS = "ARG_ADDRESS";
    public static final String ARG_TIME_BOOKING = "ARG_TIME_BOOKING";
    public static final String ARG_BELONG_ACTION = "ARG_BELONG_ACTION";
    public static final String ARG_LOCATION = "ARG_LOCATION";
    /**
     * SearchAddressFragment.returnResult stores the chosen address under this key.
     */
    public static final String TAG_ADDRESS_RETURN = "address";
    /**
     * This key differs from SearchAddressFragment.ARG_NEARLY_LOCATION, which is "NEARLY_LOC", so
     * neither key reads a value stored under the other.
     */
    public static final String ARG_NEARLY_LOCATION = "ARG_NEARLY_LOCATION";
    public static final String ARG_PHONE_NUMBER="ARG_PHONE_NUMBER";
    public static final String ARG_REDIRECT_BOOKING_URL = "ARG_REDIRECT_BOOKING_URL";
    public static final String TAG_FRAGMENT_BOOKING_VIEW = "BOOKING_VIEW";
    public static final String ARG_MESSGAE = "ARG_MESSAGE";
    public static final int SEARCH_CODE = 1006;
    public static final String NOTIFICATION="NOTIFICATION";
    /**
     * These fields are static and mutable, so they keep their addresses for the life of the
     * process until some code reassigns them.
     */
    public static Address toAddressRestore, fromAddressRestore;

    public static final int TIMER_ROTATE_DURATION=300;

    public static String KEY_PROMOTION_CODE = "key.promotion.code";


    /**
     * Its members are compile-time constants, so they are read as Constants.Code.NAME without an
     * instance.
     */
    public class Code {
        public static final int FIND_LOCATION_CODE = 1001;
        public static final int FIND_LOCATION_CODE_HOME = 1002;
        public static final int FIND_LOCATION_CODE_WORK = 1003;
        public static final int REQUEST_PHONE_CALL = 1007;
        public static final int DESTINATION_ADDRESS = 1008;
        public static final int PROMOTION_CODE = 1009;

    }

}
