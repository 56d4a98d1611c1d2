/*
 * Builds a SponsorPageComponent from one e_2 supplier of SponsorClubComponentInterfaceV2,
 * resolving it on each get() and passing the value through newInstance to the constructor.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2;

public final class SponsorPageComponent_Factory implements e_2<SponsorPageComponent> {
  private final e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider;

  private SponsorPageComponent_Factory(
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider) {
    // Stored without a null check; a null supplier only fails, with a NullPointerException, when
    // get() is called.
    this.sponsorClubComponentProvider = sponsorClubComponentProvider;
  }

  @Override
  public SponsorPageComponent get() {
    return newInstance(sponsorClubComponentProvider.get());
  }

  public static SponsorPageComponent_Factory create(
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider) {
    return new SponsorPageComponent_Factory(sponsorClubComponentProvider);
  }

  public static SponsorPageComponent newInstance(SponsorClubComponentInterfaceV2 sponsorClubComponent) {
    return new SponsorPageComponent(sponsorClubComponent);
  }
}
