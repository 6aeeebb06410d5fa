/*
 * Dagger members injector for Act_Supporter. On each injectMembers it takes one API interface from
 * the provider and assigns it straight to the activity's retrofitApi field, which is why that
 * field cannot be private.
 */
package garvidor.companyapp.training.Base_Partion.Supporter;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_Supporter_MembersInjector implements MembersInjector<Act_Supporter> {
  private final Provider<RetrofitApiInterface> retrofitInterfaceProvider;

  public Act_Supporter_MembersInjector(
      Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    this.retrofitInterfaceProvider = retrofitInterfaceProvider;
  }

  public static MembersInjector<Act_Supporter> create(
      Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    return new Act_Supporter_MembersInjector(retrofitInterfaceProvider);
  }

  @Override
  public void injectMembers(Act_Supporter instance) {
    // get() runs on every injection, so whether screens share one instance depends on how the
    // provider is scoped.
    injectRetrofitInterface(instance, retrofitInterfaceProvider.get());
  }

  public static void injectRetrofitInterface(Act_Supporter instance,
      RetrofitApiInterface retrofitInterface) {
    instance.retrofitApi = retrofitInterface;
  }
}
