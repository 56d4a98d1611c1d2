/*
 * Builds SponsorClubComponentV2 from five collaborators: a service provider, a FeatureHolder, a
 * requests component, a permission service provider and a Marker passed as the error handler.
 * create records the five e_2 sources. get reads each source once, in that order, and passes the
 * values to newInstance, which forwards them to the constructor. Nothing is cached, so each get
 * returns a newly constructed component.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club;

import dagger.internal.e_2;

import featurekit.FeatureHolder;

import app.errors.Marker;

public final class SponsorClubComponentV2_Factory
    implements e_2<SponsorClubComponentV2> {
  private final e_2<SponsorClubServiceProviderInterface> serviceProvider;

  private final e_2<FeatureHolder> featureProvider;

  private final e_2<SponsorClubsRequestComponentInterface> requestComponentProvider;

  private final e_2<SponsorClubPermissionServiceProviderInterface> sponsorClubPermissionServiceProvider;

  /**
   * Supplies the Marker that newInstance passes as errorHandler, the last constructor argument.
   */
  private final e_2<Marker> errorhandlerProvider;

  private SponsorClubComponentV2_Factory(
      e_2<SponsorClubServiceProviderInterface> serviceProvider, e_2<FeatureHolder> featureProvider,
      e_2<SponsorClubsRequestComponentInterface> requestComponentProvider,
      e_2<SponsorClubPermissionServiceProviderInterface> sponsorClubPermissionServiceProvider,
      e_2<Marker> errorhandlerProvider) {
    this.serviceProvider = serviceProvider;
    this.featureProvider = featureProvider;
    this.requestComponentProvider = requestComponentProvider;
    this.sponsorClubPermissionServiceProvider = sponsorClubPermissionServiceProvider;
    this.errorhandlerProvider = errorhandlerProvider;
  }

  @Override
  public SponsorClubComponentV2 get() {
    // All five sources are read on every call. Because Java evaluates arguments left to right, a
    // throw from one source leaves the later sources unread and no component is built.
    return newInstance(serviceProvider.get(), featureProvider.get(), requestComponentProvider.get(), sponsorClubPermissionServiceProvider.get(), errorhandlerProvider.get());
  }

  public static SponsorClubComponentV2_Factory create(
      e_2<SponsorClubServiceProviderInterface> serviceProvider,
      e_2<FeatureHolder> featureProvider,
      e_2<SponsorClubsRequestComponentInterface> requestComponentProvider,
      e_2<SponsorClubPermissionServiceProviderInterface> sponsorClubPermissionServiceProvider,
      e_2<Marker> errorhandlerProvider) {
    return new SponsorClubComponentV2_Factory(serviceProvider, featureProvider, requestComponentProvider, sponsorClubPermissionServiceProvider, errorhandlerProvider);
  }

  /**
   * The parameter order mirrors the constructor's exactly. Each value is forwarded without checks,
   * so nulls pass through to SponsorClubComponentV2.
   */
  public static SponsorClubComponentV2 newInstance(SponsorClubServiceProviderInterface service,
      FeatureHolder featureHolder, SponsorClubsRequestComponentInterface requestComponentInterface,
      SponsorClubPermissionServiceProviderInterface sponsorClubPermissionServiceProviderInterface, Marker errorHandler) {
    return new SponsorClubComponentV2(service, featureHolder, requestComponentInterface, sponsorClubPermissionServiceProviderInterface, errorHandler);
  }
}
