/*
 * Captures a button's label, modifier, enabled state, click callback and two int values, so
 * Compose can re-run either onboardingButton or OKGrayButton with a new Composer. The constructor
 * chosen fixes kind, and kind picks the target. The boxed Integer argument is only null-checked.
 */
package app.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.components.OKGrayButtonKt;

// Restart lambda for the onboarding button and the gray button composables
public final class ComposeRowLambda implements Function2 {

    public final String label;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    public final int kind;
    public final int index;

    /**
     * Sets kind 0 for the onboarding button. Its parameter order differs from the other
     * constructor, so callers must match the positions.
     */
    public ComposeRowLambda(int index, boolean enabled, String label, Modifier modifier, Function0 onClick, int changedFlags) {
        this.kind = 0;
        this.index = index;
        this.enabled = enabled;
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets kind 1 for the gray button.
     */
    public ComposeRowLambda(String label, Modifier modifier, boolean enabled, Function0 onClick, int index, int changedFlags) {
        this.kind = 1;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OnboardingLayoutKt.onboardingButton(index, updateChangedFlags, composer, this.modifier, label, onClick, enabled);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // The roles here differ from kind 0. index is ORed with 1 and passed through
                // updateChangedFlags, and changedFlags is passed unchanged as the second int. With
                // index 4, for example, updateChangedFlags receives 5.
                OKGrayButtonKt.OKGrayButton(RecomposeScopeImplKt.updateChangedFlags(this.index | 1), this.changedFlags, composer, this.modifier, label, onClick, enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
