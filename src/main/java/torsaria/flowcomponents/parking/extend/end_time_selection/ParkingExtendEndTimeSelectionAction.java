/*
 * Packs one of two deferred actions into a Function0: starting observation of a
 * ParkingProductExtendEndTimeSelectionComponent with a Promise, or notifying a Promise with an
 * EndTimeUpdate. The constructor used fixes kind and the type held in component1, and invoke()
 * branches on kind.
 */
package torsaria.flowcomponents.parking.extend.end_time_selection;

import dk.brarono.componentkit3.Promise;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import torsaria.flowcomponents.parking.product_selection.EndTimeUpdate;

public final class ParkingExtendEndTimeSelectionAction implements Function0 {

  // Selects which of the two wrapped bodies invoke() runs.
  public final int kind;
  public final Object component1;
  public final Promise component2;

  /**
   * Sets kind 1, so invoke() will notify promise with endTimeUpdate.
   */
  public ParkingExtendEndTimeSelectionAction(Promise promise, EndTimeUpdate endTimeUpdate) {
    this.kind = 1;
    this.component2 = promise;
    this.component1 = endTimeUpdate;
  }

  /**
   * Sets kind 0, so invoke() will start observing with this component and promise.
   */
  public ParkingExtendEndTimeSelectionAction(ParkingProductExtendEndTimeSelectionComponent parkingProductExtendEndTimeSelectionComponent, Promise promise) {
    this.kind = 0;
    this.component1 = parkingProductExtendEndTimeSelectionComponent;
    this.component2 = promise;
  }

  @Override
  public final Object invoke() {
    // The casts rely on each constructor pairing its kind with the matching component1 type; both
    // branches return Unit.INSTANCE.
    switch (this.kind) {
      case 0:
        ParkingProductExtendEndTimeSelectionComponent.Companion.startObserving((ParkingProductExtendEndTimeSelectionComponent) this.component1, this.component2);
        return Unit.INSTANCE;
      default:
        this.component2.notify((EndTimeUpdate) this.component1);
        return Unit.INSTANCE;
    }
  }
}
