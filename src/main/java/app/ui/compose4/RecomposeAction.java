/*
 * Re-invokes WashProgramDetailsSheets.WashProgramDetailsLayout with a captured state and changed
 * flags whenever the Compose runtime calls it with a composer.
 */
package app.ui.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A {@code (Composer, Int) -> Unit} callback that recomposes
 * {@link WashProgramDetailsSheets#WashProgramDetailsLayout} with the captured state and flags.
 */
public final class RecomposeAction implements Function2 {

    /**
     * Both invoke branches run identical code, so every kind value gives the same call.
     */
    public final int kind;

    public RecomposeAction(IncludedInSubscriptionProduct state, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    public final IncludedInSubscriptionProduct state;
    public final int changedFlags;

    @Override public final Object invoke(Object composerArg, Object changedArg) {
        if (kind == 0) {
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            // OR-ing in 1 sets bit 0, the force-recompose bit, before updateChangedFlags adjusts
            // the rest; for example, changedFlags 0 goes in as 1.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            WashProgramDetailsSheets.INSTANCE.WashProgramDetailsLayout(state, composer, updateChangedFlags);
        } else {
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            WashProgramDetailsSheets.INSTANCE.WashProgramDetailsLayout(state, composer, updateChangedFlags);
        }
        return Unit.INSTANCE;
    }
}
