/*
 * Wraps calls to two composable functions as Function2 callbacks that take a Composer and an
 * Integer. The constructor overload used sets kind. The overload starting with a Function0 sets
 * kind 0 and renders OnboardingCarouselScreen; the one starting with a boolean sets kind 1 and
 * renders OnboardingPermissionButtons. Both overloads store the same three click callbacks, the
 * modifier, the enabled flag, and the changed and defaults ints.
 */
package shape.dk.okbil.pages.onboarding.redesign.page1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingButtonsKt;

public final class CarouselButtonsLambda implements Function2 {
    public final boolean enabled;
    public final int kind;
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final Function0 onFirstClick;
    public final Function0 onSecondClick;
    public final Function0 onThirdClick;

    public CarouselButtonsLambda(Function0 function0, Function0 function02, Function0 function03, Modifier modifier, boolean z, int i, int i2) {
        this.kind = 0;
        this.onFirstClick = function0;
        this.onSecondClick = function02;
        this.onThirdClick = function03;
        this.modifier = modifier;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed and discarded, so a null or non-Integer still
                // throws. changed is ORed with 1 before updateChangedFlags; defaults passes
                // through unchanged.
                OnboardingCarouselScreenKt.OnboardingCarouselScreen(this.onFirstClick, this.onSecondClick, this.onThirdClick, this.modifier, this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Same call shape as kind 0, except that enabled moves to the first argument to
                // match OnboardingPermissionButtons' parameter order.
                OnboardingButtonsKt.OnboardingPermissionButtons(this.enabled, this.onFirstClick, this.onSecondClick, this.onThirdClick, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    public CarouselButtonsLambda(boolean z, Function0 function0, Function0 function02, Function0 function03, Modifier modifier, int i, int i2) {
        this.kind = 1;
        this.enabled = z;
        this.onFirstClick = function0;
        this.onSecondClick = function02;
        this.onThirdClick = function03;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }
}
