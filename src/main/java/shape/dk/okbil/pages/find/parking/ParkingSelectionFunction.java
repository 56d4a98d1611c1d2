/*
 * One Function1 that serves three parking-selection callbacks. The selector decides how the two
 * captured objects and the call argument are cast, and which view-model or UI helper receives
 * them.
 */
package shape.dk.okbil.pages.find.parking;

import kotlin.Unit;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ParkingSelectionFunction implements Function1 {
  public final int classId;

  /**
   * Its type depends on the selector: the view model for 0, a lifecycle observer for 1, and a
   * click lambda for the other values.
   */
  public final Object first;

  /**
   * The originally shown area for 0, the Lifecycle for 1, and a no-argument lambda for the other
   * values.
   */
  public final Object second;

  public ParkingSelectionFunction(int classId, Object first, Object second) {
    this.classId = classId;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object argument) {
    switch (this.classId) {
      case 0:
        MapParkingViewModel.runShowParkingPopoverCallback((MapParkingViewModel) this.first, (ParkingAreaProtocol) this.second, (ParkingAreaProtocol) argument);
        return Unit.INSTANCE;
      case 1:
        // Returns the helper's result instead of Unit, because a DisposableEffect block has to
        // yield the disposal handle that Compose runs when the effect leaves composition.
        return ParkingAreaSelectionUIKt.createMapDisposableEffect((LifecycleEventObserver) this.first, (Lifecycle) this.second, (DisposableEffectScope) argument);
      default:
        ParkingAreaSelectionUIKt.onSelectionItemClicked((Function1) this.first, (Function0) this.second, (ParkingAreaProtocol) argument);
        return Unit.INSTANCE;
    }
  }
}
