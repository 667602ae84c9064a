/*
 * Implements TaxiClientGraphComponent. The builder collects the modules, and initialize wraps the
 * two provider factories so each value is made once. inject gives MainApp its font config and
 * gives the fragment.search SearchAddressFragmentPresenter its Google API client. The other inject
 * overloads leave their argument unchanged. build needs the Google module and creates an
 * ApplicationModule when none is given.
 */
package com.dorsatia.vntaxi.dagger.di;

import com.google.android.gms.common.api.GoogleApiClient;
import com.dorsatia.vntaxi.dagger.module.ApplicationModule;
import com.dorsatia.vntaxi.dagger.module.ApplicationModule_ProvideCalligraphyConfigFactory;
import com.dorsatia.vntaxi.dagger.module.GoogleClientServiceApi;
import com.dorsatia.vntaxi.dagger.module.GoogleClientServiceApi_ProviderGoogleServiceApiFactory;
import com.dorsatia.vntaxi.dagger.module.TaxiSocketService;
import com.dorsatia.vntaxi.fragment.FreeStateFragment;
import com.dorsatia.vntaxi.fragment.booking.BookingHistoryFragment;
import com.dorsatia.vntaxi.fragment.search.SearchAddressFragmentPresenter;
import com.dorsatia.vntaxi.fragment.search.SearchAddressFragmentPresenter_MembersInjector;
import com.dorsatia.vntaxi.fragment.search.find_location.FindLocationPresenter;
import com.dorsatia.vntaxi.fragment.search.savedaddress.SavedAddressFragmentPresenter;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.global.main.MainApp_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.github.inflationx.calligraphy3.CalligraphyConfig;

import javax.inject.Provider;

public final class DaggerTaxiClientGraphComponent implements TaxiClientGraphComponent {
  private Provider<CalligraphyConfig> provideCalligraphyConfigProvider;

  private Provider<GoogleApiClient> providerGoogleServiceApiProvider;

  /**
   * Only build() calls this, after the Google module is checked and the application module has a
   * value.
   */
  private DaggerTaxiClientGraphComponent(GoogleClientServiceApi googleClientServiceApiParam,
      ApplicationModule applicationModuleParam) {

    initialize(googleClientServiceApiParam, applicationModuleParam);

  }

  /**
   * Setters may be called in any order before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final GoogleClientServiceApi googleClientServiceApiParam,
      final ApplicationModule applicationModuleParam) {

    // DoubleCheck caches the first value its factory returns, so every later get() on this
    // component gives the same CalligraphyConfig and GoogleApiClient, matching the Singleton
    // scope.
    this.provideCalligraphyConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideCalligraphyConfigFactory.create(applicationModuleParam));

    this.providerGoogleServiceApiProvider = DoubleCheck.provider(GoogleClientServiceApi_ProviderGoogleServiceApiFactory.create(googleClientServiceApiParam));

  }

  @Override
  public void inject(MainApp mainApp) {
    injectMainApp(mainApp);

  }

  @Override
  public void inject(final SearchAddressFragmentPresenter searchAddressFragmentPresenter) {
    injectSearchAddressFragmentPresenter(searchAddressFragmentPresenter);

  }

  /**
   * Overload for the class of the same simple name in the searchaddress package; it sets nothing.
   */
  @Override
  public void inject(final com.dorsatia.vntaxi.fragment.search.searchaddress.SearchAddressFragmentPresenter searchAddressFragmentPresenter) {
  }

  @Override
  public void inject(final FindLocationPresenter findLocationPresenter) {
  }

  @Override
  public void inject(final FreeStateFragment freeStateFragment) {
  }

  @Override
  public void inject(final BookingHistoryFragment bookingHistoryFragment) {
  }

  @Override
  public void inject(final SavedAddressFragmentPresenter savedAddressFragmentPresenter) {
  }

  private MainApp injectMainApp(MainApp instance) {
    MainApp_MembersInjector.injectMCalligraphyConfig(instance, provideCalligraphyConfigProvider.get());
    return instance;
  }

  private SearchAddressFragmentPresenter injectSearchAddressFragmentPresenter(
      SearchAddressFragmentPresenter instance) {
    // Only the Google API client field is set on this presenter.
    SearchAddressFragmentPresenter_MembersInjector.injectMGoogleClientApi(instance, providerGoogleServiceApiProvider.get());
    return instance;
  }

  public static final class Builder {
    private GoogleClientServiceApi googleClientServiceApi;

    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder googleClientServiceApi(GoogleClientServiceApi googleClientServiceApi) {
      this.googleClientServiceApi = Preconditions.checkNotNull(googleClientServiceApi);
      return this;
    }

    /**
     * Only null-checks its argument and keeps nothing, so passing this module has no effect on the
     * built component.
     */
    @Deprecated
    public Builder taxiSocketService(TaxiSocketService taxiSocketService) {
      Preconditions.checkNotNull(taxiSocketService);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public TaxiClientGraphComponent build() {
      // Throws IllegalStateException when googleClientServiceApi was never set.
      Preconditions.checkBuilderRequirement(googleClientServiceApi, GoogleClientServiceApi.class);
      if (applicationModule == null) {
        // Created here when the caller gives none, as Initializer.init does.
        this.applicationModule = new ApplicationModule();
      }
      return new DaggerTaxiClientGraphComponent(googleClientServiceApi, applicationModule);
    }
  }
}
