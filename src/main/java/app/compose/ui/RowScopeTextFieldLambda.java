/*
 * Replays one of four row-scoped address fields with captured arguments when Compose asks for it
 * again. The constructor stores the row scope, text, keyboard actions, change callback,
 * single-line flag, focus requester, modifier and changed mask, and kind picks the target: 0
 * SideField, 1 LetterField, 2 FloorField, any other value HouseNumberField. Every branch passes
 * the same stored values in the same order, with the stored mask given bit 0 in place of the one
 * handed to invoke.
 */
package app.compose.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RowScopeTextFieldLambda implements Function2 {
    /**
     * Read only by invoke; values outside 0 to 2, negatives included, all reach HouseNumberField.
     */
    public final int kind;
    public final KeyboardActions keyboardActions;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final FocusRequester focusRequester;
    public final RowScope rowScope;
    public final boolean singleLine;
    public final String text;
    /**
     * Mask from the first composition; it is never reassigned, so each replay starts from the same
     * bits.
     */
    public final int changedFlags;

    public RowScopeTextFieldLambda(RowScope rowScope, String text, KeyboardActions keyboardActions, Function1 onValueChange, boolean singleLine, FocusRequester focusRequester, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.rowScope = rowScope;
        this.text = text;
        this.keyboardActions = keyboardActions;
        this.onValueChange = onValueChange;
        this.singleLine = singleLine;
        this.focusRequester = focusRequester;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The branches differ only in which field function they call, so a new field type needs
        // its own case number and a caller that passes it.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                UserProfileAddressScreenKt.SideField(this.rowScope, this.text, this.keyboardActions, this.onValueChange, this.singleLine, this.focusRequester, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                UserProfileAddressScreenKt.LetterField(this.rowScope, this.text, this.keyboardActions, this.onValueChange, this.singleLine, this.focusRequester, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                UserProfileAddressScreenKt.FloorField(this.rowScope, this.text, this.keyboardActions, this.onValueChange, this.singleLine, this.focusRequester, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Reached for kind 3 and for any value not matched above; kind 7, for example,
                // also draws HouseNumberField.
                UserProfileAddressScreenKt.HouseNumberField(this.rowScope, this.text, this.keyboardActions, this.onValueChange, this.singleLine, this.focusRequester, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            }
        }
    }
}
