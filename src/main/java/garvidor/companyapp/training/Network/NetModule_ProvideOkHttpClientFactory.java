/*
 * Assembles the OkHttpClient for Dagger from three inputs: the Application, an okhttp3 Cache and
 * the app's ClsSharedPreference. Each get call resolves all three providers and passes them to
 * NetModule.provideOkHttpClient. A Cache factory such as NetModule_ProvideOkHttpCacheFactory can
 * sit upstream, and the client in turn can feed NetModule_ProvideRetrofitFactory.
 */
package garvidor.companyapp.training.Network;

import android.app.Application;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import garvidor.companyapp.training.Component.ClsSharedPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

// Written by hand in the form Dagger generates (no annotation processing in this build).
public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<Cache> cacheProvider;
    private final Provider<ClsSharedPreference> clsSharedPreferenceProvider;

    public NetModule_ProvideOkHttpClientFactory(NetModule module, Provider<Application> applicationProvider, Provider<Cache> cacheProvider, Provider<ClsSharedPreference> clsSharedPreferenceProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.cacheProvider = cacheProvider;
        this.clsSharedPreferenceProvider = clsSharedPreferenceProvider;
    }

    @Override
    public OkHttpClient get() {
        // Arguments are resolved left to right, application then cache then preferences; a
        // provider that throws stops the call before the module method runs.
        return module.provideOkHttpClient(applicationProvider.get(), cacheProvider.get(), clsSharedPreferenceProvider.get());
    }

    public static NetModule_ProvideOkHttpClientFactory create(NetModule module, Provider<Application> applicationProvider, Provider<Cache> cacheProvider, Provider<ClsSharedPreference> clsSharedPreferenceProvider) {
        return new NetModule_ProvideOkHttpClientFactory(module, applicationProvider, cacheProvider, clsSharedPreferenceProvider);
    }
}
