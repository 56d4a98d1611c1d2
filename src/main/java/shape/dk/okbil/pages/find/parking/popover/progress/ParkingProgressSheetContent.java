package shape.dk.okbil.pages.find.parking.popover.progress;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Composable content lambda that passes its captured values on unchanged. The four invoke
 * arguments must be a ColumnScope, a Dp, a Composer and an Integer, or the casts throw.
 */
public final class ParkingProgressSheetContent implements Function4 {
    public final Function0 firstCallback;
    public final boolean enabled;
    public final Function0 secondCallback;
    public final Function0 thirdCallback;

    public ParkingProgressSheetContent(Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, boolean enabled) {
        this.firstCallback = firstCallback;
        this.enabled = enabled;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Enabled goes first here, although the constructor takes it last.
        // The callbacks are the later, add-now and login buttons'; the Dp goes over as its value.
        CameraParkingAgreementBottomSheetKt.invokeBottomSheetHandleContent(this.enabled, this.firstCallback, this.secondCallback, this.thirdCallback, (ColumnScope) obj, ((Dp) obj2).getValue(), (Composer) obj3, ((Integer) obj4).intValue());
        return Unit.INSTANCE;
    }
}
