/*
 * Dagger members injector that sets the activity's retrofitApi field from a provider.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet_Check.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_List_Buy_Packet_Check_MembersInjector implements MembersInjector<Act_List_Buy_Packet_Check> {

    private final Provider<RetrofitApiInterface> retrofitInterfaceProvider;

    /**
     * Keeps the provider and does not call it until injection happens.
     */
    public Act_List_Buy_Packet_Check_MembersInjector(Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
        this.retrofitInterfaceProvider = retrofitInterfaceProvider;
    }

    public static MembersInjector<Act_List_Buy_Packet_Check> create(Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
        return new Act_List_Buy_Packet_Check_MembersInjector(retrofitInterfaceProvider);
    }

    @Override
    public void injectMembers(Act_List_Buy_Packet_Check instance) {
        injectRetrofitInterface(instance, retrofitInterfaceProvider.get());
    }

    /**
     * Writes straight to the public field, which is why retrofitApi cannot be private.
     */
    public static void injectRetrofitInterface(Act_List_Buy_Packet_Check instance, RetrofitApiInterface retrofitInterface) {
        instance.retrofitApi = retrofitInterface;
    }
}
