/*
 * Builds SponsorClubPaymentMethodComponent objects from one stored dependency holder. create keeps
 * the holder, and each get fetches the configuration provider from it, casts it, and passes it to
 * newInstance, which runs the constructor.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubServiceProviderConfigurationProviderInterface;

public final class SponsorClubPaymentMethodComponent_Factory implements e_2 {
  private final e_2 dependenciesProvider;

  private SponsorClubPaymentMethodComponent_Factory(e_2 dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public static SponsorClubPaymentMethodComponent_Factory create(
      e_2 dependenciesProvider) {
    return new SponsorClubPaymentMethodComponent_Factory(dependenciesProvider);
  }

  /**
   * Lets callers build the component from a dependency they already hold, skipping the holder.
   */
  public static SponsorClubPaymentMethodComponent newInstance(
      SponsorClubServiceProviderConfigurationProviderInterface dependencies) {
    return new SponsorClubPaymentMethodComponent(dependencies);
  }

  @Override
  public SponsorClubPaymentMethodComponent get() {
    // Each call makes a new component, and nothing is cached here; if the holder yields some other
    // type, the cast throws ClassCastException.
    return newInstance((SponsorClubServiceProviderConfigurationProviderInterface) dependenciesProvider.get());
  }
}
