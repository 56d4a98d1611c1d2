/*
 * Captures every argument of one AddressTextField call so Compose can run that call again: the
 * constructor stores the values, and invoke replays them with the composer it receives and returns
 * Unit. The masks handed on are the stored ones, not the one passed to invoke, so each replay
 * reports the same parameter-state bits as the first composition.
 */
package app.compose.ui;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldLambda implements Function2 {
    public final KeyboardActions keyboardActions;
    public final KeyboardOptions keyboardOptions;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final String placeholder;
    public final String prefix;
    public final boolean readOnly;
    public final String suffix;
    public final String value;
    /**
     * Kept as given; on replay this mask gets bit 0 set before passing through updateChangedFlags,
     * while changedFlags1 passes through updateChangedFlags with nothing added.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int maxLines;
    public final boolean isError;

    public OutlinedTextFieldLambda(Modifier modifier, String value, boolean readOnly, int maxLines, KeyboardActions keyboardActions, KeyboardOptions keyboardOptions, String placeholder, Function1 onValueChange, boolean isError, String prefix, String suffix, int changedFlags, int changedFlags1) {
        this.modifier = modifier;
        this.value = value;
        this.readOnly = readOnly;
        this.maxLines = maxLines;
        this.keyboardActions = keyboardActions;
        this.keyboardOptions = keyboardOptions;
        this.placeholder = placeholder;
        this.onValueChange = onValueChange;
        this.isError = isError;
        this.prefix = prefix;
        this.suffix = suffix;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // A first argument that is not a Composer throws ClassCastException before the field is
        // touched.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Argument order follows AddressTextField's parameter list, so any reordering there must
        // be mirrored here.
        UserProfileAddressScreenKt.AddressTextField(this.modifier, this.value, this.readOnly, this.maxLines, this.keyboardActions, this.keyboardOptions, this.placeholder, this.onValueChange, this.isError, this.prefix, this.suffix, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), 0);
        return Unit.INSTANCE;
    }
}
