/*
 * Implements NetComponent by turning the module factories into DoubleCheck providers, so each
 * binding is built lazily on its first get() and then reused for the life of this component
 * instance. The Builder collects AppModule and NetModule, and build() hands both to initialize,
 * which wires providers in dependency order. Calls to glide() and retrofit() pull through that
 * chain. For example, the first retrofit() call builds the Application, Cache, preferences,
 * OkHttpClient and Gson it needs.
 */
package garvidor.companyapp.training.Network;

import android.app.Application;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import garvidor.companyapp.training.Component.ClsSharedPreference;

public final class DaggerNetComponent implements NetComponent {
    private Provider<RequestManager> glideProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<Cache> provideOkHttpCacheProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<Retrofit> provideRetrofitProvider;
    private Provider<Application> providesApplicationProvider;
    private Provider<ClsSharedPreference> providesSharedPreferencesProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already checked both
     * modules.
     */
    private DaggerNetComponent(AppModule appModuleParam, NetModule netModuleParam) {
        initialize(appModuleParam, netModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here, because each factory captures the provider fields passed to it.
     * Assigning a provider after a dependent factory was created would hand that factory a null
     * provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final NetModule netModuleParam) {
        // DoubleCheck.provider wraps a factory so that its first get() creates the value under a
        // lock and later calls return that same object.
        this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(netModuleParam));
        this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(
                appModuleParam));

        // The cache depends on the Application provider assigned just above.
        this.provideOkHttpCacheProvider = DoubleCheck.provider(NetModule_ProvideOkHttpCacheFactory.create(
                netModuleParam,
                providesApplicationProvider));

        // Preferences are built from the Application, and are needed before the OkHttpClient
        // factory, which takes them as an argument.
        providesSharedPreferencesProvider
                = DoubleCheck.provider(AppModule_ProvidesSharedPreferencesFactory
                .create(appModuleParam, providesApplicationProvider));
        // The client needs the Application, Cache and preference providers, so it must come after
        // all three.
        provideOkHttpClientProvider = DoubleCheck
                .provider(NetModule_ProvideOkHttpClientFactory.create(netModuleParam,
                        providesApplicationProvider,
                        provideOkHttpCacheProvider,
                        providesSharedPreferencesProvider));

        // Retrofit comes last among the network bindings, because it needs both Gson and the
        // client.
        this.provideRetrofitProvider = DoubleCheck.provider(NetModule_ProvideRetrofitFactory.create(netModuleParam,
                provideGsonProvider,
                provideOkHttpClientProvider));

        this.glideProvider = DoubleCheck.provider(NetModule_GlideFactory.create(netModuleParam,
                providesApplicationProvider));
    }

    @Override
    public RequestManager glide() {
        // The first call creates the RequestManager through NetModule.glide; every later call
        // returns the same instance.
        return glideProvider.get();
    }

    @Override
    public Retrofit retrofit() {
        // Triggers the whole chain on first use, so disk cache setup and client creation happen on
        // the calling thread.
        return provideRetrofitProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private NetModule netModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // Rejects null immediately with a NullPointerException rather than failing later
            // inside build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public NetComponent build() {
            // Throws IllegalStateException if appModule(...) or netModule(...) was never called.
            // There is no default for either module, since NetModule needs a base URL.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(netModule, NetModule.class);
            return new DaggerNetComponent(appModule, netModule);
        }

        public Builder netModule(NetModule netModule) {
            this.netModule = Preconditions.checkNotNull(netModule);
            return this;
        }
    }
}
