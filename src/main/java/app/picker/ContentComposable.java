/*
 * Kotlin Function2 that calls back into a held ScheduleTimePickerDialog with a stored Modifier and
 * flags. caseIndex 0 runs ComposeContent and every other value runs ComposeHeader. Both receive
 * flags with the lowest bit set, passed through updateChangedFlags, and invoke returns
 * Unit.INSTANCE.
 */
package app.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {

    public final int caseIndex;
    public final ScheduleTimePickerDialog composable;
    public final Modifier modifier;
    public final int flags;

    public ContentComposable(ScheduleTimePickerDialog composable, Modifier modifier, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.composable = composable;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object i1) {
        Composer composer1 = (Composer) composer;
        ((Integer) i1).intValue();
        // The second argument is unboxed only as a type check; its value plays no part in choosing
        // the branch.
        switch(caseIndex) {
            case 0:
                composable.ComposeContent(modifier, composer1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;

            default:
                composable.ComposeHeader(modifier, composer1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
