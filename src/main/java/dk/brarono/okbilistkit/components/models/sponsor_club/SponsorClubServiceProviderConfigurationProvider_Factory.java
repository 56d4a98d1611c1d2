/*
 * Builds SponsorClubServiceProviderConfigurationProvider objects from three e_2 sources: a device
 * component, a registered payment method component and an OK card component. create stores the
 * sources without reading them. Each get call reads all three in that order and hands them to
 * newInstance, which calls the constructor. Callers that already hold the three values can use
 * newInstance directly.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface;
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface;

public final class SponsorClubServiceProviderConfigurationProvider_Factory
    implements e_2<SponsorClubServiceProviderConfigurationProvider> {
  private final e_2<DeviceComponentInterface> deviceComponentProvider;

  private final e_2<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider;

  /**
   * This is the third source read by get, and it becomes the constructor's last argument.
   */
  private final e_2<OKCardComponentInterface> okCardComponentProvider;

  /**
   * The constructor is private, so create is the only way to obtain this factory, and it performs
   * no reads.
   */
  private SponsorClubServiceProviderConfigurationProvider_Factory(
      e_2<DeviceComponentInterface> deviceComponentProvider,
      e_2<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider,
      e_2<OKCardComponentInterface> okCardComponentProvider) {
    this.deviceComponentProvider = deviceComponentProvider;
    this.paymentMethodComponentProvider = paymentMethodComponentProvider;
    this.okCardComponentProvider = okCardComponentProvider;
  }

  @Override
  public SponsorClubServiceProviderConfigurationProvider get() {
    // The reads run left to right: device, payment method, then OK card. A throw from an earlier
    // read skips the later reads and the constructor.
    return newInstance(deviceComponentProvider.get(), paymentMethodComponentProvider.get(), okCardComponentProvider.get());
  }

  public static SponsorClubServiceProviderConfigurationProvider_Factory create(
      e_2<DeviceComponentInterface> deviceComponentProvider,
      e_2<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider,
      e_2<OKCardComponentInterface> okCardComponentProvider) {
    return new SponsorClubServiceProviderConfigurationProvider_Factory(deviceComponentProvider, paymentMethodComponentProvider, okCardComponentProvider);
  }

  /**
   * Values are passed through unchanged and unchecked. The result is a fresh instance on every
   * call.
   */
  public static SponsorClubServiceProviderConfigurationProvider newInstance(
      DeviceComponentInterface deviceComponent,
      RegisteredPaymentMethodComponentInterface paymentMethodComponent,
      OKCardComponentInterface okCardComponent) {
    return new SponsorClubServiceProviderConfigurationProvider(deviceComponent, paymentMethodComponent, okCardComponent);
  }
}
