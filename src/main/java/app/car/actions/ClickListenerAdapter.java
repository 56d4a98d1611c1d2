/*
 * Wraps a no-argument Kotlin function as a car app OnClickListener, so each click calls it once
 * and drops its result.
 */
package app.car.actions;

import androidx.car.app.model.OnClickListener;

import kotlin.jvm.functions.Function0;

public final class ClickListenerAdapter implements OnClickListener {
    public final int classId;
    public final Function0 function;

    public ClickListenerAdapter(int i, Function0 function) {
        this.classId = i;
        this.function = function;
    }

    @Override // androidx.car.app.model.OnClickListener
    public final void onClick() {
        // Both branches do the same thing, so classId does not change what a click does.
        switch (this.classId) {
            case 0:
                this.function.invoke();
                return;
            default:
                this.function.invoke();
                return;
        }
    }
}
