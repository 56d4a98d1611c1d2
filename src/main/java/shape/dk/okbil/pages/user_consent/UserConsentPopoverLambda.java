/*
 * Adapts two composable methods of UserConsentPopover to a two-argument Kotlin function so Compose
 * can re-invoke them with a Composer: kind 0 calls ComposeHeader and every other kind calls
 * ComposeContent, both with the stored modifier.
 */
package shape.dk.okbil.pages.user_consent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserConsentPopoverLambda implements Function2 {
    public final int kind;
    public final UserConsentPopover popover;
    public final Modifier modifier;
    public final int changedFlags;

    public UserConsentPopoverLambda(UserConsentPopover userConsentPopover, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.popover = userConsentPopover;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).intValue();
                // The second argument is unboxed but unused; the stored changedFlags with bit 0
                // set go through updateChangedFlags instead, so 4 becomes 5 before that call.
                this.popover.ComposeHeader(this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                this.popover.ComposeContent(this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
