/*
 * Callback that reports a change of service type as an int.
 */
package com.dorsatia.vntaxi.activity;

public interface TypeServiceListener {
	void onServiceChange(int type);
}
