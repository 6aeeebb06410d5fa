/*
 * Dagger members injector that puts a RetrofitApiInterface into Act_contact_new. injectMembers
 * takes one instance from the provider on each call and assigns it through the static helper. The
 * helper writes the activity's public retrofitApi field directly.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_contact_new_MembersInjector implements MembersInjector<Act_contact_new> {
    private final Provider<RetrofitApiInterface> retrofitInterfaceProvider;

    public Act_contact_new_MembersInjector(Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
        this.retrofitInterfaceProvider = retrofitInterfaceProvider;
    }

    public static MembersInjector<Act_contact_new> create(
            Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
        return new Act_contact_new_MembersInjector(retrofitInterfaceProvider);
    }

    @Override
    public void injectMembers(Act_contact_new instance) {
        // The provider is queried on every injection, so whether the instance is shared depends on
        // how the provider is scoped.
        injectRetrofitInterface(instance, retrofitInterfaceProvider.get());
    }

    public static void injectRetrofitInterface(
            Act_contact_new instance, RetrofitApiInterface retrofitInterface) {
        instance.retrofitApi = retrofitInterface;
    }
}
