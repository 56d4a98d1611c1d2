/*
 * Row content that unpacks a RowScope, a Composer and the changed flags, then sends them with the
 * captured Painter to one of three CapsuleExtKt functions. Index 0 draws the padded plug icon,
 * index 1 the leading image, and any other index the tinted leading icon. Each branch returns
 * Unit.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Compose 3-arg row content with a captured Painter
public final class StationDetailsRowComposable implements Function3 {

    public final int index;
    public final Painter painter;

    public StationDetailsRowComposable(Painter painter, int i) {
        this.index = i;
        this.painter = painter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope p0 = (RowScope) obj;
        Composer p1 = (Composer) obj2;
        // The changed flags pass to each target unaltered.
        int p2 = ((Integer)obj3).intValue();
        switch (this.index) {
            case 0:
                CapsuleExtKt.paddedPlugIcon(p0, this.painter, p1, p2);
                return Unit.INSTANCE;
            case 1:
                CapsuleExtKt.leadingImage(p0, this.painter, p1, p2);
                return Unit.INSTANCE;
            default:
                CapsuleExtKt.tintedLeadingIcon(p0, this.painter, p1, p2);
                return Unit.INSTANCE;
        }
    }
}
