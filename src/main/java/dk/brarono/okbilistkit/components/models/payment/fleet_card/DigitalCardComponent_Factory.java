/*
 * Builds DigitalCardComponent from an OK card component and a SharedVehicleListComponent.Factory.
 * create stores both holders, and every get fetches and casts them and then calls newInstance.
 */
package dk.brarono.okbilistkit.components.models.payment.fleet_card;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface;
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent;

public final class DigitalCardComponent_Factory implements e_2 {
  private final e_2 okCardComponentProvider;

  /**
   * This holder yields a factory for shared vehicle list components, not a list component itself,
   * so the digital card component can make list components when it needs them.
   */
  private final e_2 sharedVehicleListComponentCreatorProvider;

  private DigitalCardComponent_Factory(e_2 okCardComponentProvider,
      e_2 sharedVehicleListComponentCreatorProvider) {
    this.okCardComponentProvider = okCardComponentProvider;
    this.sharedVehicleListComponentCreatorProvider = sharedVehicleListComponentCreatorProvider;
  }

  public static DigitalCardComponent_Factory create(e_2 okCardComponentProvider,
      e_2 sharedVehicleListComponentCreatorProvider) {
    return new DigitalCardComponent_Factory(okCardComponentProvider, sharedVehicleListComponentCreatorProvider);
  }

  public static DigitalCardComponent newInstance(OKCardComponentInterface okCardComponent,
      SharedVehicleListComponent.Factory sharedVehicleListComponentCreator) {
    return new DigitalCardComponent(okCardComponent, sharedVehicleListComponentCreator);
  }

  @Override
  public DigitalCardComponent get() {
    // The nested Factory type is cast explicitly. The OK card dependency comes first, matching the
    // DigitalCardComponent constructor, the same way GiftCardComponent_Factory supplies its only
    // dependency.
    return newInstance((OKCardComponentInterface) okCardComponentProvider.get(), (SharedVehicleListComponent.Factory) sharedVehicleListComponentCreatorProvider.get());
  }
}
