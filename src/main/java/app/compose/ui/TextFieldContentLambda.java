/*
 * Replays one of two address text fields with its captured arguments when Compose recomposes it:
 * kind 0 calls AddressField, and any other value calls PostCodeField. Both branches pass the
 * stored text, keyboard actions, change callback, single-line flag, focus requester and modifier,
 * plus the stored changed mask with bit 0 set in place of the mask handed to invoke.
 */
package app.compose.ui;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {
    /**
     * Fixed in the constructor and read only in invoke; kind 1 and kind -1 both lead to
     * PostCodeField.
     */
    public final int kind;
    public final KeyboardActions keyboardActions;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final FocusRequester focusRequester;
    public final boolean singleLine;
    public final String text;
    public final int changedFlags;

    public TextFieldContentLambda(String text, KeyboardActions keyboardActions, Function1 onValueChange, boolean singleLine, FocusRequester focusRequester, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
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
        // The cast in each branch means invoke must receive a Composer first, or it throws
        // ClassCastException before any field is drawn.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                UserProfileAddressScreenKt.AddressField(this.text, this.keyboardActions, this.onValueChange, this.singleLine, this.focusRequester, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                UserProfileAddressScreenKt.PostCodeField(this.text, this.keyboardActions, this.onValueChange, this.singleLine, this.focusRequester, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            }
        }
    }
}
