/*
 * Base URLs: the API host, read once from Domain at class initialization, and a fixed map host.
 */
package com.dorsatia.vntaxi.network.Service.api.v2;

import com.dorsatia.vntaxi.global.Domain;

public class ApiEndPoint {
    public static final String BASE_URL = Domain.instance().api;

    public static final String CACHE_MAP_URL = "https://cachemap.example/";
}
