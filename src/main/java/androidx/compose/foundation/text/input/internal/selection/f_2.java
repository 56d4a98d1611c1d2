package androidx.compose.foundation.text.input.internal.selection;

import kotlin.jvm.functions.Function0;

/**
 * Captures nothing, so kind alone chooses among six no-argument calls: the debug messages of the
 * text field's mouse selection observer (kinds 0 to 3), its touch drag observer (kind 4) and its
 * tap gesture (any other kind).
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
                return "Mouse.onStart";
            case 1:
                return "Mouse.onDragDone";
            case 2:
                return "Mouse.onExtend";
            case 3:
                return "Mouse.onExtendDrag";
            case 4:
                return "Touch.onDragStop";
            // Every kind outside 0 to 4, negatives included, falls through to the tap message.
            default:
                return "onTapTextField";
        }
    }
}
