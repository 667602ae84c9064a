/*
 * Binds ResponseData to MessageInbox items for inbox responses.
 */
package com.dorsatia.vntaxi.models;

public class ResponseMessageInbox extends ResponseData<MessageInbox> {
}
