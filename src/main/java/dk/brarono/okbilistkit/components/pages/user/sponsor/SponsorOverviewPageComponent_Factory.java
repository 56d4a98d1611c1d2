/*
 * Builds a SponsorOverviewPageComponent from three e_2 suppliers: sponsor club, state and an
 * AppConfigurationModule. create stores them in a factory. Each get() call resolves them in that
 * order, and newInstance passes the three values to the constructor, so every call makes a new
 * page component.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.StateComponentInterface;
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2;

public final class SponsorOverviewPageComponent_Factory implements e_2<SponsorOverviewPageComponent> {
  private final e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider;

  private final e_2<StateComponentInterface> stateComponentProvider;

  /**
   * The name says app settings, but the supplier yields an AppConfigurationModule; newInstance
   * calls the resolved value appSettingsComponent.
   */
  private final e_2<AppConfigurationModule> appSettingsComponentProvider;

  private SponsorOverviewPageComponent_Factory(
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider,
      e_2<StateComponentInterface> stateComponentProvider,
      e_2<AppConfigurationModule> appSettingsComponentProvider) {
    this.sponsorClubComponentProvider = sponsorClubComponentProvider;
    this.stateComponentProvider = stateComponentProvider;
    this.appSettingsComponentProvider = appSettingsComponentProvider;
  }

  @Override
  public SponsorOverviewPageComponent get() {
    // Left-to-right evaluation means the sponsor club supplier runs before the state and
    // configuration suppliers, and a throw from one skips the rest.
    return newInstance(
        sponsorClubComponentProvider.get(),
        stateComponentProvider.get(),
        appSettingsComponentProvider.get());
  }

  public static SponsorOverviewPageComponent_Factory create(
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider,
      e_2<StateComponentInterface> stateComponentProvider,
      e_2<AppConfigurationModule> appSettingsComponentProvider) {
    return new SponsorOverviewPageComponent_Factory(
        sponsorClubComponentProvider, 
        stateComponentProvider, 
        appSettingsComponentProvider);
  }

  /**
   * Its parameter order must track SponsorOverviewPageComponent's constructor, since all three
   * values are passed positionally.
   */
  public static SponsorOverviewPageComponent newInstance(
      SponsorClubComponentInterfaceV2 sponsorClubComponent,
      StateComponentInterface stateComponent,
      AppConfigurationModule appSettingsComponent) {
    return new SponsorOverviewPageComponent(
        sponsorClubComponent, 
        stateComponent, 
        appSettingsComponent);
  }
}
