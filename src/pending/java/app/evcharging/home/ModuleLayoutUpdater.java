/*
 * Calls the multiple-module layout composable again with the arguments captured when it was first
 * composed, the form Compose uses to restart a composable after a recomposition request. Both
 * values of kind lead to the same call, so the captured items, flag, callbacks, modifier and
 * labels alone decide the result.
 */
package app.evcharging.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModuleLayoutUpdater implements Function2{

    /**
     * Both switch branches are identical, so every value of kind behaves the same.
     */
    public final int kind;
    public final List items;
    public final boolean enabled;
    public final Function1 onChange;
    public final Function0 onRefresh;
    public final Function0 onAction;
    public final Modifier modifier;
    public final Map labels;
    public final int flags;

    public ModuleLayoutUpdater(final List items, final boolean enabled, final Function1 onChange, final Function0 onRefresh, final Function0 onAction, final Modifier modifier, final Map labels, final int flags, final int kind) {
        this.kind = kind;
        this.items = items;
        this.enabled = enabled;
        this.onChange = onChange;
        this.onRefresh = onRefresh;
        this.onAction = onAction;
        this.modifier = modifier;
        this.labels = labels;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                // Bit 0 is set on the captured flags before updateChangedFlags converts them; for
                // example, 6 becomes 7, and the result replaces the mask the caller passed in.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                EvLayouts.MultipleModuleLayout(this.items, this.enabled, this.onChange, this.onRefresh, this.onAction, this.modifier, this.labels, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                EvLayouts.MultipleModuleLayout(this.items, this.enabled, this.onChange, this.onRefresh, this.onAction, this.modifier, this.labels, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
