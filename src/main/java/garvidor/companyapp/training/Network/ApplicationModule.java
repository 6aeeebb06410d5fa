/*
 * Makes the RetrofitApiInterface from a Retrofit supplied by the graph, once per RetrofitScope
 * component.
 */
package garvidor.companyapp.training.Network;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ApplicationModule {
    public ApplicationModule() {
    }

    @Provides
    @RetrofitScope
    public RetrofitApiInterface providesRetrofitApiInterface(Retrofit retrofit) {
        return retrofit.create(RetrofitApiInterface.class);
    }
}
