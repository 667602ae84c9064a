/*
 * Envelope whose data is a list of MessageInbox entries.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.models.MessageInbox;

import java.util.ArrayList;

public class ListInboxResponse extends BaseDataResponse<ArrayList<MessageInbox>> {
}
