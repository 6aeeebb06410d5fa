package garvidor.companyapp.training.Network;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

// Written by hand in the form Dagger generates (no annotation processing in this build).
public final class AppModule_ProvidesApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public AppModule_ProvidesApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return module.providesApplication();
    }

    public static AppModule_ProvidesApplicationFactory create(AppModule module) {
        return new AppModule_ProvidesApplicationFactory(module);
    }
}
