/*
 * Supplies a ReceiptShareRequestProtocol from a ServiceFactory. get() fetches the ServiceFactory
 * from the stored provider and delegates to OKBilistModule.Companion.receiptShareRequestComponent.
 * The result is passed to vc_2.a and then returned. The only field is the provider, so this class
 * carries no state between get() calls.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptShareRequestProtocol;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_ReceiptShareRequestComponentFactory implements Factory<ReceiptShareRequestProtocol> {
  /**
   * Not queried at construction; the lookup happens lazily inside get().
   */
  private final Factory<ServiceFactory> serviceFactoryProvider;

  private OKBilistModule_Companion_ReceiptShareRequestComponentFactory(
      Factory<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public ReceiptShareRequestProtocol get() {
    return receiptShareRequestComponent(serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_ReceiptShareRequestComponentFactory create(
      Factory<ServiceFactory> serviceFactoryProvider) {
    return new OKBilistModule_Companion_ReceiptShareRequestComponentFactory(serviceFactoryProvider);
  }

  /**
   * Static entry point taking a ServiceFactory directly; it returns the same reference the
   * companion produced.
   */
  public static ReceiptShareRequestProtocol receiptShareRequestComponent(
      ServiceFactory serviceFactory) {
    ReceiptShareRequestProtocol protocol = OKBilistModule.Companion.receiptShareRequestComponent(serviceFactory);
    vc_2.a(protocol);
    return protocol;
  }
}
