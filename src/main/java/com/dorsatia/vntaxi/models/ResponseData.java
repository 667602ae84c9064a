package com.dorsatia.vntaxi.models;

import java.util.ArrayList;

/**
 * Envelope whose data is a list of T, for example {"error":0,"message":"","data":[...]}. Unlike
 * BaseDataResponse, T is the element type. data starts as an empty list, so getData() is never
 * null after construction; Gson replaces it only when the key is present (an explicit null still
 * gives null).
 */
public class ResponseData<T> {
    public int result = 0;
    public int error = 1;
    public String message;
    ArrayList<T> data = new ArrayList<>();

    public ResponseData() {
    }

    public ArrayList<T> getData() {
        return data;
    }
}
