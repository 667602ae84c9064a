package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.models.MessageInbox;

import java.util.ArrayList;

/**
 * Inbox detail reply; the first data entry carries the message's title and HTML content.
 */
public class InboxDetailResponse extends BaseDataResponse<ArrayList<MessageInbox>> {
}
