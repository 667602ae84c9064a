/*
 * Response type that extends raw ResponseData with no type argument and adds no members.
 */
package com.dorsatia.vntaxi.network.Service.promo.v2.modal;

import com.dorsatia.vntaxi.models.ResponseData;

public class KeepPromoResponse extends ResponseData {

}
