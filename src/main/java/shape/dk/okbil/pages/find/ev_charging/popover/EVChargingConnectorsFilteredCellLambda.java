/*
 * Captures two strings and a click callback so that a Compose row body can run later with a
 * RowScope, the Composer and an int. Each invoke draws the same captured values and returns Unit.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class EVChargingConnectorsFilteredCellLambda implements Function3 {
    public final String firstText;
    public final Function0 onClick;
    public final String secondText;

    /**
     * The constructor takes both strings first. invokeCenterAlignRow, however, receives firstText,
     * onClick and secondText in that order.
     */
    public EVChargingConnectorsFilteredCellLambda(String str, String str2, Function0 function0) {
        this.firstText = str;
        this.onClick = function0;
        this.secondText = str2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A null third argument throws NullPointerException on unboxing.
        EVChargingConnectorsFilteredCellKt.invokeCenterAlignRow(this.firstText, this.onClick, this.secondText, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        return Unit.INSTANCE;
    }
}
