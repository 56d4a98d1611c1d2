/*
 * Wraps a dialog, a modifier and changed flags into a two-argument callback that Compose can call
 * with a Composer to redraw either the dialog's content or its header.
 */
package app.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes the dialog's content or header composable
public final class ComposeInvoker implements Function2 {
    public final RennoFenOnboardingDialog owner;
    public final Modifier modifier;
    public final int changedFlags;
    public final int kind;

    public ComposeInvoker(RennoFenOnboardingDialog owner, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        switch (kind) {
            case 0:
                {
                    // ORing in 1 sets the lowest bit before updateChangedFlags adjusts the value.
                    // Stored flags 6, for example, become 7.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    owner.ComposeContent(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0, negatives included, redraws the header.
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    owner.ComposeHeader(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
