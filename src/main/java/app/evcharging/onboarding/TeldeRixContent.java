/*
 * Restart callback for the restricted onboarding sheet. Compose calls it with a Composer and a
 * changed-flags int, which is ignored. It calls ComposeHeader again when switching is 0 and
 * ComposeContent for any other value, passing the stored modifier and flags.
 */
package app.evcharging.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TeldeRixContent implements Function2 {
    public final EVRestrictedOnboardingBottomSheet $state;
    public final Modifier $text;
    public final int $this_run;
    public final int switching;

    public TeldeRixContent(EVRestrictedOnboardingBottomSheet eVRestrictedOnboardingBottomSheet, Modifier modifier, int i, int i2) {
        this.switching = i2;
        this.$state = eVRestrictedOnboardingBottomSheet;
        this.$text = modifier;
        this.$this_run = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.switching) {
            case 0:
                // ORing in 1 sets the lowest bit of the saved changed flags before
                // updateChangedFlags adjusts them for the restarted call.
                this.$state.ComposeHeader(this.$text, composer, RecomposeScopeImplKt.updateChangedFlags(this.$this_run | 1));
                return Unit.INSTANCE;
            default:
                this.$state.ComposeContent(this.$text, composer, RecomposeScopeImplKt.updateChangedFlags(this.$this_run | 1));
                return Unit.INSTANCE;
        }
    }
}
