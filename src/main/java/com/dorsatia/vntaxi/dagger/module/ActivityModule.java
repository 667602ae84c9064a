/*
 * Dagger module that supplies the activity given to its constructor wherever a Context is injected
 * by a component that installs it.
 */
package com.dorsatia.vntaxi.dagger.module;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final AppCompatActivity mActivity;
    public ActivityModule(AppCompatActivity activity){
        mActivity=activity;
    }
    @Provides
    public Context provideContext(){
        return mActivity;
    }
}
