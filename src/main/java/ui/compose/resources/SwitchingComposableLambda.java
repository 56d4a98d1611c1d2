/*
 * One Function2 class serving two composables, chosen by kind. Invoking it with a Composer calls
 * gd_2.a when kind is 0 and hd_2.b for any other kind. Both receive the stored flags with the
 * lowest bit set, passed through updateChangedFlags.
 */
package ui.compose.resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.google.android.gms.internal.mlkit_vision_barcode.gd_2;
import com.google.android.gms.internal.mlkit_vision_barcode.hd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchingComposableLambda implements Function2 {
    public final int kind;
    public final int flags;

    /**
     * The arguments are stored crosswise: the first becomes flags and the second kind, so new
     * SwitchingComposableLambda(5, 0) calls gd_2.a with flags 5.
     */
    public SwitchingComposableLambda(int i, int i2) {
        this.kind = i2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                gd_2.a(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                hd_2.b(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
