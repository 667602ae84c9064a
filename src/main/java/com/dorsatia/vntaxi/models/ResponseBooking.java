/*
 * Binds ResponseData to ItemBooking rows and adds a command string.
 */
package com.dorsatia.vntaxi.models;

public class ResponseBooking extends ResponseData<ItemBooking> {
    public String command;
}
