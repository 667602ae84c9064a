/*
 * Pairs a service name with an int icon value.
 */
package com.dorsatia.vntaxi.models;

public class ServiceTaxiModal {
  public  String name;
  public    int icon;

  public ServiceTaxiModal(String name, int icon) {
      this.name = name;
      this.icon = icon;
  }
}
