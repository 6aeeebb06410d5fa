/*
 * Builds a ClsSharedPreference through the module's providesSharedPreferences, with the
 * Application taken from the provider on each get().
 */
package garvidor.companyapp.training.Network;

import android.app.Application;

import garvidor.companyapp.training.Component.ClsSharedPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

// Written by hand in the form Dagger generates (no annotation processing in this build).
public final class AppModule_ProvidesSharedPreferencesFactory implements Factory<ClsSharedPreference> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public AppModule_ProvidesSharedPreferencesFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ClsSharedPreference get() {
        // This factory keeps no cache: each get() runs the module method again, so a single
        // instance needs a caching wrapper such as DoubleCheck around it.
        return module.providesSharedPreferences(applicationProvider.get());
    }

    public static AppModule_ProvidesSharedPreferencesFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new AppModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
    }
}
