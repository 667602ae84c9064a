/*
 * Bundle keys for the ad screens; ARG_ADS_ITEM carries one page's item.
 */
package com.dorsatia.vntaxi.advertisement;

public class Constants {

    public static final String ARG_ADS_DATA = "ARG_ADS_DATA";
    public static final String ARG_ADS_ITEM = "ARG_ADS_ITEM";
}
