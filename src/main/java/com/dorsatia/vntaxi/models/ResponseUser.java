/*
 * Binds ResponseData to UserInfo items for user responses.
 */
package com.dorsatia.vntaxi.models;

public class ResponseUser extends ResponseData<UserInfo> {
}
