/*
 * Adapts a dialog's two composable sections to a two-argument Compose callback. Each instance
 * stores the dialog, a modifier, the incoming flags and a kind, and on invoke re-runs either the
 * header or the content with the given composer.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback for the header (kind 0) or the content of a {@link PriceGraphDetailsDialog}.
 */
public final class HeaderContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final PriceGraphDetailsDialog owner;
    public final int flags;

    public HeaderContentLambda(PriceGraphDetailsDialog owner, Modifier modifier, int flags, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.modifier = modifier;
    this.flags = flags;
}

    @Override 
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        // The stored flags get their lowest bit set before updateChangedFlags, so a flags value of
        // 4 is passed in as 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Kind 0 picks the header, and every other kind, such as 1, falls through to the content.
        switch (i) {
            case 0:
                this.owner.ComposeHeader(this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                this.owner.ComposeContent(this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
