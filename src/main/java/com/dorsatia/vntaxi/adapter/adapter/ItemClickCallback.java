/*
 * Receives the tapped list item together with its adapter position.
 */
package com.dorsatia.vntaxi.adapter.adapter;

/**
 * Item callback
 *
 */

public interface ItemClickCallback<T> {
    public void onClick(T data, int position);
}
