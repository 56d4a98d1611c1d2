/*
 * Records one of three composable calls, CardComponents.wideCard,
 * BottomSheetKtKt.BottomSheetHeader or PaymentAndVehicleSelectorsKt.VehicleSelector, so that
 * Compose can replay it. The constructor chosen by argument types sets kind. invoke switches on
 * kind, casts the untyped content field back, and forwards the stored values with a normalized
 * changed mask. No flags value is stored: wideCard and BottomSheetHeader take none, and
 * VehicleSelector receives a literal 0.
 */
package app.compose.lambdas4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import bottomsheet.BottomSheetKtKt;
import product.confirm.PaymentAndVehicleSelectorsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import products.StateMarker;

public final class ModifiedComposable implements Function2 {
    // Selects which composable invoke() restarts.
    public final int kind;
    public final Function0 onClick;
    public final long colorValue;
    public final Modifier modifier;
    /**
     * Holds a Function3 for kind 0, a Function2 for kind 1 and a StateMarker for kind 2. Each cast
     * in invoke depends on this pairing.
     */
    public final Object content;
    public final int changedFlags;

    /**
     * Kind 0, for wideCard. It is told apart from the kind 1 constructor by parameter order, with
     * Modifier before long, and by taking a Function3 instead of a Function2.
     */
    public ModifiedComposable(Function0 function0, Modifier modifier, long j, Function3 function3, int i) {
        this.kind = 0;
        this.onClick = function0;
        this.modifier = modifier;
        this.colorValue = j;
        this.content = function3;
        this.changedFlags = i;
    }

    /**
     * Kind 2, the only constructor that takes a StateMarker. It is declared before the kind 1
     * constructor, so the kind numbers do not follow declaration order.
     */
    public ModifiedComposable(StateMarker content, Function0 onClick, Modifier modifier, long colorValue, int changedFlags) {
        this.kind = 2;
        this.content = content;
        this.onClick = onClick;
        this.modifier = modifier;
        this.colorValue = colorValue;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1, for BottomSheetHeader, whose own parameter order puts the color before the modifier.
     */
    public ModifiedComposable(Function0 function0, long colorValue, Modifier modifier, Function2 content, int changedFlags) {
        this.kind = 1;
        this.onClick = function0;
        this.colorValue = colorValue;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                Function3 function3 = (Function3) this.content;
                Composer $composer = (Composer) p0;
                ((Number) p1).intValue();
                int $composer2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CardComponents.wideCard(this.onClick, this.modifier, this.colorValue, function3, $composer, $composer2);
                return Unit.INSTANCE;
            case 1:
                Function2 function2 = (Function2) this.content;
                Composer $composer3 = (Composer) p0;
                ((Number) p1).intValue();
                int $composer4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BottomSheetKtKt.BottomSheetHeader(this.onClick, this.colorValue, this.modifier, function2, $composer3, $composer4);
                return Unit.INSTANCE;
            // Reached only for kind 2, since the constructors set no other value.
            default:
                StateMarker stateMarker = (StateMarker) this.content;
                Composer $composer5 = (Composer) p0;
                ((Number) p1).intValue();
                int $composer6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The trailing 0 takes the place of a stored flags value, which this class does
                // not keep.
                PaymentAndVehicleSelectorsKt.VehicleSelector(stateMarker, this.onClick, this.modifier, this.colorValue, $composer5, $composer6, 0);
                return Unit.INSTANCE;
        }
    }
}
