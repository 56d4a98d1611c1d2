/*
 * Holds thirteen station and sheet values captured at construction. When Compose calls it as a
 * column's content, it passes them to renderModalSheetContent along with the column scope and
 * composer. The fields are set once in the constructor and only invoke reads them. The Integer
 * argument Compose supplies is not forwarded.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;

import com.google.android.gms.maps.model.LatLng;

import app.compose.map.BrandBadge;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Content lambda that captures the station and map parameters and forwards them to
 * renderModalSheetContent.
 */
public final class MapOverlayContent implements Function3<ColumnScope, Composer, Integer, Object> {
    public final CoroutineScope sheetScope;
    public final SheetState sheetState;
    public final Function0<Unit> onOpen;
    public final LatLng position;
    public final String title;
    public final String subtitle;
    public final Boolean enabled;
    public final String address;
    public final int topInset;
    public final int bottomInset;
    public final BrandBadge stationData;
    public final LatLng centerPosition;
    /**
     * onOpen and onSheetDismiss share the type Function0<Unit>, so swapping them in the
     * constructor or in the call still compiles; only their positions keep them apart.
     */
    public final Function0<Unit> onSheetDismiss;

    /**
     * The parameters arrive in a different order from the field declarations and from
     * renderModalSheetContent's parameters, but each is stored by name, so this order matters only
     * to callers.
     */
    public MapOverlayContent(final int topInset,
                             final int bottomInset,
                             final SheetState sheetState,
                             final LatLng position,
                             final LatLng centerPosition,
                             final CoroutineScope sheetScope,
                             final Boolean enabled,
                             final String title,
                             final String subtitle,
                             final String address,
                             final Function0<Unit> onOpen,
                             final Function0<Unit> onSheetDismiss,
                             final BrandBadge stationData) {
        this.sheetScope = sheetScope;
        this.sheetState = sheetState;
        this.onOpen = onOpen;
        this.position = position;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.address = address;
        this.topInset = topInset;
        this.bottomInset = bottomInset;
        this.stationData = stationData;
        this.centerPosition = centerPosition;
        this.onSheetDismiss = onSheetDismiss;
    }

    /**
     * Composes the map details content with the captured values.
     */
    @Override
    public Object invoke(final ColumnScope columnScope, final Composer composer, final Integer integer) {
        // The two trailing zeros are the changed flags, so the content receives none and compares
        // its inputs itself, and the incoming Integer is dropped.
        EVChargingStationsDetailsMapKt.renderModalSheetContent(
                sheetScope, sheetState, onOpen,
                position, title, subtitle, enabled, address,
                topInset, bottomInset, stationData, centerPosition,
                onSheetDismiss, columnScope, composer, 0, 0);
        return Unit.INSTANCE;
    }
}
