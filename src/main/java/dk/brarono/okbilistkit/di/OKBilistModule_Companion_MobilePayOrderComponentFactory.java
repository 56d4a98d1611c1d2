/*
 * Turns a MobilePayOrderComponent.Factory into a MobilePayOrderComponentProtocol through
 * OKBilistModule.Companion.mobilePayOrderComponent. The factory type it consumes matches the type
 * produced by OKBilistModule_Companion_MobilePayOrderComponentFactoryFactory in this package. The
 * single provider is kept from creation and read inside get().
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponent;
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol;

public final class OKBilistModule_Companion_MobilePayOrderComponentFactory implements e_2<MobilePayOrderComponentProtocol> {
  private final e_2<MobilePayOrderComponent.Factory> mobilePayOrderComponentFactoryProvider;

  /**
   * Private; instances come from create().
   */
  private OKBilistModule_Companion_MobilePayOrderComponentFactory(
      e_2<MobilePayOrderComponent.Factory> mobilePayOrderComponentFactoryProvider) {
    this.mobilePayOrderComponentFactoryProvider = mobilePayOrderComponentFactoryProvider;
  }

  @Override
  public MobilePayOrderComponentProtocol get() {
    return mobilePayOrderComponent(mobilePayOrderComponentFactoryProvider.get());
  }

  public static OKBilistModule_Companion_MobilePayOrderComponentFactory create(
      e_2<MobilePayOrderComponent.Factory> mobilePayOrderComponentFactoryProvider) {
    return new OKBilistModule_Companion_MobilePayOrderComponentFactory(mobilePayOrderComponentFactoryProvider);
  }

  public static MobilePayOrderComponentProtocol mobilePayOrderComponent(
      MobilePayOrderComponent.Factory mobilePayOrderComponentFactory) {
    MobilePayOrderComponentProtocol protocol = OKBilistModule.Companion.mobilePayOrderComponent(mobilePayOrderComponentFactory);
    // The protocol is passed through vc_2.a and returned unchanged.
    vc_2.a(protocol);
    return protocol;
  }
}
