/*
 * Re-invokes one of seven composables with the captured selected flag, selection callback and
 * changed mask, choosing the target by id. The Composer argument is cast and forwarded. The second
 * argument is unboxed and then ignored, so the stored changed value always drives the flags. Every
 * branch returns Unit.INSTANCE.
 */
package compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.content.FastChargingSpeedItemKtKt;
import app.compose.content.NormalChargingSpeedItemKtKt;
import app.compose.content.SuperFastChargingSpeedItemKtKt;

// Restart lambda; id selects which composable is invoked again.
public final class ComposeInvokeLambda implements Function2 {
    /**
     * Values 0 to 5 choose a specific composable; any other value, negative or larger, falls to
     * the super fast charging item.
     */
    public final int id;
    public final boolean selected;
    public final Function1 onSelectedChange;
    /**
     * Flag mask captured at construction and reused on every invoke.
     */
    public final int changed;

    public ComposeInvokeLambda(boolean selected, Function1 onSelectedChange, int changed, int id) {
        this.id = id;
        this.selected = selected;
        this.onSelectedChange = onSelectedChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast throws ClassCastException if the caller passes anything but a Composer.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (id) {
            case 0:
                // OR-ing 1 sets the lowest bit before updateChangedFlags processes the mask; for
                // example, a captured 6 becomes 7.
                CcsConnectorTypeKt.CcsConnectorType(selected, onSelectedChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                ChademoConnectorTypeKt.ChademoConnectorType(selected, onSelectedChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 2:
                OtherConnectorTypeKt.OtherConnectorType(selected, onSelectedChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 3:
                Type2ConnectorTypeKt.Type2ConnectorType(selected, onSelectedChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 4:
                FastChargingSpeedItemKtKt.FastChargingSpeedItem(selected, onSelectedChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 5:
                NormalChargingSpeedItemKtKt.NormalChargingSpeedItem(selected, onSelectedChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                // Reached by every id outside 0 to 5.
                SuperFastChargingSpeedItemKtKt.SuperFastChargingSpeedItem(selected, onSelectedChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
