/*
 * Replays an outlinedTextField call from captured arguments: the text value, its change callback,
 * modifier, enabled and read-only switches, a placeholder string, selection and field colours,
 * keyboard options and actions, visual transformation, leading and trailing icon slots and text
 * style. The constructor stores them with two changed masks and a flags value, and invoke hands
 * them back in the same order with the Composer it receives.
 */
package app.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final int changed;
    public final int changed1;
    public final boolean enabled;
    public final int flags;
    public final KeyboardActions keyboardActions;
    public final KeyboardOptions keyboardOptions;
    public final Modifier modifier;
    /**
     * Receives the new text; this wrapper itself never calls it.
     */
    public final Function1 onValueChange;
    public final boolean readOnly;
    public final TextFieldColors colors;
    public final Function2 leadingIcon;
    public final TextStyle textStyle;
    public final String placeholder;
    public final TextSelectionColors selectionColors;
    public final Function2 trailingIcon;
    public final String value;
    public final VisualTransformation visualTransformation;

    /**
     * The two booleans fill enabled then readOnly; the two Function2 values fill leadingIcon then
     * trailingIcon; the last three ints fill changed, changed1 and flags.
     */
    public TextFieldLambda(String str, Function1 function1, Modifier modifier, boolean z, boolean z2, String str2, TextSelectionColors textSelectionColors, TextFieldColors textFieldColors, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, VisualTransformation visualTransformation, Function2 function2, Function2 function22, TextStyle textStyle, int i, int i2, int i3) {
        this.value = str;
        this.onValueChange = function1;
        this.modifier = modifier;
        this.enabled = z;
        this.readOnly = z2;
        this.placeholder = str2;
        this.selectionColors = textSelectionColors;
        this.colors = textFieldColors;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.visualTransformation = visualTransformation;
        this.leadingIcon = function2;
        this.trailingIcon = function22;
        this.textStyle = textStyle;
        this.changed = i;
        this.changed1 = i2;
        this.flags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced only in the first mask, so 6 becomes 7; changed1 goes through
        // updateChangedFlags as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        String str = this.value;
        Function1 function1 = this.onValueChange;
        Modifier modifier = this.modifier;
        // flags is passed last and unchanged; the second invoke argument, which must be a non-null
        // Integer, is not used.
        OutlinedTextFieldKtKt.outlinedTextField(str, function1, modifier, this.enabled, this.readOnly, this.placeholder, this.selectionColors, this.colors, this.keyboardOptions, this.keyboardActions, this.visualTransformation, this.leadingIcon, this.trailingIcon, this.textStyle, composer, updateChangedFlags, updateChangedFlags2, this.flags);
        return Unit.INSTANCE;
    }
}
