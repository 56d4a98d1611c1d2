package androidx.compose.foundation.text.input.internal.selection;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;

import kotlin.jvm.functions.Function1;

/**
 * Lets three lambda bodies share one Function1 class. b holds the captured receiver, and invoke()
 * casts it according to kind, so a mismatched pair fails with ClassCastException only when
 * invoked.
 */
public final class a_2 implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object b;

    public a_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return TextFieldMagnifierNodeImpl28.b((TextFieldMagnifierNodeImpl28) this.b, (Density) obj);
            case 1:
                return TextFieldMagnifierNodeImpl28.a((TextFieldMagnifierNodeImpl28) this.b, (DpSize) obj);
            // Any kind other than 0 or 1 lands here, so b must then be a TextFieldSelectionState.
            default:
                return TextFieldSelectionState$cursorHandleGestures$2$3.b((TextFieldSelectionState) this.b, (Offset) obj);
        }
    }
}
