package app.consumption;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.google.android.gms.internal.mlkit_vision_barcode.ge_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that replays the captured item, callback and flags into one of two composables.
 */
public final class RecomposeAdapter implements Function2 {
    public final int variant;
    public final int changedFlags;
    public final TitledData item;
    public final Function1 onSelect;

    public RecomposeAdapter(TitledData titledData, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.item = titledData;
        this.onSelect = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Variant 0 calls the first composable, and any other value calls SelectablePeriod.
        switch (this.variant) {
            case 0:
                // OR-ing in 1 sets the force bit, so the restarted call recomposes instead of
                // skipping.
                ge_2.a(this.item, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                SelectablePeriodKt.SelectablePeriod(this.item, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
