/*
 * Binds the generic ResponseData wrapper to ItemAdvertisement entries and adds no members of its
 * own.
 */
package com.dorsatia.vntaxi.models.ads;

import com.dorsatia.vntaxi.advertisement.modal.ItemAdvertisement;
import com.dorsatia.vntaxi.models.ResponseData;

public class AdvertisementResponse extends ResponseData<ItemAdvertisement> {
}
