/*
 * Toggles the lock setting through the lock settings view model, with the context and click
 * callback captured at creation.
 */
package evcharging.lock;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogActionInvoker implements Function0 {
    public final Context context;
    public final int kind;
    public final LockSettingsViewModel owner;
    public final Function0 onClick;

    public DialogActionInvoker(LockSettingsViewModel viewModel, Context context, Function0 onClick, int kind) {
        this.kind = kind;
        this.owner = viewModel;
        this.context = context;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes false and any other kind passes true as the second argument, so kind 1
        // calls onLockToggle(context, true, onClick).
        switch (this.kind) {
            case 0:
                this.owner.onLockToggle(this.context, false, this.onClick);
                return Unit.INSTANCE;
            default:
                this.owner.onLockToggle(this.context, true, this.onClick);
                return Unit.INSTANCE;
        }
    }
}
