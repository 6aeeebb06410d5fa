/*
 * Sets the activity's retrofitApi field for Dagger. Each injectMembers call takes one instance
 * from the provider and assigns it straight to the public field.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Rate;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_RateSupporter_MembersInjector implements MembersInjector<Act_RateSupporter> {
 private final Provider<RetrofitApiInterface> retrofitApiInterfaceProvider;

 public Act_RateSupporter_MembersInjector(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
    this.retrofitApiInterfaceProvider = retrofitApiInterfaceProvider;
 }

 public static MembersInjector<Act_RateSupporter> create(
     Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
    return new Act_RateSupporter_MembersInjector(retrofitApiInterfaceProvider);
 }

 @Override
 public void injectMembers(Act_RateSupporter instance) {
   injectRetrofitApiInterface(instance, retrofitApiInterfaceProvider.get());
 }

 public static void injectRetrofitApiInterface(Act_RateSupporter instance,
     RetrofitApiInterface retrofitApi) {
   // A plain field write; whatever value is passed in, including null, replaces the current one.
   instance.retrofitApi = retrofitApi;
 }
}
