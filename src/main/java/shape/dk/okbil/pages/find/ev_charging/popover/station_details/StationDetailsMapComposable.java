package shape.dk.okbil.pages.find.ev_charging.popover.station_details;

import kotlin.Unit;
import androidx.compose.runtime.Composer;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function4;

import app.compose.map.BrandBadge;

// 4-arg Composable lambda forwarding capture + int/LatLng/Composer/int
public final class StationDetailsMapComposable implements Function4 {

    public final int index;
    public final BrandBadge holder;

    public StationDetailsMapComposable(BrandBadge brandBadge, int i) {
        this.index = i;
        this.holder = brandBadge;
    }

    /**
     * Argument order is int, LatLng, Composer, int. The first int is forwarded right after holder.
     * Both ints are unboxed, so a null in either throws NullPointerException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue = ((Integer)obj).intValue();
        LatLng p0 = (LatLng) obj2;
        Composer p1 = (Composer) obj3;
        int p2 = ((Integer)obj4).intValue();
        // Index 0 calls renderBrandBadge; every other index calls renderStationIcon. p2 describes
        // this lambda's own parameters, so the marker gets no changed flags (0: Compose compares).
        switch (this.index) {
            case 0:
                EVChargingStationDetailsHeaderKt.renderBrandBadge(this.holder, intValue, p0, p1, 0);
                return Unit.INSTANCE;
            default:
                EVChargingStationsDetailsMapKt.renderStationIcon(this.holder, intValue, p0, p1, 0);
                return Unit.INSTANCE;
        }
    }
}
