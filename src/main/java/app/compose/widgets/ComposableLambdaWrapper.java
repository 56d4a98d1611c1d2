/*
 * Keeps a composable call's arguments so it can be replayed later as a two-argument function
 * taking a Composer and an Integer. The constructor's last argument selects the target: kinds 0
 * and 1 call NavigationStepIndicator with the two ints and a Modifier, and any other kind calls
 * ActionButton with the two ints and an Action. The Object slot is cast to whatever the chosen
 * target expects.
 */
package app.compose.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.glance.action.Action;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import braletor.WidgetButtonsKt;

public final class ComposableLambdaWrapper implements Function2 {
    public final int kind;
    public final int firstInt;
    public final int secondInt;
    public final Object value;
    public final int changedFlags;

    /**
     * Arguments map to fields out of order: i is firstInt, obj is value, i2 is secondInt, i3 is
     * changedFlags and i4 is kind.
     */
    public ComposableLambdaWrapper(int i, Object obj, int i2, int i3, int i4) {
        this.kind = i4;
        this.firstInt = i;
        this.secondInt = i2;
        this.value = obj;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Modifier modifier = (Modifier) this.value;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is ORed into the saved flags, and the result goes through
                // updateChangedFlags before the call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NavigationStepIndicatorKt.NavigationStepIndicator(this.firstInt, modifier, this.secondInt, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = (Modifier) this.value;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NavigationStepIndicatorKt.NavigationStepIndicator(this.firstInt, modifier2, this.secondInt, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Action action = (Action) this.value;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                WidgetButtonsKt.ActionButton(this.firstInt, this.secondInt, action, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
