/*
 * Captures the arguments of one switch call and replays them with a given Composer. The kind field
 * picks the target: 0 calls SwitchComponentsKt.OKGreenSwitch, and any other value calls
 * IsTakenByOtherProviderSwitch. Both paths pass checked, the callback and the modifier unchanged,
 * set bit 0 of changed before updateChangedFlags, and return Unit.INSTANCE.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.IsTakenByOtherProviderSwitchKt;

/**
 * Kind 0 calls {@link SwitchComponentsKt#OKGreenSwitch} with the captured arguments;
 * any other kind delegates to {@link IsTakenByOtherProviderSwitchKt}.
 */
public final class IsTakenSwitchLambda implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    /**
     * Change mask of the captured call; it is never passed on as is, always with bit 0 set first.
     */
    public final int changed;
    public final int defaultFlags;
    /**
     * Only 0 is tested; 1, -1 or any other value all reach the default branch.
     */
    public final int kind;

    public IsTakenSwitchLambda(boolean checked, Function1 onCheckedChange, Modifier modifier, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // For changed = 4 the mask becomes 5 before conversion; defaultFlags goes on as
                // captured.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SwitchComponentsKt.OKGreenSwitch(this.checked, this.onCheckedChange, this.modifier, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer switchComposer = (Composer) p1;
                ((Number) p2).intValue();
                // The switch restarts as kind 0 does: bit 0 forced on the captured flags, defaultFlags
                // handed on unmodified.
                IsTakenByOtherProviderSwitchKt.IsTakenByOtherProviderSwitch(this.checked, this.onCheckedChange, this.modifier, switchComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
