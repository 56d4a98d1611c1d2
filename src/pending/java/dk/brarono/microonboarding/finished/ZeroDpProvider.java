package dk.brarono.microonboarding.finished;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

public final class ZeroDpProvider implements Function0 {

    @Override
    public final Object invoke() {
        // Returns 0 dp boxed as a Dp object, because Function0 must return Object.
        return Dp.box_impl(Dp.constructor_impl(0));
    }
}
