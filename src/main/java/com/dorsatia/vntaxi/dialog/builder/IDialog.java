/*
 * Read-only accessors for a dialog's title, message and two button labels.
 */
package com.dorsatia.vntaxi.dialog.builder;

public interface IDialog {
    String title();
    String message();
    String titleButton1();
    String titleButton2();
}
