/*
 * Produces the Retrofit instance by combining a Gson from gsonProvider with an OkHttpClient from
 * okHttpClientProvider in NetModule.provideRetrofit, the last link of the chain that starts with
 * the Application and the HTTP cache.
 */
package garvidor.companyapp.training.Network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

// Written by hand in the form Dagger generates (no annotation processing in this build).
public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final NetModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetModule_ProvideRetrofitFactory(NetModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // Both providers are queried on every get, so without outer scoping each call can build a
        // fresh Retrofit around whatever those providers return.
        return module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get());
    }

    public static NetModule_ProvideRetrofitFactory create(NetModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
    }
}
