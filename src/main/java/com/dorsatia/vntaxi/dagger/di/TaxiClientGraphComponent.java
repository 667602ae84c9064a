/*
 * Singleton-scoped Dagger component that lists the app classes it can inject. Initializer is where
 * the component is built for a MainApp.
 */
package com.dorsatia.vntaxi.dagger.di;

import com.dorsatia.vntaxi.dagger.module.ApplicationModule;
import com.dorsatia.vntaxi.dagger.module.GoogleClientServiceApi;
import com.dorsatia.vntaxi.dagger.module.TaxiSocketService;
import com.dorsatia.vntaxi.fragment.FreeStateFragment;
import com.dorsatia.vntaxi.fragment.booking.BookingHistoryFragment;
import com.dorsatia.vntaxi.fragment.search.SearchAddressFragmentPresenter;
import com.dorsatia.vntaxi.fragment.search.find_location.FindLocationPresenter;
import com.dorsatia.vntaxi.fragment.search.savedaddress.SavedAddressFragmentPresenter;
import com.dorsatia.vntaxi.global.main.MainApp;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {GoogleClientServiceApi.class, TaxiSocketService.class, ApplicationModule.class})
public interface TaxiClientGraphComponent {
    void inject(MainApp mainApp);
    
    void inject(SearchAddressFragmentPresenter searchAddressFragmentPresenter);

    // Fully qualified because a different class of the same simple name, from the search package,
    // is imported above.
    void inject(com.dorsatia.vntaxi.fragment.search.searchaddress.SearchAddressFragmentPresenter searchAddressFragmentPresenter);

    void inject(FindLocationPresenter findLocationPresenter);

    void inject(FreeStateFragment freeStateFragment);

    void inject(BookingHistoryFragment bookingHistoryFragment);

    void inject(SavedAddressFragmentPresenter savedAddressFragmentPresenter);

    final class Initializer {
        private Initializer (){}
        
        /**
         * Builds with a GoogleClientServiceApi bound to the app and a TaxiSocketService, and
         * leaves ApplicationModule for the builder to create. Each call returns a new component
         * with its own cached providers, so callers must keep one instance to share singletons.
         */
        public static TaxiClientGraphComponent init(MainApp mainApp){
            return DaggerTaxiClientGraphComponent.builder()
                    .googleClientServiceApi(new GoogleClientServiceApi(mainApp))
                    .taxiSocketService(new TaxiSocketService())
                    .build();
        }
    }
}
