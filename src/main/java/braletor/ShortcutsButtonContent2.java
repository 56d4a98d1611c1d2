/*
 * Lets a two-argument composable lambda call WidgetButtonsKt.ShortcutsButton again, using the
 * index, grid sizes, container action and change flags captured at construction. Only the Composer
 * argument is used.
 */
package braletor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.action.Action;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShortcutsButtonContent2 implements Function2 {
    public final int $changed;
    public final Action $containerAction;
    public final int $index;
    public final int $innerColumns;
    public final int $innerRows;
    public final int $outerColumns;

    public ShortcutsButtonContent2(int i, int i2, int i3, int i4, Action action, int i5) {
        this.$index = i;
        this.$innerColumns = i2;
        this.$innerRows = i3;
        this.$outerColumns = i4;
        this.$containerAction = action;
        this.$changed = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of the captured flags is set before updateChangedFlags normalizes them
        // for the repeated call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        WidgetButtonsKt.ShortcutsButton(this.$index, this.$innerColumns, this.$innerRows, this.$outerColumns, this.$containerAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
