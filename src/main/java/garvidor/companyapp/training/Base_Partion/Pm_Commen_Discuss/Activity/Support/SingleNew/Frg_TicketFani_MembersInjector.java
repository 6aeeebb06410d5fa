/*
 * Supplies Frg_TicketFani with its RetrofitApiInterface by writing the fragment's apiInterface
 * field directly. injectMembers asks the provider for a value on each call and passes it to the
 * static injectRetrofitInterface. That method can also be called on its own to set a fragment's
 * field by hand.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Frg_TicketFani_MembersInjector
	implements MembersInjector<Frg_TicketFani>
{
	private final Provider<RetrofitApiInterface> retrofitInterfaceProvider;

	public Frg_TicketFani_MembersInjector(Provider<RetrofitApiInterface> retrofitInterfaceProvider)
	{
		this.retrofitInterfaceProvider = retrofitInterfaceProvider;
	}

	public static MembersInjector<Frg_TicketFani> create(Provider<RetrofitApiInterface> provider)
	{
		return new Frg_TicketFani_MembersInjector(provider);
	}

	public static void injectRetrofitInterface(Frg_TicketFani fragment, RetrofitApiInterface retrofitInterface)
	{
		// Requires apiInterface to be visible within this package.
		fragment.apiInterface = retrofitInterface;
	}

	@Override
	public void injectMembers(Frg_TicketFani fragment)
	{
		injectRetrofitInterface(fragment, this.retrofitInterfaceProvider.get());
	}
}
