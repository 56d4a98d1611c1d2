/*
 * Wraps the pieces of a DaldaTra screen into one Compose function body: its state, item list,
 * per-item composable, dismiss and select callbacks, and a nested content lambda. Compose calls
 * invoke with a Composer and changed flags. Variant 0 draws the navigation itself and then the
 * captured content. Variant 1 forwards everything to the parking screen renderer.
 */
package app.popover;

import androidx.compose.animation.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import shape.dk.okbil.pages.find.parking.ParkingDaldaTraScreenKt;

/**
 * A two-argument composable body with two behaviours. The constructor used fixes variant: the
 * first constructor gives 0 (navigation drawn inline), the second gives 1 (delegates to
 * renderDaldaTra).
 */
public final class DaldaTraScreenContent implements Function2 {
    public final int variant;
    public final Function2 content;
    public final Function3 itemContent;
    public final List items;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final DaldaTraState state;

    public DaldaTraScreenContent(DaldaTraState daldaTraState, List list, Function3 function3, Function0 function0, Function1 function1, Function2 function2) {
        this.variant = 0;
        this.state = daldaTraState;
        this.items = list;
        this.itemContent = function3;
        this.onDismiss = function0;
        this.onSelect = function1;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // When the low two bits equal 2, nothing changed and Compose may skip. With
                // changed 2, 2 & 3 = 2, so the body may be skipped, while changed 0 or 3 runs it;
                // bit 0 is passed as the force flag.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace markers are paired: this start runs only while tracing, and
                        // the end below is emitted only when that call returns true.
                        ComposerKt.traceEventStart(210122022, changed, -1, "dk.brarono.common.ui.layouts.ui.daldatra.DaldaTraScreen.<anonymous>.<anonymous> (DaldaTraScreen.kt:136)");
                    }
                    // The flags passed here are always 0 rather than the incoming changed value.
                    DaldaTra.DaldaTraNavigation(this.state, this.items, this.itemContent, this.onDismiss, this.onSelect, null, composer, 0);
                    if (c_2.D(composer, 0, this.content)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the output of the previous composition of this group in
                    // place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                // Variant 1 does no skip check here. The raw composer and flags go straight to
                // renderDaldaTra.
                return ParkingDaldaTraScreenKt.renderDaldaTra(this.content, this.state, this.items, this.itemContent, this.onDismiss, this.onSelect, composer2, changed2);
        }
    }

    /**
     * Takes the same fields as the first constructor, but content comes first in the argument
     * list, and that order is what selects variant 1.
     */
    public DaldaTraScreenContent(Function2 function2, DaldaTraState daldaTraState, List list, Function3 function3, Function0 function0, Function1 function1) {
        this.variant = 1;
        this.content = function2;
        this.state = daldaTraState;
        this.items = list;
        this.itemContent = function3;
        this.onDismiss = function0;
        this.onSelect = function1;
    }
}
