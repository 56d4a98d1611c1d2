/*
 * Replays one composable call from stored arguments when invoked with a Composer and an Integer.
 * Mode 0 calls DranoVanFrontPage and every other mode calls DranoVan. Each call gets the same
 * flag, the three callbacks and a changed mask built from the stored one.
 */
package app.filter.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for DranoVanSheet. Mode 0 targets the front-page sheet and any other mode
 * targets the picker's sheet.
 */
public final class ComposeDialogLambda implements Function2 {
    public final int mode;
    public final boolean flag;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final int changed;

    public ComposeDialogLambda(boolean flag, Function0 onFirst, Function0 onSecond, Function0 onThird, int changed, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                // The Integer argument is unboxed on the next line only for its check; its value
                // is unused, and a null throws NullPointerException.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets bit 1 on the stored mask and passes it through updateChangedFlags, so
                // repeated invocations send the same value.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DranoVanFrontPageKt.DranoVanFrontPage(this.flag, this.onFirst, this.onSecond, this.onThird, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Same casts and mask as mode 0; only the called function differs.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DranoVanKt.DranoVan(this.flag, this.onFirst, this.onSecond, this.onThird, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
