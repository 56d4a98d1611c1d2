/*
 * Supplies a ReceiptNoteRequestComponentProtocol from a ServiceFactory. get() resolves the
 * ServiceFactory through the stored provider and hands it to
 * OKBilistModule.Companion.receiptNoteRequestComponent. The component passes through vc_2.a and is
 * returned unchanged. Nothing is memoized, so two get() calls reach the companion twice.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteRequestComponentProtocol;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_ReceiptNoteRequestComponentFactory implements Factory<ReceiptNoteRequestComponentProtocol> {
  private final Factory<ServiceFactory> serviceFactoryProvider;

  /**
   * Private constructor; instances are made only through create.
   */
  private OKBilistModule_Companion_ReceiptNoteRequestComponentFactory(
      Factory<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public ReceiptNoteRequestComponentProtocol get() {
    return receiptNoteRequestComponent(serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_ReceiptNoteRequestComponentFactory create(
      Factory<ServiceFactory> serviceFactoryProvider) {
    return new OKBilistModule_Companion_ReceiptNoteRequestComponentFactory(serviceFactoryProvider);
  }

  /**
   * Can be called without building a factory. Exceptions thrown by the companion or by vc_2.a
   * propagate to the caller.
   */
  public static ReceiptNoteRequestComponentProtocol receiptNoteRequestComponent(
      ServiceFactory serviceFactory) {
    ReceiptNoteRequestComponentProtocol protocol = OKBilistModule.Companion.receiptNoteRequestComponent(serviceFactory);
    vc_2.a(protocol);
    return protocol;
  }
}
