package shape.dk.okbil.pages.find.ev_charging.popover.station_details;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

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
        // Arguments are unpacked once before the switch because all three targets take the same
        // painter, RowScope, Composer and int.
        RowScope p0 = (RowScope) obj;
        Composer p1 = (Composer) obj2;
        int p2 = ((Integer)obj3).intValue();
        // Index 0 gives paddedPlugIcon and 1 gives leadingImage. Every other value, negatives
        // included, gives tintedLeadingIcon.
        switch (this.index) {
            case 0:
                return CapsuleExtKt.paddedPlugIcon(this.painter, p0, p1, p2);
            case 1:
                return CapsuleExtKt.leadingImage(this.painter, p0, p1, p2);
            default:
                return CapsuleExtKt.tintedLeadingIcon(this.painter, p0, p1, p2);
        }
    }
}
