/*
 * Supplies, on each invoke, a Boolean telling whether a DismissState's current offset is nonzero;
 * kind selects a branch, but each kind runs the same check.
 */
package app.compose5;

import androidx.compose.material.DismissState;

import kotlin.jvm.functions.Function0;

public final class SwipeDismissCheck implements Function0 {

    public final int kind;
    public final DismissState state;

    public SwipeDismissCheck(DismissState model, int kind) {
        this.kind = kind;
        this.state = model;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The offset is read as a Number and compared as a float, so -0.0 counts as zero
                // and gives false, while NaN gives true.
                return Boolean.valueOf(!(((Number) this.state.getOffset().getValue()).floatValue() == 0.0f));
            default:
                return Boolean.valueOf(!(((Number) this.state.getOffset().getValue()).floatValue() == 0.0f));
        }
    }
}
