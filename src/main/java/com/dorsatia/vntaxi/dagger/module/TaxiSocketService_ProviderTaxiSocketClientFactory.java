/*
 * Dagger factory for TaxiSocket that forwards to TaxiSocketService.providerTaxiSocketClient. A
 * null result becomes a NullPointerException carrying the provides-method message.
 */
package com.dorsatia.vntaxi.dagger.module;

import com.dorsatia.vntaxi.network.Socket.TaxiSocket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaxiSocketService_ProviderTaxiSocketClientFactory
    implements Factory<TaxiSocket> {
  private final TaxiSocketService module;

  public TaxiSocketService_ProviderTaxiSocketClientFactory(TaxiSocketService module) {
    this.module = module;
  }

  @Override
  public TaxiSocket get() {
    return providerTaxiSocketClient(module);
  }

  public static TaxiSocketService_ProviderTaxiSocketClientFactory create(TaxiSocketService module) {
    return new TaxiSocketService_ProviderTaxiSocketClientFactory(module);
  }

  /**
   * Because this helper is in the same package, it can call the package-private module method; get
   * delegates here.
   */
  public static TaxiSocket providerTaxiSocketClient(TaxiSocketService instance) {
    return Preconditions.checkNotNull(
        instance.providerTaxiSocketClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
