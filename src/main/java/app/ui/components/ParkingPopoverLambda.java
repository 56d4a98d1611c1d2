/*
 * Captures the arguments of one of three composable calls and replays them with a given Composer.
 * Each constructor takes the same values in a different parameter order and fixes variant:
 * Modifier first gives 0, Modifier before the Function0 gives 1, and Function0 before the Modifier
 * gives 2. invoke switches on variant to call MarketingCard, SelectDateAndTimeTitleBar or
 * ScannerButton. Each call sets bit 0 of changed before updateChangedFlags and passes defaultFlags
 * unchanged.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingDayAndTimeUIKt;
import shape.dk.okbil.pages.multiplestations.evcharging.MultipleChargingStationSelectionScreenKt;

public final class ParkingPopoverLambda implements Function2 {
    public final int changed;
    /**
     * index and count go into the same two leading slots of every target; their meaning depends on
     * which variant runs.
     */
    public final int count;
    public final int defaultFlags;
    public final Function0 function0;
    public final int index;
    public final Modifier modifier;
    // Selects which composable is invoked; set by the constructor used.
    public final int variant;

    /**
     * Gives variant 0, which calls MarketingCard with index, count, modifier and function0 in that
     * order.
     */
    public ParkingPopoverLambda(Modifier modifier, int index, int count, Function0 function0, int changed, int defaultFlags) {
        variant = 0;
        this.modifier = modifier;
        this.index = index;
        this.count = count;
        this.function0 = function0;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Gives variant 2, which takes the default branch to ScannerButton.
     */
    public ParkingPopoverLambda(int index, int count, Function0 function0, Modifier modifier, int changed, int defaultFlags) {
        // A call passing null literals for both the Modifier and the Function0 matches this
        // constructor and the variant 1 one equally, so it does not compile without a cast.
        variant = 2;
        this.index = index;
        this.count = count;
        this.function0 = function0;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Gives variant 1, which calls SelectDateAndTimeTitleBar.
     */
    public ParkingPopoverLambda(int index, int count, Modifier modifier, Function0 function0, int changed, int defaultFlags) {
        variant = 1;
        this.index = index;
        this.count = count;
        this.modifier = modifier;
        this.function0 = function0;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only 0 and 1 have cases; variant 2, set by its constructor, is served by default.
        switch (variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MarketingCardKt.MarketingCard(this.index, this.count, this.modifier, this.function0, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Re-runs the date and time title bar (index hours, count minutes) as variant 0 does.
                ParkingDayAndTimeUIKt.SelectDateAndTimeTitleBar(this.index, this.count, this.modifier, this.function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Re-runs the scanner button (index icon, count label).
                MultipleChargingStationSelectionScreenKt.ScannerButton(this.index, this.count, this.function0, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
