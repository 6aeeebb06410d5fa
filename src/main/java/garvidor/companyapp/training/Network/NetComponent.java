/*
 * Exposes the Singleton Retrofit and Glide RequestManager to the components that depend on it.
 */
package garvidor.companyapp.training.Network;

import com.bumptech.glide.RequestManager;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {
    Retrofit retrofit();

    RequestManager glide();
}
