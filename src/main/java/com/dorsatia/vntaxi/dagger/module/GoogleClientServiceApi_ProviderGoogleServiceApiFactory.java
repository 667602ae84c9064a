/*
 * Dagger factory that gets the GoogleApiClient from a GoogleClientServiceApi module. get and the
 * static providerGoogleServiceApi both call the module's provides method and throw when it returns
 * null.
 */
package com.dorsatia.vntaxi.dagger.module;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleClientServiceApi_ProviderGoogleServiceApiFactory
    implements Factory<GoogleApiClient> {
  private final GoogleClientServiceApi module;

  public GoogleClientServiceApi_ProviderGoogleServiceApiFactory(GoogleClientServiceApi module) {
    this.module = module;
  }

  /**
   * Each call asks the module again, and the module builds a new client every time; nothing in
   * this factory caches the result.
   */
  @Override
  public GoogleApiClient get() {
    return providerGoogleServiceApi(module);
  }

  public static GoogleClientServiceApi_ProviderGoogleServiceApiFactory create(
      GoogleClientServiceApi module) {
    return new GoogleClientServiceApi_ProviderGoogleServiceApiFactory(module);
  }

  public static GoogleApiClient providerGoogleServiceApi(GoogleClientServiceApi instance) {
    return Preconditions.checkNotNull(
        instance.providerGoogleServiceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
