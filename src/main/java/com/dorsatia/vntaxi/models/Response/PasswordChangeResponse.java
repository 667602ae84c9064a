/*
 * Plain reply holder with an integer error, a message and a string data payload.
 */
package com.dorsatia.vntaxi.models.Response;

public class PasswordChangeResponse {
    public int error;
    public String message;
    public String data;
}
