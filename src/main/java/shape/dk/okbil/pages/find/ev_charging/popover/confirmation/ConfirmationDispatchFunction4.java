/*
 * Routes a four-argument composable body by index. Index 0 builds warning content from a captured
 * Function0 inside a ColumnScope, and any other index renders address content from a captured
 * String inside an AnimatedContentScope. In both branches the last two arguments are the Composer
 * and the boxed changed flags, forwarded unchanged, and each branch returns Unit.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.confirmation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

// Compose 4-arg dispatch via switch (confirmation screen)
public final class ConfirmationDispatchFunction4 implements Function4 {

    public final int index;
    public final Object captured;

    public ConfirmationDispatchFunction4(Object obj, int i) {
        this.index = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.index) {
            case 0:
                // The Dp is unwrapped to its raw float with getValue before the call.
                CleverConfirmationBottomSheetKt.buildWarningContent((Function0) this.captured, (ColumnScope) obj, ((Dp) obj2).getValue(),
                        (Composer) obj3, (Integer) obj4);
                return Unit.INSTANCE;
            default:
                EVChargingConfirmationScreenKt.infoTableAddressContent((String) this.captured, (AnimatedContentScope) obj,
                        (String) obj2, (Composer) obj3, (Integer) obj4);
                return Unit.INSTANCE;
        }
    }
}
