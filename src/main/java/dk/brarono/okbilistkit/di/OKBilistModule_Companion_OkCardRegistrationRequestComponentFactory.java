/*
 * Supplies the registration request interface nested in OKCardComponentV2, built from a
 * ServiceFactory by OKBilistModule.Companion.okCardRegistrationRequestComponent. The provider is
 * held from creation and read only when get() runs. The static method offers the same build for a
 * ServiceFactory already in hand.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentV2;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_OkCardRegistrationRequestComponentFactory implements e_2<OKCardComponentV2.OKCardRegistrationRequestInterface> {
  private final e_2<ServiceFactory> serviceFactoryProvider;

  private OKBilistModule_Companion_OkCardRegistrationRequestComponentFactory(
      e_2<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public OKCardComponentV2.OKCardRegistrationRequestInterface get() {
    return okCardRegistrationRequestComponent(serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_OkCardRegistrationRequestComponentFactory create(
      e_2<ServiceFactory> serviceFactoryProvider) {
    return new OKBilistModule_Companion_OkCardRegistrationRequestComponentFactory(serviceFactoryProvider);
  }

  public static OKCardComponentV2.OKCardRegistrationRequestInterface okCardRegistrationRequestComponent(
      ServiceFactory serviceFactory) {
    OKCardComponentV2.OKCardRegistrationRequestInterface component = OKBilistModule.Companion.okCardRegistrationRequestComponent(serviceFactory);
    // The component is passed through vc_2.a, then returned unchanged.
    vc_2.a(component);
    return component;
  }
}
