/*
 * Captures an amount, an action, a modifier and a changed mask, and when invoked with a composer
 * calls one of two composables that take that amount. The constructor's parameter order fixes
 * kind, which invoke reads to choose the call. Each branch casts the first argument to Composer,
 * sets the low bit of changed before updateChangedFlags and returns Unit.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.lambdas5.VelteTecPromotionCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one of two free wash composables taking an amount, chosen by kind.
 */
public final class AmountContentInvoker implements Function2 {

    public final int kind;

    /**
     * Passed through unchanged as a double to both composables; invoke does no rounding or checks
     * on it.
     */
    public final double amount;
    public final Modifier modifier;
    public final Function0<Unit> action;
    public final int changed;

    public AmountContentInvoker(final double amount,
                                final Function0<Unit> action,
                                final Modifier modifier,
                                final int changed) {
        // Parameter order alone chooses the composable: action before modifier gives kind 0,
        // PromoteVelteTecCard.
        kind = 0;
        this.amount = amount;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    public AmountContentInvoker(final double amount,
                                final Modifier modifier,
                                final Function0<Unit> action,
                                final int changed) {
        // Modifier before action gives kind 1, VelteTecPromotionContent.
        kind = 1;
        this.amount = amount;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int kind1 = kind;
        switch(kind1) {
            case 0:
                // The second argument's value is discarded, but the cast still throws
                // ClassCastException unless it is a Number, and NullPointerException if it is
                // null.
                composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // The lowest bit forces recomposition; flags come only from the captured changed,
                // never from changedArg.
                int flag =  RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PromoteVelteTecCardKt.PromoteVelteTecCard(
                        amount,
                        action,
                        modifier,
                        composer,
                        flag
                );
                return Unit.INSTANCE;
            default:
                composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int flag1 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Unlike kind 0, modifier comes before action here and an extra trailing 0 follows
                // the flags.
                VelteTecPromotionCardKt.OkVelteTecPromotionContent(amount, modifier, action, composer, flag1, 0);
                return Unit.INSTANCE;
        }
    }
}
