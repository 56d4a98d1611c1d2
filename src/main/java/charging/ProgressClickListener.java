/*
 * Routes a click by the charging state captured at construction. Unavailable, stopped and
 * completed-with-payment states run the no-argument callback, and every other state calls the
 * one-argument callback with false.
 */
package charging;

import androidx.car.app.model.OnClickListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraState;

public final class ProgressClickListener implements OnClickListener {
    public final Function0 onUnavailable;
    public final Function1 onConfirm;
    public final TeldeTraState state;

    public ProgressClickListener(TeldeTraState state, Function0 onUnavailable, Function1 onConfirm) {
        this.state = state;
        this.onUnavailable = onUnavailable;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick() {
        TeldeTraState obj = this.state;
        boolean z = obj instanceof TeldeTraState.TransactionUnavailable;
        Function0 function0 = this.onUnavailable;
        // The state is fixed when the listener is built, so a newer state needs a new listener. A
        // null state fails every instanceof test and takes the confirm branch.
        if (z || (obj instanceof TeldeTraState.StoppedCharging) || (obj instanceof TeldeTraState.CompletedWithPaymentTransaction)) {
            function0.invoke();
        } else {
            this.onConfirm.invoke(Boolean.FALSE);
        }
    }
}
