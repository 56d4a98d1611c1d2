/*
 * A Compose restart callback that re-runs one of two RennoFenScheduleDialog composables with the
 * saved modifier and change flags. classId picks the target: 0 calls ComposeContent, and any other
 * value calls ComposeHeader. The flags argument passed to invoke is unboxed and then discarded.
 */
package app.charging.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentUpdater implements Function2 {
    public final int classId;
    public final int changed;
    public final Modifier modifier;
    public final RennoFenScheduleDialog dialog;

    public ComposeContentUpdater(RennoFenScheduleDialog rennoFenScheduleDialog, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.dialog = rennoFenScheduleDialog;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object flagsObj) {
        int id = this.classId;
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).intValue();
        RennoFenScheduleDialog rennoFenScheduleDialog = this.dialog;
        Modifier modifier = this.modifier;
        int changedFlags = this.changed;
        // Both branches OR 1 into the saved flags before updateChangedFlags. Setting that low bit
        // marks the call as forced, so the restarted composable runs again instead of skipping.
        switch (id) {
            case 0:
                rennoFenScheduleDialog.ComposeContent(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                rennoFenScheduleDialog.ComposeHeader(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
