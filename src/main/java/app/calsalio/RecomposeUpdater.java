/*
 * Function2 that redraws one of two PIN code composables with the arguments it captured. Variant 0
 * calls CarOnboardingPinCodeScreen and any other variant calls PinDigitField. Both get the same
 * value, onValueChange, modifier and enabled flag, and both take a Composer and an Integer, as a
 * recompose callback does.
 */
package app.calsalio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeUpdater implements Function2 {
    public final int variant;
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;

    public RecomposeUpdater(String str, Function1 function1, Modifier modifier, boolean z, int i, int i2) {
        this.variant = i2;
        this.value = str;
        this.onValueChange = function1;
        this.modifier = modifier;
        this.enabled = z;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets the lowest bit of the captured flags, so 4 becomes 5, before
                // updateChangedFlags adjusts them for the call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CarOnboardingPinCodeScreenKtKt.CarOnboardingPinCodeScreen(this.value, this.onValueChange, this.modifier, this.enabled, composer3, updateChangedFlags, 0);
                return Unit.INSTANCE;
            default:
                Composer composer32 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CarOnboardingPinCodeScreenKtKt.PinDigitField(this.value, this.onValueChange, this.modifier, this.enabled, composer32, updateChangedFlags2, 0);
                return Unit.INSTANCE;
        }
    }
}
