/*
 * Holds every argument of one PasswordTextField call so that the call can be replayed. invoke
 * takes a Composer and an Integer, refreshes the two stored changed masks, and calls
 * PasswordFieldComposables.PasswordTextField with the eleven stored values in their original
 * order. All fields are final, so each replay passes the same references.
 */
package unnamed;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.autofill.ContentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable implements Function2 {

    public final String text;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final KeyboardActions keyboardActions;
    public final Modifier modifier;
    public final String label;
    public final boolean singleLine;
    public final int maxLines;
    public final String placeholder;
    public final String hint;
    public final ContentType contentType;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public TextFieldComposable(String text, boolean enabled, Function1 onValueChange, KeyboardActions keyboardActions, Modifier modifier, String label, boolean singleLine, int maxLines, String placeholder, String hint, ContentType contentType, int changedFlags, int changedFlags1, int defaultFlags) {
        this.text = text;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.keyboardActions = keyboardActions;
        this.modifier = modifier;
        this.label = label;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.placeholder = placeholder;
        this.hint = hint;
        this.contentType = contentType;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object _composer, final Object _flags) {
        final Composer composer = (Composer) _composer;
        // The second argument must be a non-null Integer, or the cast and unboxing throw.
        final int flags = ((Integer) _flags);

        // ORs 1 into the first mask before updateChangedFlags, so a stored mask of 6 is passed on
        // as updateChangedFlags(7); the second mask gets no extra bit.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);

        final String text = this.text;
        final boolean enabled = this.enabled;
        final Function1 onValueChange = this.onValueChange;
        final KeyboardActions keyboardActions = this.keyboardActions;
        final Modifier modifier = this.modifier;
        final String label = this.label;
        final boolean singleLine = this.singleLine;
        final int maxLines = this.maxLines;
        final String placeholder = this.placeholder;
        final String hint = this.hint;
        final ContentType contentType = this.contentType;
        // The default mask is passed through as stored, without updateChangedFlags.
        final int $default = this.defaultFlags;

        // Argument order must match PasswordTextField: the eleven values, then the Composer, the
        // two updated masks and the default mask. Swapping two same-typed strings such as label
        // and hint would compile but mix up the field.
        PasswordFieldComposables.PasswordTextField(text, enabled, onValueChange, keyboardActions, modifier, label, singleLine, maxLines, placeholder, hint, contentType, composer, changedFlags, changedFlags1, $default);
        return Unit.INSTANCE;
    }
}
