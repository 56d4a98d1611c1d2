/*
 * Lets the debug tool fragment's header or body composable be invoked as a Kotlin Function2 of a
 * Composer and an int, the shape Compose uses to rerun a restartable group. Selector 0 calls
 * ComposeHeader and any other value calls ComposeContent; both get the same captured modifier and
 * flags.
 */
package shape.dk.okbil.pages.find.parking.debug_tool;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParkingDebugToolContent implements Function2 {
    public final Modifier modifier;
    public final int flags;
    public final ParkingDebugToolBottomSheetFragment fragment;
    // Chooses which lambda body invoke() runs.
    public final int selector;

    public ParkingDebugToolContent(ParkingDebugToolBottomSheetFragment fragment, Modifier modifier, int flags, int selector) {
        this.selector = selector;
        this.fragment = fragment;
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
                // The int passed in is not forwarded; the stored flags, with their lowest bit set
                // by flags | 1, go through updateChangedFlags, so flags 2 becomes
                // updateChangedFlags(3).
                fragment.ComposeHeader(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;

            default:
                fragment.ComposeContent(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
