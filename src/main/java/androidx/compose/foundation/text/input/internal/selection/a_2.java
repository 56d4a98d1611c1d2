package androidx.compose.foundation.text.input.internal.selection;

import androidx.compose.foundation.MagnifierNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;

import kotlin.Unit;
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
                // The magnifier's source center (the node's animated center), as the node's
                // magnifier computes it.
                return magnifier((TextFieldMagnifierNodeImpl28) this.b).getSourceCenter().invoke((Density) obj);
            case 1:
                // The magnifier's size report: the node keeps the new size in pixels.
                return magnifier((TextFieldMagnifierNodeImpl28) this.b).getOnSizeChanged().invoke((DpSize) obj);
            // Any kind other than 0 or 1 lands here, so b must then be a TextFieldSelectionState.
            default: {
                // A tap on the cursor handle toggles the cursor toolbar: shown it is hidden, else
                // the cursor toolbar shows.
                TextFieldSelectionState state = (TextFieldSelectionState) this.b;
                state.updateTextToolbarState(state.getTextToolbarShown() ? TextToolbarState.None : TextToolbarState.Cursor);
                return Unit.INSTANCE;
            }
        }
    }

    /** The MagnifierNode that the text field's magnifier node delegates to. */
    private static MagnifierNode magnifier(TextFieldMagnifierNodeImpl28 node) {
        return (MagnifierNode) node.getDelegate$ui_release();
    }
}
