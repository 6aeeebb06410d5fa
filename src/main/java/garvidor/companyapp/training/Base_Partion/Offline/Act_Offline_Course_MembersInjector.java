package garvidor.companyapp.training.Base_Partion.Offline;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Fills the activity's retrofitApi field with an instance taken from the given Provider. The
 * activity calls the injection from its onCreate before it builds the presenter.
 */
public final class Act_Offline_Course_MembersInjector implements MembersInjector<Act_Offline_Course> {
	private final Provider<RetrofitApiInterface> retrofitApiInterfaceProvider;

	public Act_Offline_Course_MembersInjector(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
		this.retrofitApiInterfaceProvider = retrofitApiInterfaceProvider;
	}

	public static MembersInjector<Act_Offline_Course> create(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
		return new Act_Offline_Course_MembersInjector(retrofitApiInterfaceProvider);
	}

	@Override
	public void injectMembers(Act_Offline_Course instance) {
		// A new get is made on every injection, so whether instances are shared depends on the
		// Provider.
		injectRetrofitApiInterface(instance, retrofitApiInterfaceProvider.get());
	}

	public static void injectRetrofitApiInterface(Act_Offline_Course instance, RetrofitApiInterface retrofitApiInterface) {
		// Assigns the field directly, which needs retrofitApi to stay visible to this package.
		instance.retrofitApi = retrofitApiInterface;
	}
}
