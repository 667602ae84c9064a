/*
 * Sets the GoogleApiClient field of SearchAddressFragmentPresenter from a Provider. injectMembers
 * fetches a client from the provider and assigns it through the static helper. The helper can
 * write the field directly because the field is package-private in the same package.
 */
package com.dorsatia.vntaxi.fragment.search;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAddressFragmentPresenter_MembersInjector implements MembersInjector<SearchAddressFragmentPresenter> {
  private final Provider<GoogleApiClient> mGoogleClientApiProvider;

  public SearchAddressFragmentPresenter_MembersInjector(Provider<GoogleApiClient> mGoogleClientApiProvider) {
    this.mGoogleClientApiProvider = mGoogleClientApiProvider;
  }

  public static MembersInjector<SearchAddressFragmentPresenter> create(Provider<GoogleApiClient> mGoogleClientApiProvider) {
    return new SearchAddressFragmentPresenter_MembersInjector(mGoogleClientApiProvider);
  }

  @Override
  public void injectMembers(SearchAddressFragmentPresenter instance) {
    // The provider is asked for a client once per injected instance.
    injectMGoogleClientApi(instance, mGoogleClientApiProvider.get());
  }

  public static void injectMGoogleClientApi(SearchAddressFragmentPresenter instance,
      GoogleApiClient mGoogleClientApi) {
    instance.mGoogleClientApi = mGoogleClientApi;
  }
}
