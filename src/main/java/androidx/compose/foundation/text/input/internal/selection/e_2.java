package androidx.compose.foundation.text.input.internal.selection;

import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.functions.Function1;

/**
 * Captures nothing. invoke() casts its argument to Rect, so any other type throws
 * ClassCastException; it answers whether the rect is missing.
 */
public final class e_2 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // observeTextToolbarVisibility's check: no visible content rect (null) means the toolbar
        // is to be hidden.
        return ((Rect) obj) == null;
    }
}
