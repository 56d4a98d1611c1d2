/*
 * Builds SponsorSharePageComponent objects from three e_2 sources: a V2 sponsor club component, a
 * component that covers registered payment methods and credit agreements, and a
 * SponsorSharingComponentProtocol. create records the sources. get reads them in field order and
 * passes the values to newInstance, which calls the constructor. No instance is retained, so each
 * get produces a separate page component.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface;

public final class SponsorSharePageComponent_Factory
    implements e_2<SponsorSharePageComponent> {
  private final e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider;

  /**
   * This source is typed as the combined payment-method-and-credit-agreement interface, not the
   * plain RegisteredPaymentMethodComponentInterface that other sponsor club factories take.
   */
  private final e_2<RegisteredPaymentMethodsAndCreditAgreementsComponentInterface> creditAgreementComponentProvider;

  private final e_2<SponsorSharingComponentProtocol> sponsorSharingComponentProvider;

  private SponsorSharePageComponent_Factory(
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider,
      e_2<RegisteredPaymentMethodsAndCreditAgreementsComponentInterface> creditAgreementComponentProvider,
      e_2<SponsorSharingComponentProtocol> sponsorSharingComponentProvider) {
    this.sponsorClubComponentProvider = sponsorClubComponentProvider;
    this.creditAgreementComponentProvider = creditAgreementComponentProvider;
    this.sponsorSharingComponentProvider = sponsorSharingComponentProvider;
  }

  @Override
  public SponsorSharePageComponent get() {
    // All three sources are read on each call. A throw from the sponsor club source prevents the
    // credit agreement and sharing sources from being read.
    return newInstance(sponsorClubComponentProvider.get(), creditAgreementComponentProvider.get(), sponsorSharingComponentProvider.get());
  }

  public static SponsorSharePageComponent_Factory create(
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider,
      e_2<RegisteredPaymentMethodsAndCreditAgreementsComponentInterface> creditAgreementComponentProvider,
      e_2<SponsorSharingComponentProtocol> sponsorSharingComponentProvider) {
    return new SponsorSharePageComponent_Factory(sponsorClubComponentProvider, creditAgreementComponentProvider, sponsorSharingComponentProvider);
  }

  /**
   * The three parameters have distinct types, so a mistake in argument order fails to compile.
   * Null arguments are forwarded as they are.
   */
  public static SponsorSharePageComponent newInstance(
      SponsorClubComponentInterfaceV2 sponsorClubComponent,
      RegisteredPaymentMethodsAndCreditAgreementsComponentInterface creditAgreementComponent,
      SponsorSharingComponentProtocol sponsorSharingComponent) {
    return new SponsorSharePageComponent(sponsorClubComponent, creditAgreementComponent, sponsorSharingComponent);
  }
}
