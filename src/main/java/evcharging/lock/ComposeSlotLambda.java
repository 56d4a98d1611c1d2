/*
 * Re-invokes one of the lock settings dialog's composables with the modifier and flags captured at
 * creation. Kind 0 draws the header and any other kind draws the content; only the composer comes
 * from the call itself.
 */
package evcharging.lock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotLambda implements Function2 {
    public final int kind;
    public final LockSettingsDialog owner;
    public final Modifier modifier;
    public final int flags;

    public ComposeSlotLambda(LockSettingsDialog dialog, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.owner = dialog;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int i = this.kind;
        // The second argument must be an Integer; it is unboxed and then ignored in favour of the
        // stored flags.
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        switch (i) {
            case 0:
                // The stored flags get their lowest bit set before updateChangedFlags processes
                // them.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.owner.ComposeHeader(this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.owner.ComposeContent(this.modifier, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
