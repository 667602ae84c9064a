/*
 * Dagger factory that supplies CalligraphyConfig by calling
 * ApplicationModule.provideCalligraphyConfig. Both the instance get and the static helper make
 * that call, and both refuse a null result.
 */
package com.dorsatia.vntaxi.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.github.inflationx.calligraphy3.CalligraphyConfig;

public final class ApplicationModule_ProvideCalligraphyConfigFactory
    implements Factory<CalligraphyConfig> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCalligraphyConfigFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CalligraphyConfig get() {
    return provideCalligraphyConfig(module);
  }

  public static ApplicationModule_ProvideCalligraphyConfigFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCalligraphyConfigFactory(module);
  }

  /**
   * Both get and direct callers come through here. Preconditions.checkNotNull throws a
   * NullPointerException with the given message when the module returns null.
   */
  public static CalligraphyConfig provideCalligraphyConfig(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCalligraphyConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
