/*
 * Singleton Dagger component built from AppModule; each inject fills the @Inject members declared
 * on BaseActivity or BaseFragment themselves, not on their subclasses.
 */
package com.renvatec.internal;

import com.renvatec.AppModule;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.ui_fragments.BaseFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface Graph {
    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);
}
