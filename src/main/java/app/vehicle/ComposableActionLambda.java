/*
 * Composable content lambda that draws one of three card composables (title, message, confirm
 * label, modifier and two callbacks) when Compose invokes it with a Composer. Each constructor
 * takes the arguments in the order its target card expects and fixes the mode, and invoke then
 * switches on that mode to call the matching card.
 */
package app.vehicle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.screens.VelteTecCardKt;

import app.veltetec.ui.VelteTecCardsKt;

public final class ComposableActionLambda implements Function2 {
    public final String title;

    public final String message;

    public final String confirmLabel;

    public final Modifier modifier;

    public final Function0 onConfirm;

    public final Function0 onCancel;

    /**
     * Changed-flag bits from the calling composition; invoke passes them on to the card.
     */
    public final int changedFlags;

    public final int mode;

    /**
     * Mode 0 places the modifier before both callbacks and draws WashServiceCard.
     */
    public ComposableActionLambda(String title, String message, String confirmLabel, Modifier modifier, Function0 onConfirm, Function0 onCancel, int changedFlags) {
        this.mode = 0;
        this.title = title;
        this.message = message;
        this.confirmLabel = confirmLabel;
        this.modifier = modifier;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    /**
     * Mode 2 places the modifier between onConfirm and onCancel and draws VelteTecCard.
     */
    public ComposableActionLambda(String title, String message, String confirmLabel, Function0 onConfirm, Modifier modifier, Function0 onCancel, int changedFlags) {
        this.mode = 2;
        this.title = title;
        this.message = message;
        this.confirmLabel = confirmLabel;
        this.onConfirm = onConfirm;
        this.modifier = modifier;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    /**
     * Mode 1 places both callbacks before the modifier and draws activeVelteTecCard.
     */
    public ComposableActionLambda(String title, String message, String confirmLabel, Function0 onConfirm, Function0 onCancel, Modifier modifier, int changedFlags) {
        this.mode = 1;
        this.title = title;
        this.message = message;
        this.confirmLabel = confirmLabel;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (this.mode) {
            case 1:
                // ORing in 1 sets bit 0 before updateChangedFlags is applied; with changedFlags 6
                // the value given to updateChangedFlags is 7.
                VelteTecCardsKt.activeVelteTecCard(this.title, this.message, this.confirmLabel, this.onConfirm, this.onCancel, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                // VelteTecCard takes one more trailing int than the other two cards, passed here
                // as 0.
                VelteTecCardKt.VelteTecCard(this.title, this.message, this.confirmLabel, this.onConfirm, this.modifier, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            // The default branch covers mode 0 and also any other value, though the constructors
            // only set 0, 1 or 2.
            default:
                YourServicesSectionKtKt.WashServiceCard(this.title, this.message, this.confirmLabel, this.modifier, this.onConfirm, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
