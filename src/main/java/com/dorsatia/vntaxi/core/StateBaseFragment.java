/*
 * Abstract BaseFragment subtype that adds no members of its own.
 */
package com.dorsatia.vntaxi.core;

public abstract class StateBaseFragment extends BaseFragment {
}
