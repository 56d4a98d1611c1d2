/*
 * Produces CreditAgreementPullContextHandler objects, each given a
 * SharedVehicleListComponent.Factory taken from the stored provider. The handler receives the
 * creator type rather than one finished vehicle list component, so it holds the means to create
 * such components itself.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent;

public final class CreditAgreementPullContextHandler_Factory implements Factory<CreditAgreementPullContextHandler> {
  private final Factory<SharedVehicleListComponent.Factory> sharedVehicleListComponentCreatorProvider;

  private CreditAgreementPullContextHandler_Factory(
      Factory<SharedVehicleListComponent.Factory> sharedVehicleListComponentCreatorProvider) {
    this.sharedVehicleListComponentCreatorProvider = sharedVehicleListComponentCreatorProvider;
  }

  @Override
  public CreditAgreementPullContextHandler get() {
    // The provider is resolved on every call, so whether handlers share one creator instance
    // depends only on how that provider is set up.
    return newInstance(sharedVehicleListComponentCreatorProvider.get());
  }

  public static CreditAgreementPullContextHandler_Factory create(
      Factory<SharedVehicleListComponent.Factory> sharedVehicleListComponentCreatorProvider) {
    return new CreditAgreementPullContextHandler_Factory(sharedVehicleListComponentCreatorProvider);
  }

  public static CreditAgreementPullContextHandler newInstance(
      SharedVehicleListComponent.Factory sharedVehicleListComponentCreator) {
    return new CreditAgreementPullContextHandler(sharedVehicleListComponentCreator);
  }
}
