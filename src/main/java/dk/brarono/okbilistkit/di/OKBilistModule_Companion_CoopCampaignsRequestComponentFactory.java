/*
 * Supplies a CoopCampaignsRequestComponentProtocol from a ServiceFactory. get() reads the
 * ServiceFactory from the stored provider and delegates to the static method. That method asks
 * OKBilistModule.Companion for the request component, runs it through vc_2.a and returns it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.coop.network.CoopCampaignsRequestComponentProtocol;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_CoopCampaignsRequestComponentFactory implements e_2 {
  private final e_2 serviceFactoryProvider;

  private OKBilistModule_Companion_CoopCampaignsRequestComponentFactory(
      e_2 serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public CoopCampaignsRequestComponentProtocol get() {
    // A value of another type from the provider throws ClassCastException here.
    return coopCampaignsRequestComponent((ServiceFactory) serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_CoopCampaignsRequestComponentFactory create(
      e_2 serviceFactoryProvider) {
    return new OKBilistModule_Companion_CoopCampaignsRequestComponentFactory(serviceFactoryProvider);
  }

  public static CoopCampaignsRequestComponentProtocol coopCampaignsRequestComponent(
      ServiceFactory serviceFactory) {
    CoopCampaignsRequestComponentProtocol requestComponent = OKBilistModule.Companion.coopCampaignsRequestComponent(serviceFactory);
    // The returned reference is exactly what the module produced.
    vc_2.a(requestComponent);
    return requestComponent;
  }
}
