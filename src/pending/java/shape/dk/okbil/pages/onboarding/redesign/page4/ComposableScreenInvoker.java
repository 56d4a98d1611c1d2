package shape.dk.okbil.pages.onboarding.redesign.page4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.popover.DaldaTraHeaderState;

import shape.dk.okbil.pages.onboarding.redesign.page5.OnboardingFinishedScreenKt;
import shape.dk.okbil.pages.onboarding.redesign.page5.OnboardingFinishedVM;

import ui2.ShimmerEffectKt;
import card.popover.header.DaldaTraFrontPageHeader;

/**
 * Recomposition entry point. The Composer and an Integer are passed in, and kind selects which
 * composable is re-run with the captured target and argument.
 */
public final class ComposableScreenInvoker implements Function2 {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int changed;
    public final int defaults;

    /**
     * Argument order is target, argument, changed, defaults, with kind last.
     */
    public ComposableScreenInvoker(Object obj, Object obj2, int i, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.argument = obj2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The Integer is dereferenced first so a null fails at once. Kinds 0 and 1 forward it as
     * given.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                return OnboardingPushPermissionScreenKt.recomposeViewModelScreen((OnboardingPushPermissionVM) this.target, (Modifier) this.argument, this.changed, this.defaults, composer, (Integer) obj2);
            case 1:
                return OnboardingFinishedScreenKt.onboardingFinishedScreenUpdate((OnboardingFinishedVM) this.target, (Modifier) this.argument, this.changed, this.defaults, composer, (Integer) obj2);
            case 2:
                // OR-ing 1 into changed sets the low bit, which Compose uses to force the
                // composable to re-execute when it is restarted.
                ShimmerEffectKt.LoadingShimmerEffect((Color) this.target, (Function3) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Kind 3 and any other value draw the card popover header.
            default:
                DaldaTraFrontPageHeader.PopoverHeader((DaldaTraHeaderState) this.target, (Modifier) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
