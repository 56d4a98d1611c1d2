/*
 * Compose restart lambda for ParkingCardHeader. It captures the header state, the name-and-code
 * view model, the modifier and both flag words from the original call. When the runtime invokes it
 * with a Composer, it calls the composable again with those same captured values. Both selector
 * branches make the same call.
 */
package shape.dk.okbil.pages.find.parking;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.popover.DaldaTraHeaderState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel;

public final class ParkingHeaderAreaContent implements Function2 {
  public final int classId;

  public final DaldaTraHeaderState headerState;

  public final ParkingAreaNameAndCodeViewModel nameAndCodeViewModel;

  public final Modifier modifier;

  /**
   * The change mask from the original call. On restart it is ORed with 1 and normalised by
   * updateChangedFlags before being passed back.
   */
  public final int changed;

  /**
   * Bitmask of parameters that were left at their defaults in the original call, passed back
   * unchanged so those parameters keep their default values on restart.
   */
  public final int defaults;

  public ParkingHeaderAreaContent(DaldaTraHeaderState daldaTraHeaderState,
      ParkingAreaNameAndCodeViewModel parkingAreaNameAndCodeViewModel, Modifier modifier, int changed,
      int defaults, int classId) {
    this.classId = classId;
    this.headerState = daldaTraHeaderState;
    this.nameAndCodeViewModel = parkingAreaNameAndCodeViewModel;
    this.modifier = modifier;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    int classId = this.classId;
    int defaults = this.defaults;
    Modifier modifier = this.modifier;
    ParkingAreaNameAndCodeViewModel parkingAreaNameAndCodeViewModel = this.nameAndCodeViewModel;
    DaldaTraHeaderState daldaTraHeaderState = this.headerState;
    Composer composer = (Composer) composerArg;
    int intValue = ((Integer) flagsArg).intValue();
    switch (classId) {
      case 0:
        // Setting the lowest bit of the change mask asks Compose to re-run the body. The captured
        // arguments are the same objects as before, so without this bit the body could be skipped.
        ParkingHeaderComposeViewKt.ParkingCardHeader(daldaTraHeaderState, parkingAreaNameAndCodeViewModel, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
      default:
        ParkingHeaderComposeViewKt.ParkingCardHeader(daldaTraHeaderState, parkingAreaNameAndCodeViewModel, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
    }
  }
}
