package shape.dk.okbil.pages.find.parking;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Content lambda over one ParkingHeaderComposeView. classId 0 and 1 each have their own recompose
 * method, and any other value uses recomposeContentTwo.
 */
public final class ParkingHeaderContent implements Function2 {
  public final int classId;

  public final ParkingHeaderComposeView parkingHeaderComposeView;

  public final int changed;

  public ParkingHeaderContent(ParkingHeaderComposeView parkingHeaderComposeView,
      int changed, int classId) {
    this.classId = classId;
    this.parkingHeaderComposeView = parkingHeaderComposeView;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    int classId = this.classId;
    int changed = this.changed;
    ParkingHeaderComposeView parkingHeaderComposeView = this.parkingHeaderComposeView;
    Composer composer = (Composer) composerArg;
    // A null or non-Integer second argument throws here, before any branch runs.
    int intValue = ((Integer) flagsArg).intValue();
    switch (classId) {
      case 0:
      return ParkingHeaderComposeView.recomposeContentZero( parkingHeaderComposeView, changed, composer, intValue);
      case 1:
      return ParkingHeaderComposeView.recomposeContentOne( parkingHeaderComposeView, changed, composer, intValue);
      default:
        return ParkingHeaderComposeView.recomposeContentTwo(parkingHeaderComposeView, changed, composer, intValue);
    }
  }
}
