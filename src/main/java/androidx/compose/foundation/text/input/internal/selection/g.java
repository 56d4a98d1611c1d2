package androidx.compose.foundation.text.input.internal.selection;

import kotlin.jvm.functions.Function0;

/**
 * The captured long is the packed pointer position that the message kind selects shows.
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
        // The debug log messages of TextFieldSelectionState's mouse and touch drag observers, each
        // with the pointer position.
        switch (this.a) {
            case 0:
                return "Mouse.onDrag " + OffsetText.of(this.b);
            case 1:
                return "Touch.onDragStart after longPress at " + OffsetText.of(this.b);
            // All kinds other than 0 and 1 reach this branch.
            default:
                return "Touch.onDrag at " + OffsetText.of(this.b);
        }
    }
}
