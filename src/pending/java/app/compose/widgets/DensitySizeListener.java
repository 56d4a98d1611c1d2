package app.compose.widgets;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuidePageKt;

/**
 * Kinds 0 to 3 and the default do the same thing. They store the reported height as Dp in the
 * state. Kind 4 hands the whole size to the page's handler.
 */
public final class DensitySizeListener implements Function1 {
    public final int kind;
    public final Density density;
    public final MutableState state;

    public DensitySizeListener(Density density, MutableState mutableState, int i) {
        this.kind = i;
        this.density = density;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // IntSize packs the width in the high 32 bits and the height in the low 32. The
                // mask keeps the height in pixels.
                int intBits = (int) (((IntSize) obj).unbox_impl() & 0xffffffffL);
                Dp dp = Dp.box_impl(density.toDp_u2uoSUM(intBits));
                state.setValue(dp);
                return Unit.a;
            case 1:
                int intBits2 = (int) (((IntSize) obj).unbox_impl() & 0xffffffffL);
                Dp dp2 = Dp.box_impl(density.toDp_u2uoSUM(intBits2));
                state.setValue(dp2);
                return Unit.a;
            case 2:
                int intBits3 = (int) (((IntSize) obj).unbox_impl() & 0xffffffffL);
                Dp dp3 = Dp.box_impl(density.toDp_u2uoSUM(intBits3));
                state.setValue(dp3);
                return Unit.a;
            case 3:
                int intBits4 = (int) (((IntSize) obj).unbox_impl() & 0xffffffffL);
                Dp dp4 = Dp.box_impl(density.toDp_u2uoSUM(intBits4));
                state.setValue(dp4);
                return Unit.a;
            case 4:
                MutableState mutableState = state;
                IntSize intSize = (IntSize) obj;

                // Returns whatever the page's handler returns, not Unit.a.
                return CameraParkingGuidePageKt.onSizeChanged(density, mutableState, intSize);
            default:
                int intBits5 = (int) (((IntSize) obj).unbox_impl() & 0xffffffffL);
                Dp dp5 = Dp.box_impl(density.toDp_u2uoSUM(intBits5));
                state.setValue(dp5);
                return Unit.a;
        }
    }
}
