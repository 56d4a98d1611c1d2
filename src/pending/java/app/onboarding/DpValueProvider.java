package app.onboarding;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

import app.compose.widgets.ContainerSize;
import shape.dk.okbil.pages.microonboarding.finished.MicroOnboardingFinishedScreenKt;

// Provides a Dp value derived from the container size
public final class DpValueProvider implements Function0 {

    public final ContainerSize state;
    public final int kind;

    public DpValueProvider(ContainerSize state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reads the header height directly; any other kind defers to resolveDpOrZero.
        switch (this.kind) {
            case 0: {
                ContainerSize containerSize = this.state;
                float height;
                // A null state or a missing header height both yield 0.dp, never null.
                Function0 headerHeight = containerSize != null ? containerSize.headerHeight : null;
                if (headerHeight != null) {
                    height = ((Dp) headerHeight.invoke()).unbox_impl();
                } else {
                    height = Dp.constructor_impl(0);
                }
                return Dp.box_impl(height);
            }
            default: {
                return MicroOnboardingFinishedScreenKt.resolveDpOrZero(this.state);
            }
        }
    }
}
