/*
 * Builds SponsorSharingComponent objects from a V2 sponsor club component, a Marker passed as the
 * error handler and a user store component. create stores the three e_2 sources. Each get call
 * reads them in that order and hands them to newInstance, which calls the constructor, so every
 * call yields a new component.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;

import app.errors.Marker;

public final class SponsorSharingComponent_Factory
    implements e_2<SponsorSharingComponent> {
  private final e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider;

  /**
   * The Marker from this source goes to newInstance as its second argument, errorHandler.
   */
  private final e_2<Marker> errorHandlerProvider;

  private final e_2<UserStoreComponentInterface> userStoreComponentProvider;

  private SponsorSharingComponent_Factory(
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider,
      e_2<Marker> errorHandlerProvider,
      e_2<UserStoreComponentInterface> userStoreComponentProvider) {
    this.sponsorClubComponentProvider = sponsorClubComponentProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.userStoreComponentProvider = userStoreComponentProvider;
  }

  @Override
  public SponsorSharingComponent get() {
    // The sources are read afresh on every call, left to right. A failure in an earlier read stops
    // construction before the later sources are touched.
    return newInstance(sponsorClubComponentProvider.get(), errorHandlerProvider.get(), userStoreComponentProvider.get());
  }

  public static SponsorSharingComponent_Factory create(
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider,
      e_2<Marker> errorHandlerProvider,
      e_2<UserStoreComponentInterface> userStoreComponentProvider) {
    return new SponsorSharingComponent_Factory(sponsorClubComponentProvider, errorHandlerProvider, userStoreComponentProvider);
  }

  public static SponsorSharingComponent newInstance(
      SponsorClubComponentInterfaceV2 sponsorClubComponent, Marker errorHandler,
      UserStoreComponentInterface userStoreComponent) {
    return new SponsorSharingComponent(sponsorClubComponent, errorHandler, userStoreComponent);
  }
}
