/*
 * Provides the networking singletons. These are a lenient Gson, a 10 MiB disk cache in the app
 * cache directory, an OkHttpClient with three URL-rewriting interceptors and 8-second timeouts, a
 * Retrofit at the base URL passed in, and a Glide manager bound to the Application. The bindings
 * chain together: Retrofit takes Gson and the client, and the client takes the Cache and
 * ClsSharedPreference. Every provider is Singleton-scoped, so the graph holds one of each.
 */
package garvidor.companyapp.training.Network;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;

@Module
public class NetModule {

    @Provides
    @Singleton
    public RequestManager glide(Application application) {
        // Glide.with(application) ties requests to the application lifecycle, so loads are not
        // paused or cleared when an individual screen stops.
        return Glide.with(application);
    }

    public static final int CONNECT_TIMEOUT_IN_MS = 30000;

    public String baseurl;

    /**
     * The argument becomes Retrofit's base URL, so it must be a valid HTTP or HTTPS URL. If it has
     * a path, that path must end with "/", or Retrofit's baseUrl throws IllegalArgumentException.
     */
    public NetModule(String mytoken) {
        this.baseurl = mytoken;
    }

    @Singleton
    @Provides
    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept malformed JSON, such as unquoted names or single-quoted
        // strings, instead of throwing.
        gsonBuilder.setLenient();
        return gsonBuilder.create();
    }

    @Singleton
    @Provides
    OkHttpClient provideOkHttpClient(
            Application application,
            Cache cache,
            ClsSharedPreference clsSharedPreference) {
        // Application interceptors run first, in the order added, so flavor and then is_emulator
        // are appended. The network interceptor runs only on real network calls, not on cache
        // hits, so the cache key is the URL before api_token and uuid are added.
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> addAuthParams(clsSharedPreference, chain))
                .addInterceptor(NetModule::addProductFlavor)
                .addInterceptor(NetModule::addEmulatorFlag)
                .connectTimeout(8 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(8 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(8 * 1000, TimeUnit.MILLISECONDS)
                .cache(cache)
                .build();
    }

    private static Response addProductFlavor(Interceptor.Chain chain) throws IOException {
        return addProductFlavorImpl(chain);
    }

    private static Response addProductFlavorImpl(Interceptor.Chain chain) throws IOException {
        // Appends unconditionally. For example, /items?id=3 becomes /items?id=3&flavor=product,
        // and a URL that already has flavor ends up with two of them.
        HttpUrl url = chain.request().url()
                .newBuilder()
                .addQueryParameter("flavor", "product")
                .build();
        Request request = chain.request().newBuilder().url(url).build();
        return chain.proceed(request);
    }

    private static Response addEmulatorFlag(Interceptor.Chain chain) throws IOException {
        return addEmulatorFlagImpl(chain);
    }

    private static Response addEmulatorFlagImpl(Interceptor.Chain chain) throws IOException {
        HttpUrl url = chain.request().url()
                .newBuilder()
                .addQueryParameter("is_emulator", String.valueOf(Global.IS_EMULATOR))
                .build();
        Request request = chain.request().newBuilder().url(url).build();
        return chain.proceed(request);
    }

    private static Response addAuthParams(ClsSharedPreference clsSharedPreference, Interceptor.Chain chain)
            throws IOException {

        return addAuthParamsImpl(clsSharedPreference, chain);
    }

    // Adds api_token and uuid to first-page requests when the caller did not supply them
    private static Response addAuthParamsImpl(ClsSharedPreference clsSharedPreference, Interceptor.Chain chain)
            throws IOException {

        Request request = chain.request();
        HttpUrl url = request.url();

        // A substring test, so any path containing that segment matches, for example
        // /api/v1/firstpage/home.
        if (url.encodedPath().contains("/v1/firstpage/")) {

            // Checking the names first means values the caller already put in the URL are kept and
            // never duplicated.
            boolean containsApiToken = url.queryParameterNames().contains("api_token");
            boolean containsUuid = url.queryParameterNames().contains("uuid");

            HttpUrl.Builder newUrlBuilder = url.newBuilder();
            if (!containsApiToken) {
                // Token and uuid are read from preferences on every matching request, so a changed
                // login takes effect without rebuilding the client. A null value adds the name
                // with no value.
                newUrlBuilder.addQueryParameter("api_token", clsSharedPreference.get_api_token());
            }

            if (!containsUuid) {
                newUrlBuilder.addQueryParameter("uuid", clsSharedPreference.get_uuid());
            }

            HttpUrl newUrl = newUrlBuilder.build();

            return chain.proceed(request.newBuilder().url(newUrl).build());
        }

        // Requests outside the firstpage path go through unchanged.
        return chain.proceed(request);
    }

    @Singleton
    @Provides
    public Cache provideOkHttpCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, the most OkHttp keeps under getCacheDir() before
        // evicting entries.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(application.getCacheDir(), cacheSize);
        return cache;
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(
            Gson gson,
            OkHttpClient okHttpClient) {
        // Retrofit tries converter factories in the order they were added. Scalars handles String
        // and primitive or boxed bodies, and every other type falls through to Gson. The RxJava2
        // adapter lets service methods return Observable, Single and the other RxJava2 types.
        return new Retrofit.Builder()
                .baseUrl(this.baseurl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

}
