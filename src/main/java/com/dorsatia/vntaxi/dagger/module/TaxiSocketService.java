/*
 * Dagger module that binds TaxiSocket to the object returned by TaxiSocket.getInstance, in
 * singleton scope.
 */
package com.dorsatia.vntaxi.dagger.module;

import com.dorsatia.vntaxi.network.Socket.TaxiSocket;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class TaxiSocketService {
    @Provides
    @Singleton
    TaxiSocket providerTaxiSocketClient(){
        return TaxiSocket.getInstance();
    }
}
