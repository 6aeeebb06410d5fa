/*
 * Builds the OkHttp Cache for Dagger by resolving the Application and handing it to
 * NetModule.provideOkHttpCache. The result can feed the Provider<Cache> that
 * NetModule_ProvideOkHttpClientFactory takes.
 */
package garvidor.companyapp.training.Network;

import android.app.Application;

import okhttp3.Cache;

import dagger.internal.Factory;

import javax.inject.Provider;

// Written by hand in the form Dagger generates (no annotation processing in this build).
public final class NetModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
    private final NetModule module;
    private final Provider<Application> applicationProvider;

    public NetModule_ProvideOkHttpCacheFactory(NetModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Cache get() {
        // The factory holds no instance of its own, so whether callers share one Cache depends on
        // the module or on outer scoping.
        return module.provideOkHttpCache(applicationProvider.get());
    }

    public static NetModule_ProvideOkHttpCacheFactory create(NetModule module, Provider<Application> applicationProvider) {
        return new NetModule_ProvideOkHttpCacheFactory(module, applicationProvider);
    }
}
