/*
 * Recomposition callback that runs SmallWidgetIcon again with the captured icon, size and colour
 * arguments when Compose invokes it with a Composer. The boxed second argument is read but unused.
 */
package app.widget.small;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SmallWidgetIconRecompose implements Function2 {
    public final int $$changed;
    public final float $iconSize;
    public final int $icon;
    public final int $$changed1;

    public SmallWidgetIconRecompose(float iconSize, int icon, int changed, int changed1) {
        this.$icon = icon;
        this.$iconSize = iconSize;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The caller's change flags come from $$changed1, not $$changed, with bit 0 set to force
        // recomposition.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1);
        // $$changed holds the icon's colour resource, SmallWidgetIcon's third argument.
        SmallWidgetKtKt.SmallWidgetIcon(this.$icon, this.$iconSize, this.$$changed, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
