/*
 * Dagger module that hands out the Application it was built with and one ClsSharedPreference made
 * from it, each kept once per component by @Singleton.
 */
package garvidor.companyapp.training.Network;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import garvidor.companyapp.training.Component.ClsSharedPreference;

@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return application;
    }

    @Provides
    @Singleton
    ClsSharedPreference providesSharedPreferences(Application application) {
        return new ClsSharedPreference(application);
    }
}
