/*
 * Builds a SponsorSupportPopoverPageComponent from six e_2 suppliers: sponsor club, a Marker held
 * as errorHandler, state, user store, universal link handling and sponsor sharing. create stores
 * them in a factory through the private constructor. Each get() resolves all six and hands them to
 * newInstance, which calls the constructor, so each call makes a new popover component. The same
 * six-slot order runs through the constructor, create, get and newInstance, so adding or moving a
 * dependency means editing all four together.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.StateComponentInterface;
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2;
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorSharingComponentProtocol;
import dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentInterface;
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;

import app.errors.Marker;

public final class SponsorSupportPopoverPageComponent_Factory implements e_2<SponsorSupportPopoverPageComponent> {
  private final e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider;

  /**
   * Holds a Marker supplier; the field and newInstance call it an error handler, and get()
   * resolves it second.
   */
  private final e_2<Marker> errorHandlerProvider;

  private final e_2<StateComponentInterface> stateComponentProvider;

  private final e_2<UserStoreComponentInterface> userStoreComponentProvider;

  private final e_2<UniversalLinkHandlingComponentInterface> universalLinkHandlingComponentProvider;

  private final e_2<SponsorSharingComponentProtocol> sponsorSharingComponentProvider;

  /**
   * Stores the suppliers unchecked, so a null one is only found when get() calls it and throws a
   * NullPointerException.
   */
  private SponsorSupportPopoverPageComponent_Factory(
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider,
      e_2<Marker> errorHandlerProvider,
      e_2<StateComponentInterface> stateComponentProvider,
      e_2<UserStoreComponentInterface> userStoreComponentProvider,
      e_2<UniversalLinkHandlingComponentInterface> universalLinkHandlingComponentProvider,
      e_2<SponsorSharingComponentProtocol> sponsorSharingComponentProvider) {
    this.sponsorClubComponentProvider = sponsorClubComponentProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.stateComponentProvider = stateComponentProvider;
    this.userStoreComponentProvider = userStoreComponentProvider;
    this.universalLinkHandlingComponentProvider = universalLinkHandlingComponentProvider;
    this.sponsorSharingComponentProvider = sponsorSharingComponentProvider;
  }

  @Override
  public SponsorSupportPopoverPageComponent get() {
    // Arguments run left to right, so the sponsor club supplier is asked first and the sharing
    // supplier last; if one throws, the later ones are not called.
    return newInstance(
        sponsorClubComponentProvider.get(),
        errorHandlerProvider.get(),
        stateComponentProvider.get(),
        userStoreComponentProvider.get(),
        universalLinkHandlingComponentProvider.get(),
        sponsorSharingComponentProvider.get());
  }

  public static SponsorSupportPopoverPageComponent_Factory create(
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider,
      e_2<Marker> errorHandlerProvider,
      e_2<StateComponentInterface> stateComponentProvider,
      e_2<UserStoreComponentInterface> userStoreComponentProvider,
      e_2<UniversalLinkHandlingComponentInterface> universalLinkHandlingComponentProvider,
      e_2<SponsorSharingComponentProtocol> sponsorSharingComponentProvider) {
    return new SponsorSupportPopoverPageComponent_Factory(
        sponsorClubComponentProvider, 
        errorHandlerProvider, 
        stateComponentProvider, 
        userStoreComponentProvider, 
        universalLinkHandlingComponentProvider, 
        sponsorSharingComponentProvider);
  }

  /**
   * Lets a caller skip the suppliers when all six values are already resolved; each value goes
   * through as given, null included.
   */
  public static SponsorSupportPopoverPageComponent newInstance(
      SponsorClubComponentInterfaceV2 sponsorClubComponent,
      Marker errorHandler,
      StateComponentInterface stateComponent,
      UserStoreComponentInterface userStoreComponent,
      UniversalLinkHandlingComponentInterface universalLinkHandlingComponent,
      SponsorSharingComponentProtocol sponsorSharingComponent) {
    return new SponsorSupportPopoverPageComponent(
        sponsorClubComponent, 
        errorHandler, 
        stateComponent, 
        userStoreComponent, 
        universalLinkHandlingComponent, 
        sponsorSharingComponent);
  }
}
