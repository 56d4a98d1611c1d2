/*
 * Creates SponsorClubSelectedComponent objects that combine a registered payment method component
 * with a SponsorClubComponentInterfaceV2. create keeps the two e_2 sources. get reads both,
 * payment method first and sponsor club second, and passes them through newInstance to the
 * constructor.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;

public final class SponsorClubSelectedComponent_Factory
    implements e_2<SponsorClubSelectedComponent> {
  private final e_2<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider;

  /**
   * This field uses the V2 sponsor club interface, the same type that
   * SponsorSharePageComponent_Factory and SponsorSharingComponent_Factory request.
   */
  private final e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider;

  private SponsorClubSelectedComponent_Factory(
      e_2<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider,
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider) {
    this.paymentMethodComponentProvider = paymentMethodComponentProvider;
    this.sponsorClubComponentProvider = sponsorClubComponentProvider;
  }

  @Override
  public SponsorClubSelectedComponent get() {
    // newInstance always invokes the constructor, so each call results in a new component, and
    // both sources are read again every time.
    return newInstance(paymentMethodComponentProvider.get(), sponsorClubComponentProvider.get());
  }

  public static SponsorClubSelectedComponent_Factory create(
      e_2<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider,
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider) {
    return new SponsorClubSelectedComponent_Factory(paymentMethodComponentProvider, sponsorClubComponentProvider);
  }

  public static SponsorClubSelectedComponent newInstance(
      RegisteredPaymentMethodComponentInterface paymentMethodComponent,
      SponsorClubComponentInterfaceV2 sponsorClubComponent) {
    return new SponsorClubSelectedComponent(paymentMethodComponent, sponsorClubComponent);
  }
}
