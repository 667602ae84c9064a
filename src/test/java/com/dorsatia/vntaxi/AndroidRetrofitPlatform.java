package com.dorsatia.vntaxi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;

/**
 * Retrofit takes its Android platform, which hands the callbacks of Call.enqueue to the main
 * thread, only when java.vm.name is "Dalvik"; on this JVM it would call back on OkHttp's thread,
 * as no device does. This shadow (robolectric.properties) gives it the platform of a device.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class AndroidRetrofitPlatform {
    @Implementation
    protected static Object findPlatform() throws Exception {
        Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        return android.newInstance();
    }
}
