/*
 * Stores the arguments of one EVSearchMapButton call so that the button can be composed again
 * later. invoke takes a Composer as its first argument and ignores the second. It then calls
 * EVSearchMapButton with the stored mode, click handler and modifier. Both classId branches do the
 * same work.
 */
package composables2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dk.brarono.evcharging.search.EVSearchButtonMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EVSearchButtonLambda implements Function2 {
    public final int $$changed;
    public final int classId;
    public final Function0 $onClick;
    public final EVSearchButtonMode $mode;
    public final Modifier $modifier;

    public EVSearchButtonLambda(EVSearchButtonMode mode, Function0 onClick, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.$mode = mode;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // The stored changed flags get their lowest bit set and pass through
                // updateChangedFlags before the call. The trailing 0 is handed to
                // EVSearchMapButton as it stands.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                EVSearchMapButtonKtKt.EVSearchMapButton(this.$mode, this.$onClick, this.$modifier, composer, changedFlags, 0);
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer) obj;
                int defaultChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                EVSearchMapButtonKtKt.EVSearchMapButton(this.$mode, this.$onClick, this.$modifier, defaultComposer, defaultChangedFlags, 0);
                return Unit.INSTANCE;
        }
    }
}
