/*
 * Wraps eight no-argument calls in one Function0. The constructor stores a kind and one captured
 * object. invoke() casts that object and passes it to the static helper the kind selects,
 * returning the helper's result unchanged.
 */
package androidx.compose.foundation.text.input.internal.selection;

import kotlin.jvm.functions.Function0;

public final class h implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object b;

    public h(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return TextFieldSelectionState$selectionHandleGestures$2$2.b((TextFieldSelectionState) this.b);
            case 1:
                return TextFieldSelectionState.d((TextFieldSelectionState) this.b);
            case 2:
                return TextFieldSelectionState.n((TextFieldSelectionState) this.b);
            case 3:
                return TextFieldSelectionState.c((TextFieldSelectionState) this.b);
            case 4:
                return TextFieldSelectionState_androidKt.d((TextFieldSelectionState) this.b);
            case 5:
                return TextFieldSelectionState_androidKt.a((TextFieldSelectionState) this.b);
            case 6:
                return TextFieldSelectionState_androidKt.g((TextFieldSelectionState) this.b);
            // Every kind outside 0 to 6, negatives included, lands here. So b must then be a
            // TextFieldMagnifierNodeImpl28 rather than a TextFieldSelectionState, or the cast
            // throws ClassCastException.
            default:
                return TextFieldMagnifierNodeImpl28$restartAnimationJob$1.b((TextFieldMagnifierNodeImpl28) this.b);
        }
    }
}
