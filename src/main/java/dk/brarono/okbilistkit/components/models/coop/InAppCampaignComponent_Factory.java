/*
 * Produces InAppCampaignComponent objects whose only dependency is a
 * CoopCampaignComponentInterface; get resolves that dependency through the stored provider on each
 * call and passes it to newInstance.
 */
package dk.brarono.okbilistkit.components.models.coop;

import dagger.internal.Factory;

public final class InAppCampaignComponent_Factory implements Factory<InAppCampaignComponent> {
  /**
   * Typed against the interface rather than CoopCampaignComponent, so the provider may supply any
   * implementation of it.
   */
  private final Factory<CoopCampaignComponentInterface> coopCampaignComponentProvider;

  private InAppCampaignComponent_Factory(
      Factory<CoopCampaignComponentInterface> coopCampaignComponentProvider) {
    this.coopCampaignComponentProvider = coopCampaignComponentProvider;
  }

  @Override
  public InAppCampaignComponent get() {
    return newInstance(coopCampaignComponentProvider.get());
  }

  public static InAppCampaignComponent_Factory create(
      Factory<CoopCampaignComponentInterface> coopCampaignComponentProvider) {
    return new InAppCampaignComponent_Factory(coopCampaignComponentProvider);
  }

  public static InAppCampaignComponent newInstance(
      CoopCampaignComponentInterface coopCampaignComponentInterface) {
    return new InAppCampaignComponent(coopCampaignComponentInterface);
  }
}
