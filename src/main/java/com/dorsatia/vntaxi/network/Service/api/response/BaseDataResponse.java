/*
 * Generic reply envelope with result and error codes, a message and a typed data payload.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

public class BaseDataResponse<T> {
    public int result = 0;
    /**
     * The default of 1 means a response reports an error until parsed JSON overwrites it.
     */
    public int error = 1;
    public String message;
    public T data;

    /**
     * Builds an error response with error 1, the throwable's localized message and null data.
     */
    public static BaseDataResponse error(Throwable e) {
        return new BaseDataResponse(e);
    }

    public BaseDataResponse() {
    }


    public void setError(int error) {
        this.error = error;
    }

    public BaseDataResponse(Throwable e) {
        this.error = 1;
        this.message = e.getLocalizedMessage();
    }

    public int getResult() {
        return result;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
