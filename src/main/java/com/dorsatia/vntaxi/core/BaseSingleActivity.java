/*
 * Base for single-screen activities with an optional toolbar. After the parent's view setup it
 * makes the toolbar the action bar, sets the title from titleToolbar() and enables the Up arrow.
 * Both Up and Back close the activity.
 */
package com.dorsatia.vntaxi.core;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;

public abstract class BaseSingleActivity<T extends BasePresenter>  extends BaseActivity<T> {

    @BindView(R.id.toolbar) @Nullable Toolbar _toolbar;

    @BindView(R.id.toolbar_title) @Nullable TextView _titleToolbar;


    @Override
    protected void onViewCreated () {
        super.onViewCreated ();


        // Both views are optional bindings, so layouts without a toolbar or title view still work;
        // each use is null-checked.
        if (_toolbar != null)
            setSupportActionBar(_toolbar);

        if (_toolbar != null) {
            _toolbar.setTitle ( titleToolbar() );
        }
        if (_titleToolbar != null) _titleToolbar.setText ( titleToolbar () );

        if (getSupportActionBar () != null) {
            getSupportActionBar ().setHomeButtonEnabled ( true );
            getSupportActionBar ().setDisplayHomeAsUpEnabled ( true );
        }
    }

    protected abstract String  titleToolbar();

    public void setTitleToolbar(String title){
        if (_toolbar != null) {
            _toolbar.setTitle ( title );
        }
        if (_titleToolbar != null) _titleToolbar.setText ( title );
    }

    @Override
    public void onBackPressed ( ) {
        finish ();
    }



    @Override
    public boolean onOptionsItemSelected ( MenuItem item ) {
        switch (item.getItemId ()){

            case android.R.id.home:
                finish ();
                break;
        }
        // Returns true for every item, so every menu selection counts as handled, not just Up.
        return true;
    }
}
