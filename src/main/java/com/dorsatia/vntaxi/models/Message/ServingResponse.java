/*
 * Base type holding a single integer status, which AroundStatusServing inherits.
 */
package com.dorsatia.vntaxi.models.Message;

public class ServingResponse {
    public int status;
}
