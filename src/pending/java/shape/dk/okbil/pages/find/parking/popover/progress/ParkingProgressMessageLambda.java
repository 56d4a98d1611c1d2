package shape.dk.okbil.pages.find.parking.popover.progress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import product.confirm.PaymentAndVehicleSelectorsKt;

/**
 * The constructor used fixes kind. The first constructor sets 0 and renders
 * invokeProgressMessageWithButton; the second sets 1 and renders Selector. The two constructors
 * take title, message and modifier in different orders.
 */
public final class ParkingProgressMessageLambda implements Function2 {
    public final int kind;
    public final long color;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;
    public final boolean enabled;
    public final String message;
    // Function3 for the message with button, Integer for the selector
    public final Object content;
    public final boolean selected;
    public final String title;
    public final Function0 onClick;

    public ParkingProgressMessageLambda(String title, Modifier modifier, String message, Function0 onClick, long color, Function3 content, boolean enabled, boolean selected, int changed, int defaults) {
        this.kind = 0;
        this.title = title;
        this.modifier = modifier;
        this.message = message;
        this.onClick = onClick;
        this.color = color;
        this.content = content;
        this.enabled = enabled;
        this.selected = selected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Returns whatever invokeProgressMessageWithButton returns. A second argument that
                // is not an Integer throws in the cast.
                return ParkingProgressMessageWithButtonKt.invokeProgressMessageWithButton(this.title, this.modifier, this.message, this.onClick, this.color, (Function3) this.content, this.enabled, this.selected, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Only this branch ORs 1 into changed before updateChangedFlags. Selector returns
                // nothing, so Unit is returned to satisfy Function2.
                PaymentAndVehicleSelectorsKt.Selector(this.title, this.message, this.modifier, (Integer) this.content, this.color, this.enabled, this.selected, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    public ParkingProgressMessageLambda(String title, String message, Modifier modifier, Integer content, long color, boolean enabled, boolean selected, Function0 onClick, int changed, int defaults) {
        this.kind = 1;
        this.title = title;
        this.message = message;
        this.modifier = modifier;
        this.content = content;
        this.color = color;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }
}
