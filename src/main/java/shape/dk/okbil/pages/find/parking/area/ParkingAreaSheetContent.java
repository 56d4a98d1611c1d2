/*
 * Lets the bottom sheet's header or content composable be called as a Kotlin Function2 taking a
 * Composer and an int, the shape Compose uses to rerun a restartable group. Selector 0 calls
 * ComposeHeader and any other value calls ComposeContent; both receive the same captured modifier
 * and flags.
 */
package shape.dk.okbil.pages.find.parking.area;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParkingAreaSheetContent implements Function2 {
    public final Modifier modifier;
    public final ParkingAreaDistanceVerificationScreenBottomSheet sheet;
    public final int flags;
    // Chooses which lambda body invoke() runs.
    public final int selector;

    public ParkingAreaSheetContent(ParkingAreaDistanceVerificationScreenBottomSheet sheet, Modifier modifier, int flags, int selector) {
        this.selector = selector;
        this.sheet = sheet;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int selector = this.selector;
        Composer composer = (Composer) p0;
        int intValue = (Integer) p1;
        switch (selector) {
            case 0:
                // The int argument is not forwarded; instead the stored flags get their lowest bit
                // set and go through updateChangedFlags, so flags 6 is passed on as
                // updateChangedFlags(7).
                sheet.ComposeHeader(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;

            default:
                sheet.ComposeContent(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
