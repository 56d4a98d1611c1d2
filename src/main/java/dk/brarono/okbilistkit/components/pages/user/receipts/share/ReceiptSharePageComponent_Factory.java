/*
 * Builds a ReceiptSharePageComponent from four e_2 suppliers: a share request, a device-id
 * provider, a Marker and an email validation component. create wraps the suppliers in a factory.
 * Each get() call resolves all four and passes them, in that order, to newInstance, which calls
 * the constructor, so every call yields a new page component.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts.share;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptShareRequestProtocol;
import dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationInterface;
import dk.brarono.okdevicekit.model.receipts.ReceiptNotePageComponentDeviceIdProviderProtocol;

import app.errors.Marker;

public final class ReceiptSharePageComponent_Factory implements e_2<ReceiptSharePageComponent> {
  /**
   * Holds the request supplier; newInstance names the resolved value request, without the
   * Component suffix.
   */
  private final e_2<ReceiptShareRequestProtocol> requestComponentProvider;

  private final e_2<ReceiptNotePageComponentDeviceIdProviderProtocol> deviceIdProviderComponentProvider;

  private final e_2<Marker> errorHandlerProvider;

  private final e_2<EmailValidationInterface> emailValidationComponentProvider;

  private ReceiptSharePageComponent_Factory(
      e_2<ReceiptShareRequestProtocol> requestComponentProvider,
      e_2<ReceiptNotePageComponentDeviceIdProviderProtocol> deviceIdProviderComponentProvider,
      e_2<Marker> errorHandlerProvider,
      e_2<EmailValidationInterface> emailValidationComponentProvider) {
    this.requestComponentProvider = requestComponentProvider;
    this.deviceIdProviderComponentProvider = deviceIdProviderComponentProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.emailValidationComponentProvider = emailValidationComponentProvider;
  }

  @Override
  public ReceiptSharePageComponent get() {
    // Arguments are evaluated left to right, so the request supplier runs first and the email
    // validation supplier last; an exception from any of them stops the build.
    return newInstance(
        requestComponentProvider.get(),
        deviceIdProviderComponentProvider.get(),
        errorHandlerProvider.get(),
        emailValidationComponentProvider.get());
  }

  public static ReceiptSharePageComponent_Factory create(
      e_2<ReceiptShareRequestProtocol> requestComponentProvider,
      e_2<ReceiptNotePageComponentDeviceIdProviderProtocol> deviceIdProviderComponentProvider,
      e_2<Marker> errorHandlerProvider,
      e_2<EmailValidationInterface> emailValidationComponentProvider) {
    return new ReceiptSharePageComponent_Factory(
        requestComponentProvider, 
        deviceIdProviderComponentProvider, 
        errorHandlerProvider, 
        emailValidationComponentProvider);
  }

  /**
   * Can be used without suppliers when all four values are already at hand; the parameter order
   * must stay the same as ReceiptSharePageComponent's constructor.
   */
  public static ReceiptSharePageComponent newInstance(
      ReceiptShareRequestProtocol request,
      ReceiptNotePageComponentDeviceIdProviderProtocol deviceIdProviderComponent,
      Marker errorHandler,
      EmailValidationInterface emailValidationComponent) {
    return new ReceiptSharePageComponent(
        request, 
        deviceIdProviderComponent, 
        errorHandler, 
        emailValidationComponent);
  }
}
