/*
 * Supplies the update request interface nested in OKCardComponentV2 by handing a ServiceFactory to
 * OKBilistModule.Companion.okCardUpdateRequestComponent. It mirrors the registration factory
 * beside it and differs only in the module method and in the nested interface it returns.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentV2;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_OkCardUpdateRequestComponentFactory implements e_2<OKCardComponentV2.OKCardUpdateRequestInterface> {
  private final e_2<ServiceFactory> serviceFactoryProvider;

  /**
   * Private; instances come only from create().
   */
  private OKBilistModule_Companion_OkCardUpdateRequestComponentFactory(
      e_2<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public OKCardComponentV2.OKCardUpdateRequestInterface get() {
    return okCardUpdateRequestComponent(serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_OkCardUpdateRequestComponentFactory create(
      e_2<ServiceFactory> serviceFactoryProvider) {
    return new OKBilistModule_Companion_OkCardUpdateRequestComponentFactory(serviceFactoryProvider);
  }

  public static OKCardComponentV2.OKCardUpdateRequestInterface okCardUpdateRequestComponent(
      ServiceFactory serviceFactory) {
    OKCardComponentV2.OKCardUpdateRequestInterface component = OKBilistModule.Companion.okCardUpdateRequestComponent(serviceFactory);
    // The component goes through vc_2.a before being returned.
    vc_2.a(component);
    return component;
  }
}
