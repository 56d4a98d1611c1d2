/*
 * Supplies a MobilePayTokenRequestComponentInterface built from a ServiceFactory by
 * OKBilistModule.Companion.mobilePayTokenRequestComponent. Like the other ServiceFactory-based
 * factories here, it keeps a single provider from creation and reads it only inside get().
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayTokenRequestComponentInterface;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_MobilePayTokenRequestComponentFactory implements e_2<MobilePayTokenRequestComponentInterface> {
  private final e_2<ServiceFactory> serviceFactoryProvider;

  private OKBilistModule_Companion_MobilePayTokenRequestComponentFactory(
      e_2<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public MobilePayTokenRequestComponentInterface get() {
    return mobilePayTokenRequestComponent(serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_MobilePayTokenRequestComponentFactory create(
      e_2<ServiceFactory> serviceFactoryProvider) {
    return new OKBilistModule_Companion_MobilePayTokenRequestComponentFactory(serviceFactoryProvider);
  }

  public static MobilePayTokenRequestComponentInterface mobilePayTokenRequestComponent(
      ServiceFactory serviceFactory) {
    MobilePayTokenRequestComponentInterface component = OKBilistModule.Companion.mobilePayTokenRequestComponent(serviceFactory);
    // The component passes through vc_2.a before being returned.
    vc_2.a(component);
    return component;
  }
}
