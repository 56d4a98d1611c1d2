/*
 * Produces CoopCampaignComponent objects for the dependency graph: create stores a provider of the
 * campaigns request component, and each get asks that provider for one and hands it to
 * newInstance, which calls the constructor directly.
 */
package dk.brarono.okbilistkit.components.models.coop;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.coop.network.CoopCampaignsRequestComponentProtocol;

public final class CoopCampaignComponent_Factory implements Factory<CoopCampaignComponent> {
  private final Factory<CoopCampaignsRequestComponentProtocol> requestComponentProvider;

  private CoopCampaignComponent_Factory(
      Factory<CoopCampaignsRequestComponentProtocol> requestComponentProvider) {
    this.requestComponentProvider = requestComponentProvider;
  }

  @Override
  public CoopCampaignComponent get() {
    // A fresh component is built on every call, and any sharing of the request component is
    // decided by the provider, not here.
    return newInstance(requestComponentProvider.get());
  }

  public static CoopCampaignComponent_Factory create(
      Factory<CoopCampaignsRequestComponentProtocol> requestComponentProvider) {
    return new CoopCampaignComponent_Factory(requestComponentProvider);
  }

  public static CoopCampaignComponent newInstance(
      CoopCampaignsRequestComponentProtocol requestComponent) {
    return new CoopCampaignComponent(requestComponent);
  }
}
