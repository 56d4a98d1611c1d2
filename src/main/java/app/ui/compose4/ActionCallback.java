package app.ui.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.payment2.DaldaTraDialog;
import dialogs.DaldaTraController;

/**
 * A {@code () -> Unit} callback that forwards to a single method of the captured target.
 * {@code kind = 0} calls it unconditionally; any other kind tolerates a null target.
 */
public final class ActionCallback implements Function0 {

    public final int kind;

    public ActionCallback(DaldaTraDialog target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final DaldaTraDialog target;

    @Override
    public final Object invoke() {
        if (kind == 0) {
            // Kind 0 requires a non-null target; invoking it with null throws
            // NullPointerException.
            target.getDaldaTraViewModel().dismiss();
        } else {
            DaldaTraController c = target;
            if (c != null) {
                c.scheduleRefresh();
            }
        }
        // Function0 must return an Object, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
