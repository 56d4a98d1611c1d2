/*
 * Builds a ReceiptNoteComponent from three provider-supplied values: a receipt note request
 * protocol, a Marker used as the error handler, and a device component. create stores the
 * providers, and each get resolves all three and calls the static newInstance, which passes them
 * to the constructor.
 */
package dk.brarono.okbilistkit.components.models.parking;

import dagger.internal.Provider;

import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface;

import app.errors.Marker;

public final class ReceiptNoteComponent_Factory implements Provider {

  private final Provider receiptNoteRequestComponentProtocolProvider;

  /**
   * Yields the Marker that the component receives under the parameter name errorHandler.
   */
  private final Provider errorHandlerProvider;

  private final Provider deviceComponentProvider;

  private ReceiptNoteComponent_Factory(
      Provider receiptNoteRequestComponentProtocolProvider,
      Provider errorHandlerProvider,
      Provider deviceComponentProvider) {
    this.receiptNoteRequestComponentProtocolProvider = receiptNoteRequestComponentProtocolProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.deviceComponentProvider = deviceComponentProvider;
  }

  public static ReceiptNoteComponent_Factory create(
      Provider receiptNoteRequestComponentProtocolProvider,
      Provider errorHandlerProvider,
      Provider deviceComponentProvider) {
    return new ReceiptNoteComponent_Factory(receiptNoteRequestComponentProtocolProvider, errorHandlerProvider, deviceComponentProvider);
  }

  public static ReceiptNoteComponent newInstance(
      ReceiptNoteRequestComponentProtocol receiptNoteRequestComponentProtocol,
      Marker errorHandler, DeviceComponentInterface deviceComponent) {
    return new ReceiptNoteComponent(receiptNoteRequestComponentProtocol, errorHandler, deviceComponent);
  }

  @Override
  public ReceiptNoteComponent get() {
    // The three providers are resolved in constructor order. A ClassCastException from any cast
    // aborts construction before the component exists.
    return newInstance((ReceiptNoteRequestComponentProtocol) receiptNoteRequestComponentProtocolProvider.get(), (Marker) errorHandlerProvider.get(), (DeviceComponentInterface) deviceComponentProvider.get());
  }
}
