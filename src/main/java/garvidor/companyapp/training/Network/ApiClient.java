package garvidor.companyapp.training.Network;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A plain Retrofit (Gson, default Call adapter) for callers outside Dagger, such as the push
 * service. One instance is kept per base URL.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient(String baseUrl) {
        if (baseUrl == null || baseUrl.isEmpty()) {
            // The same default Splash stores when no config answer was ever received.
            baseUrl = System.getProperty("garvidor.api.url", "https://app.customer.example/api/");
        }
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build();
        }
        return retrofit;
    }
}
