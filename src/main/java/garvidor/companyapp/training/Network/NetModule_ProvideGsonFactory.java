package garvidor.companyapp.training.Network;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

// Written by hand in the form Dagger generates (no annotation processing in this build).
public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
    private final NetModule module;

    public NetModule_ProvideGsonFactory(NetModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return module.provideGson();
    }

    public static NetModule_ProvideGsonFactory create(NetModule module) {
        return new NetModule_ProvideGsonFactory(module);
    }
}
