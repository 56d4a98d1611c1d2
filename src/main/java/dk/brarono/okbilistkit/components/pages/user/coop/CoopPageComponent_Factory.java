/*
 * Builds CoopPageComponent objects from a single held CoopMembershipComponentInterface source,
 * reading that source only when get is called and not when the factory is created.
 */
package dk.brarono.okbilistkit.components.pages.user.coop;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface;

public final class CoopPageComponent_Factory implements e_2<CoopPageComponent> {
  private final e_2<CoopMembershipComponentInterface> coopMembershipComponentProvider;

  private CoopPageComponent_Factory(
      e_2<CoopMembershipComponentInterface> coopMembershipComponentProvider) {
    this.coopMembershipComponentProvider = coopMembershipComponentProvider;
  }

  @Override
  public CoopPageComponent get() {
    return newInstance(coopMembershipComponentProvider.get());
  }

  public static CoopPageComponent_Factory create(
      e_2<CoopMembershipComponentInterface> coopMembershipComponentProvider) {
    return new CoopPageComponent_Factory(coopMembershipComponentProvider);
  }

  /**
   * Takes an already resolved component, so callers that have the value can skip the holder
   * entirely.
   */
  public static CoopPageComponent newInstance(CoopMembershipComponentInterface coopMembershipComponent) {
    return new CoopPageComponent(coopMembershipComponent);
  }
}
