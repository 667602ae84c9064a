package com.dorsatia.vntaxi.network.Service.api.v2;

import com.dorsatia.vntaxi.otto.BusProvider;
import com.dorsatia.vntaxi.otto.event.AuthenticationError;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Watches every reply for HTTP 401 and then posts AuthenticationError on the event bus. The reply
 * itself is passed on unchanged, so the call still fails as a non-2xx response.
 */
public class UnauthorisedInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401) {
            // OkHttp runs on a worker thread, and the default Otto bus only accepts posts from the
            // main thread.
            BusProvider.postOnMain(new AuthenticationError());
        }
        return response;
    }
}
