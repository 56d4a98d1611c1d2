package shape.dk.okbil.pages.find.parking;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * ParkingAreaCodeBadge's restart lambda. The first argument must be a Composer and the second a
 * boxed Integer. classId 0 stands for the badge's early return (an area without a code) and any
 * other value for its end; both re-run the same badge.
 */
public final class ParkingAreaSelectionContent implements Function2 {
  public final int classId;

  public final ParkingAreaProtocol parkingAreaProtocol;

  public final int changed;

  public ParkingAreaSelectionContent(ParkingAreaProtocol parkingAreaProtocol, int changed,
      int classId) {
    this.classId = classId;
    this.parkingAreaProtocol = parkingAreaProtocol;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    int classId = this.classId;
    int changed = this.changed;
    ParkingAreaProtocol parkingAreaProtocol = this.parkingAreaProtocol;
    Composer composer = (Composer) composerArg;
    // changed is fixed at construction; the flag value that comes with each call is not used, as
    // in Compose's own restart lambdas.
    int intValue = ((Integer) flagsArg).intValue();
    switch (classId) {
      case 0:
        ParkingAreaSelectionUIKt.ParkingAreaCodeBadge(parkingAreaProtocol, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      default:
        ParkingAreaSelectionUIKt.ParkingAreaCodeBadge(parkingAreaProtocol, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
  }
}
