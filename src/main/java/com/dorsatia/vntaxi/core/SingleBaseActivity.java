package com.dorsatia.vntaxi.core;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dorsatia.vntaxi.R;

/**
 * BaseActivity for screens that set up their own toolbar and call setupActionBar() once the view
 * exists. Unlike BaseSingleActivity it binds no views, so subclass bindings need no base binding.
 */
public abstract class SingleBaseActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * Makes the layout's R.id.toolbar the action bar, when present, and shows the up arrow, which
     * closes the screen.
     */
    protected void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
