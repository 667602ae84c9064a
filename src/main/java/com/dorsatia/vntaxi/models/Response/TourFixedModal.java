/*
 * Fixed-price tour record that keeps every field as a string, with separate one-way, two-way and
 * holiday prices and distances, plus a mutable selection flag.
 */
package com.dorsatia.vntaxi.models.Response;

import java.util.concurrent.atomic.AtomicBoolean;

public class TourFixedModal {
    public String status;
    public String agency_id;
    public String price_twoway;
    public String distance_oneway;
    public String limit_hour;
    public String distance_twoway;
    public String note;
    public String destination;
    public String company_id;
    public String price_oneway;
    public String price_holiday;
    public String modify_date;
    public String province_name;
    public String create_date;
    public String taxi_type;
    public String province_id;
    public String id;
    public String taxi_type_name;
    /**
     * Left null unless assigned elsewhere, so it must be created before it is read or set.
     */
    public AtomicBoolean on_way_select;
}
