/*
 * Holds the result string returned after OTP confirmation.
 */
package com.dorsatia.vntaxi.models;

public class OTPConfirmResult {
    String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
