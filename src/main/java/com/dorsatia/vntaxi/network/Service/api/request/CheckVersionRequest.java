/*
 * Request carrying only the shared client fields that BaseRequest fills in.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class CheckVersionRequest extends BaseRequest {
}
