package com.dorsatia.vntaxi.otto.event;

/**
 * Posted on the bus when the API answers HTTP 401 (see UnauthorisedInterceptor).
 */
public class AuthenticationError {
}
