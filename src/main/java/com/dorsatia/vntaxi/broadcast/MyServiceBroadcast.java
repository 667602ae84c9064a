/*
 * On each broadcast, checks network connectivity and GPS state and passes both booleans to two
 * protected hooks. The hooks do nothing here, and a subclass can override them.
 */
package com.dorsatia.vntaxi.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorsatia.vntaxi.utils.GpsUtils;
import com.dorsatia.vntaxi.utils.NetworkUtils;

public class MyServiceBroadcast extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    this.onNetworkListen(NetworkUtils.checkConnect(context));
    this.onGpsListen(GpsUtils.checkGps(context));
  }

  protected void onNetworkListen(boolean isOn) {

  }

  protected void onGpsListen(boolean isOn) {

  }
}
