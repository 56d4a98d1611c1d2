/*
 * Compose restart lambda for ParkingHeaderComposeView.Content. It holds the view and its original
 * change mask, and when the runtime supplies a Composer it recomposes that view's content. Every
 * selector value leads to the same call.
 */
package shape.dk.okbil.pages.find.parking;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParkingHeaderContent implements Function2 {
  public final int classId;

  /**
   * The captured view. Recomposition calls Content on this instance, so its current state is what
   * gets rendered.
   */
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
    int intValue = ((Integer) flagsArg).intValue();
    switch (classId) {
      case 0:
      // The change mask is ORed with 1 and passed through updateChangedFlags, the same way as in
      // the sibling header lambdas, so the content is recomposed rather than skipped.
      parkingHeaderComposeView.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      case 1:
      parkingHeaderComposeView.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      default:
        parkingHeaderComposeView.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
  }
}
