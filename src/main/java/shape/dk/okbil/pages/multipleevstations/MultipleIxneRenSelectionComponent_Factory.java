package shape.dk.okbil.pages.multipleevstations;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;

import app.location.LocationNavigator;

/**
 * Builds a MultipleIxneRenSelectionComponent from two providers. Every get() calls both
 * providers again and constructs a new component.
 */
public final class MultipleIxneRenSelectionComponent_Factory implements e_2<MultipleIxneRenSelectionComponent> {
  private final e_2<EVChargingComponentProtocol> evChargingComponentProvider;

  private final e_2<LocationNavigator> evChargingFlowCreatorComponentProvider;

  private MultipleIxneRenSelectionComponent_Factory(
      e_2<EVChargingComponentProtocol> evChargingComponentProvider,
      e_2<LocationNavigator> evChargingFlowCreatorComponentProvider) {
    this.evChargingComponentProvider = evChargingComponentProvider;
    // The provider named for the flow creator supplies the LocationNavigator, which becomes the
    // constructor's second argument.
    this.evChargingFlowCreatorComponentProvider = evChargingFlowCreatorComponentProvider;
  }

  @Override
  public MultipleIxneRenSelectionComponent get() {
    return newInstance(evChargingComponentProvider.get(), evChargingFlowCreatorComponentProvider.get());
  }

  public static MultipleIxneRenSelectionComponent_Factory create(
      e_2<EVChargingComponentProtocol> evChargingComponentProvider,
      e_2<LocationNavigator> evChargingFlowCreatorComponentProvider) {
    return new MultipleIxneRenSelectionComponent_Factory(evChargingComponentProvider, evChargingFlowCreatorComponentProvider);
  }

  /**
   * Argument order must match the component constructor: the charging protocol first, then the
   * navigator.
   */
  public static MultipleIxneRenSelectionComponent newInstance(
      EVChargingComponentProtocol evChargingComponent, LocationNavigator evChargingFlowCreatorComponent) {
    return new MultipleIxneRenSelectionComponent(evChargingComponent, (evcharging.flow.EVChargingDialogComponent) evChargingFlowCreatorComponent);
  }
}
