/*
 * Supplies an OKStationsRequestProtocol built from a ServiceFactory by
 * OKBilistModule.Companion.okStationsRequestComponent. The single provider is stored by create()
 * and read only when get() runs.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.network.ServiceFactory;
import dk.brarono.okstationskit.models.api.OKStationsRequestProtocol;

public final class OKBilistModule_Companion_OkStationsRequestComponentFactory implements e_2<OKStationsRequestProtocol> {
  private final e_2<ServiceFactory> serviceFactoryProvider;

  private OKBilistModule_Companion_OkStationsRequestComponentFactory(
      e_2<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public OKStationsRequestProtocol get() {
    return okStationsRequestComponent(serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_OkStationsRequestComponentFactory create(
      e_2<ServiceFactory> serviceFactoryProvider) {
    return new OKBilistModule_Companion_OkStationsRequestComponentFactory(serviceFactoryProvider);
  }

  public static OKStationsRequestProtocol okStationsRequestComponent(
      ServiceFactory serviceFactory) {
    OKStationsRequestProtocol protocol = OKBilistModule.Companion.okStationsRequestComponent(serviceFactory);
    // The protocol is passed through vc_2.a and returned as the same reference.
    vc_2.a(protocol);
    return protocol;
  }
}
