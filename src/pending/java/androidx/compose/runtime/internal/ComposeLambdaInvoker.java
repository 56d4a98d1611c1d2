/*
 * Holds the captured arguments of a composable call so it can be replayed as a Function2 taking a
 * Composer and an int. The constructor stores fourteen plain values plus a leading object and two
 * change-flag words. invoke passes them all, unchanged and in order, to the body chosen by
 * switchIndex, adding the Composer and the unboxed Integer. Index 0 hands the values to
 * ComposableLambdaImpl.m; any other index casts them to the screen function's parameter types.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionScreenKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionUiState;

// Runs one of several composable lambda bodies with fifteen captured values, chosen by switchIndex.
public final class ComposeLambdaInvoker implements Function2 {
    public final int switchIndex;
    public final int changed;
    public final int changed1;
    public final Object arg1;
    public final Object arg10;
    public final Object arg11;
    public final Object arg12;
    public final Object arg13;
    public final Object arg14;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    public final Object arg8;
    public final Object arg9;
    public final Object lambda;

    /**
     * Parameter order differs from field order: the first object becomes lambda, the next fourteen
     * become arg1 to arg14, then come changed and changed1, and the body index is the last
     * parameter, so inserting an argument shifts every later slot.
     */
    public ComposeLambdaInvoker(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, int i, int i2, int i3) {
        this.switchIndex = i3;
        this.lambda = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.arg4 = obj5;
        this.arg5 = obj6;
        this.arg6 = obj7;
        this.arg7 = obj8;
        this.arg8 = obj9;
        this.arg9 = obj10;
        this.arg10 = obj11;
        this.arg11 = obj12;
        this.arg12 = obj13;
        this.arg13 = obj14;
        this.arg14 = obj15;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchIndex) {
            case 0:
                return ComposableLambdaImpl.m((ComposableLambdaImpl) this.lambda, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9, this.arg10, this.arg11, this.arg12, this.arg13, this.arg14, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Each cast here fails with ClassCastException at invoke time if the stored value
                // does not match, for example a Function1 left in a slot that expects Function0;
                // the two flag words go through as stored.
                return ParkingProductSelectionScreenKt.showProductSelectionScreen((ParkingProductSelectionUiState) this.lambda, (Function0) this.arg1, (Function0) this.arg2, (Function3) this.arg3, (Function1) this.arg4, (Function0) this.arg5, (Function1) this.arg6, (Function0) this.arg7, (Function0) this.arg8, (Function0) this.arg9, (Function0) this.arg10, (Function0) this.arg11, (Function0) this.arg12, (Function0) this.arg13, (Function0) this.arg14, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
