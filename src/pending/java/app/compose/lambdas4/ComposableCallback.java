/*
 * Stores an action, a modifier and two content slots, and replays either
 * BottomSheetWithHandle.BottomSheetWithHandleContent or BottomSheetKt.BottomSheet when Compose
 * invokes it as a restart callback. Both targets take the same argument list, so one constructor
 * serves both, and its last parameter picks the target. invoke forwards the same stored values
 * either way, with a normalized changed mask and flags unchanged.
 */
package app.compose.lambdas4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import bottomsheet.BottomSheetKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposableCallback implements Function2 {
    // Selects which composable invoke() restarts.
    public final int kind;
    public final Function0 action;
    public final Modifier modifier;
    public final Function2 content;
    public final Function4 slotContent;
    public final int changedFlags;
    public final int flags;

    /**
     * The parameter order is changedFlags, then flags, then kind, and swapping these ints replays
     * the wrong composable or passes the wrong masks. For example, i3 = 0 selects the handle
     * variant, while 1 or any other value selects BottomSheet.
     */
    public ComposableCallback(Function0 function0, Modifier modifier, Function2 function2, Function4 function4, int i, int i2, int i3) {
        this.kind = i3;
        this.action = function0;
        this.modifier = modifier;
        this.content = function2;
        this.slotContent = function4;
        this.changedFlags = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        ComposableCallback composableCallback = this;
        switch (kind) {
            case 0:
                Composer $composer = (Composer) p0;
                ((Number) p1).intValue();
                int $composer2 = RecomposeScopeImplKt.updateChangedFlags(composableCallback.changedFlags | 1);
                BottomSheetWithHandle.BottomSheetWithHandleContent(composableCallback.action, composableCallback.modifier, composableCallback.content, composableCallback.slotContent, $composer, $composer2, composableCallback.flags);
                return Unit.INSTANCE;
            // Every non-zero kind lands here, so BottomSheet is the fallback for any value other
            // than 0.
            default:
                Composer $composer3 = (Composer) p0;
                ((Number) p1).intValue();
                int $composer4 = RecomposeScopeImplKt.updateChangedFlags(composableCallback.changedFlags | 1);
                BottomSheetKt.BottomSheet(composableCallback.action, composableCallback.modifier, composableCallback.content, composableCallback.slotContent, $composer3, $composer4, composableCallback.flags);
                return Unit.INSTANCE;
        }
    }
}
