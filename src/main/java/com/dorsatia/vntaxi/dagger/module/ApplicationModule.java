package com.dorsatia.vntaxi.dagger.module;

import com.dorsatia.vntaxi.R;

import dagger.Module;
import dagger.Provides;

import io.github.inflationx.calligraphy3.CalligraphyConfig;

import javax.inject.Singleton;

/**
 * Module for app-wide settings; the component builds it with its no-arg constructor.
 */
@Module
public class ApplicationModule {
    @Provides
    @Singleton
    CalligraphyConfig provideCalligraphyConfig() {
        return new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/DejaVuSans.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build();
    }
}
