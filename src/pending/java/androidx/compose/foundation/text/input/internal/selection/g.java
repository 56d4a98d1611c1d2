package androidx.compose.foundation.text.input.internal.selection;

import kotlin.jvm.functions.Function0;

/**
 * The captured long is passed unchanged to whichever call kind selects.
 */
public final class g implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final long b;

    public g(long position, int kind) {
        this.a = kind;
        this.b = position;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return TextFieldSelectionState.TextFieldMouseSelectionObserver.e(this.b);
            case 1:
                return TextFieldSelectionState.TextFieldTextDragObserver.c(this.b);
            // All kinds other than 0 and 1 reach this branch.
            default:
                return TextFieldSelectionState.TextFieldTextDragObserver.a(this.b);
        }
    }
}
