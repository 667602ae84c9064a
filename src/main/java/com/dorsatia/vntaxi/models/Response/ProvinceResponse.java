/*
 * Binds the generic ResponseData wrapper to Province items and adds no members.
 */
package com.dorsatia.vntaxi.models.Response;

import com.dorsatia.vntaxi.models.Province;
import com.dorsatia.vntaxi.models.ResponseData;

public class ProvinceResponse extends ResponseData<Province> {
}
