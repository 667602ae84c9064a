/*
 * Pairs a message text with its message id.
 */
package com.dorsatia.vntaxi.models;

public class NotifyModal {
    public String message , messageid;
}
