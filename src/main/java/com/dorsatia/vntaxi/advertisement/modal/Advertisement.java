/*
 * Plain holder for an ad's title, text content and image URL.
 */
package com.dorsatia.vntaxi.advertisement.modal;

public class Advertisement {
    public String title;

    public String content;

    public String url_image;
}
