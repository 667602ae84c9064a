/*
 * Empty request type with no fields at all, not even BaseRequest's.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class CheckAuthRequest {
}
