package shape.dk.okbil.pages.find.parking;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content lambda for Compose. The first argument must be a Composer and the second a boxed
 * Integer. classId 0 draws badge B, and any other value draws badge A.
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
    // changed is fixed at construction, while this flag value comes with each call. Both are
    // passed through separately.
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
