/*
 * Carries one message string as an event payload.
 */
package com.dorsatia.vntaxi.models;

public class NotificationEvent {
    public String message;
    public NotificationEvent(String message){
        this.message = message;
    }
}
