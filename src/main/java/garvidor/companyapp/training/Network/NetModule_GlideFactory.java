/*
 * Supplies Glide's RequestManager to Dagger by passing the Application from applicationProvider
 * into NetModule.glide.
 */
package garvidor.companyapp.training.Network;

import android.app.Application;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

// Written by hand in the form Dagger generates (no annotation processing in this build).
public final class NetModule_GlideFactory implements Factory<RequestManager> {
    private final NetModule module;
    private final Provider<Application> applicationProvider;

    public NetModule_GlideFactory(NetModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public RequestManager get() {
        // Nothing is cached here: each get call fetches the Application again and asks the module
        // anew, so any single shared instance must come from scoping around this factory.
        return module.glide(applicationProvider.get());
    }

    public static NetModule_GlideFactory create(NetModule module, Provider<Application> applicationProvider) {
        return new NetModule_GlideFactory(module, applicationProvider);
    }
}
