/*
 * Supplies a SponsorClubsRequestComponentInterface built from a ServiceFactory. The constructor is
 * private, so a factory comes only from create, which stores the e_2 that yields the
 * ServiceFactory. Each get call reads that e_2 again, casts the value and hands it to the static
 * sponsorClubsRequestComponent. That method obtains the component from OKBilistModule.Companion
 * and passes it to vc_2.a before returning it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubsRequestComponentInterface;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_SponsorClubsRequestComponentFactory implements e_2 {
  private final e_2 serviceFactoryProvider;

  private OKBilistModule_Companion_SponsorClubsRequestComponentFactory(
      e_2 serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public SponsorClubsRequestComponentInterface get() {
    // The ServiceFactory is fetched on every call rather than cached here, and the cast throws
    // ClassCastException if the e_2 yields any other type.
    return sponsorClubsRequestComponent((ServiceFactory) serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_SponsorClubsRequestComponentFactory create(
      e_2 serviceFactoryProvider) {
    return new OKBilistModule_Companion_SponsorClubsRequestComponentFactory(serviceFactoryProvider);
  }

  public static SponsorClubsRequestComponentInterface sponsorClubsRequestComponent(
      ServiceFactory serviceFactory) {
    SponsorClubsRequestComponentInterface component =
        OKBilistModule.Companion.sponsorClubsRequestComponent(serviceFactory);
    vc_2.a(component);
    return component;
  }
}
