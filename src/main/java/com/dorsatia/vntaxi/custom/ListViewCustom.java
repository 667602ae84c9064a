/*
 * ListView subclass with the attribute constructor, so layouts can declare it.
 */
package com.dorsatia.vntaxi.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewCustom extends ListView {
    public ListViewCustom ( Context context, AttributeSet attrs ) {
        super ( context, attrs );
    }
}
