package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import product.confirm.PaymentAndVehicleSelectorsKt;

import components.header.FlowConfirmationHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import products.ViewState;

/**
 * A single Function2 that runs one of three composable calls with its captured arguments. The
 * constructor used to build the instance fixes kind, and kind picks the call.
 */
public final class ComposeLambda implements Function2 {

    public final int kind;
    public final Modifier modifier;
    public final boolean flag;
    public final long packedValue;
    public final Object first;
    public final Object second;
    public final int changed;
    public final int defaultFlags;
    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is always the Composer and p2 a boxed Integer. The casts of first and second hold
        // only for the kind their constructor set.
        switch (this.kind) {
            case 0: {
                float[] values = (float[]) this.first;
                Function1 block = (Function1) this.second;
                Composer composer = (Composer) p1;
                // The raw changed value and p2 go to the helper unaltered, and its result is
                // returned as is.
                return AndroidExternalSurface_androidKt.recomposeExternalSurface(this.modifier, this.flag, this.packedValue, values,
                        block, this.changed, this.defaultFlags, composer, ((Integer) p2).intValue());
            }
            case 1: {
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Bit 0 of the captured mask is set before updateChangedFlags, so 4 becomes 5 and
                // 5 stays 5. defaultFlags passes through as captured.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FlowConfirmationHeader.showHeader(firstText, secondText, this.packedValue, this.modifier, this.flag, composer, updatedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            // This branch is reached for kind 2 and also for any other kind value.
            default: {
                ViewState viewState = (ViewState) this.first;
                Function0 onClick = (Function0) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PaymentAndVehicleSelectorsKt.TalleNor(viewState, this.modifier, this.packedValue, this.flag, onClick, composer, updatedFlags, defaultFlags);
                return Unit.INSTANCE;
            }

        }
    }

    public ComposeLambda(Modifier modifier, boolean flag, long packedValue, float[] first, Function1 second, int changed, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.flag = flag;
        this.packedValue = packedValue;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public ComposeLambda(String first, String second, long packedValue, Modifier modifier, boolean flag, int changed, int defaultFlags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.packedValue = packedValue;
        this.modifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public ComposeLambda(ViewState viewState, Modifier modifier, long packedValue, boolean flag, Function0 second, int changed, int defaultFlags) {
        this.kind = 2;
        this.first = viewState;
        this.modifier = modifier;
        this.packedValue = packedValue;
        this.flag = flag;
        this.second = second;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
