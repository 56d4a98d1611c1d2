/*
 * Produces CoopCampaignsRequestComponent objects from a provider of
 * CoopCampaignComponent.GetCoopCampaignList, the nested type the request component receives as its
 * service interface. create wraps the provider, and each get resolves it and builds a new request
 * component through newInstance.
 */
package dk.brarono.okbilistkit.components.models.coop.network;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.coop.CoopCampaignComponent;

public final class CoopCampaignsRequestComponent_Factory implements Factory<CoopCampaignsRequestComponent> {
  private final Factory<CoopCampaignComponent.GetCoopCampaignList> serviceInterfaceProvider;

  private CoopCampaignsRequestComponent_Factory(
      Factory<CoopCampaignComponent.GetCoopCampaignList> serviceInterfaceProvider) {
    this.serviceInterfaceProvider = serviceInterfaceProvider;
  }

  @Override
  public CoopCampaignsRequestComponent get() {
    // A null provider passed to create only surfaces here, as a NullPointerException on the first
    // get call.
    return newInstance(serviceInterfaceProvider.get());
  }

  public static CoopCampaignsRequestComponent_Factory create(
      Factory<CoopCampaignComponent.GetCoopCampaignList> serviceInterfaceProvider) {
    return new CoopCampaignsRequestComponent_Factory(serviceInterfaceProvider);
  }

  public static CoopCampaignsRequestComponent newInstance(
      CoopCampaignComponent.GetCoopCampaignList serviceInterface) {
    return new CoopCampaignsRequestComponent(serviceInterface);
  }
}
