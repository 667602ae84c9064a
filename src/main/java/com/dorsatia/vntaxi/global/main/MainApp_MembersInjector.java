/*
 * Dagger members injector for MainApp: it pulls a CalligraphyConfig from its provider and writes
 * it straight into the package-private field, which is why it sits in the same package.
 */
package com.dorsatia.vntaxi.global.main;

import dagger.MembersInjector;

import io.github.inflationx.calligraphy3.CalligraphyConfig;

import javax.inject.Provider;

public final class MainApp_MembersInjector implements MembersInjector<MainApp> {
  private final Provider<CalligraphyConfig> mCalligraphyConfigProvider;

  public MainApp_MembersInjector(Provider<CalligraphyConfig> mCalligraphyConfigProvider) {
    this.mCalligraphyConfigProvider = mCalligraphyConfigProvider;
  }

  public static MembersInjector<MainApp> create(
      Provider<CalligraphyConfig> mCalligraphyConfigProvider) {
    return new MainApp_MembersInjector(mCalligraphyConfigProvider);
  }

  @Override
  public void injectMembers(MainApp instance) {
    // Calls get() on the provider once for each injection and assigns the result through the
    // static helper.
    injectMCalligraphyConfig(instance, mCalligraphyConfigProvider.get());
  }

  public static void injectMCalligraphyConfig(
      MainApp instance, CalligraphyConfig mCalligraphyConfig) {
    instance.mCalligraphyConfig = mCalligraphyConfig;
  }
}
