/*
 * Builds a SponsorClubListPageComponent from one e_2 supplier of SponsorClubComponentInterfaceV2:
 * create stores the supplier, and each get() resolves it and passes the result through newInstance
 * to the constructor.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2;

public final class SponsorClubListPageComponent_Factory implements e_2<SponsorClubListPageComponent> {
  private final e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider;

  private SponsorClubListPageComponent_Factory(
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider) {
    this.sponsorClubComponentProvider = sponsorClubComponentProvider;
  }

  @Override
  public SponsorClubListPageComponent get() {
    // The supplier is asked again on every call, so each new page gets whatever it returns at that
    // moment.
    return newInstance(sponsorClubComponentProvider.get());
  }

  public static SponsorClubListPageComponent_Factory create(
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider) {
    return new SponsorClubListPageComponent_Factory(sponsorClubComponentProvider);
  }

  public static SponsorClubListPageComponent newInstance(
      SponsorClubComponentInterfaceV2 sponsorClubComponent) {
    return new SponsorClubListPageComponent(sponsorClubComponent);
  }
}
