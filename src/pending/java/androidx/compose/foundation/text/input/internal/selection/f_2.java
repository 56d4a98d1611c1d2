package androidx.compose.foundation.text.input.internal.selection;

import kotlin.jvm.functions.Function0;

/**
 * Captures nothing, so kind alone chooses among six no-argument calls.
 */
public final class f_2 implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;

    public f_2(int kind) {
        this.a = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return TextFieldSelectionState.TextFieldMouseSelectionObserver.a();
            case 1:
                return TextFieldSelectionState.TextFieldMouseSelectionObserver.b();
            case 2:
                return TextFieldSelectionState.TextFieldMouseSelectionObserver.c();
            case 3:
                return TextFieldSelectionState.TextFieldMouseSelectionObserver.d();
            case 4:
                return TextFieldSelectionState.TextFieldTextDragObserver.b();
            // Every kind outside 0 to 4, negatives included, falls through to
            // TextFieldSelectionState.l().
            default:
                return TextFieldSelectionState.l();
        }
    }
}
