package shape.dk.okbil.pages.find.ev_charging.popover.station_details;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Dp;

import com.google.android.gms.maps.model.LatLng;

import app.compose.map.BrandBadge;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Content lambda that captures the station and map parameters and forwards them to
 * renderSheetHandleContent.
 */
public final class MapSectionContent implements Function4<ColumnScope, Dp, Composer, Integer, Object> {
    /**
     * All thirteen values are final and set once, so every invocation composes with the same
     * captured state.
     */
    public final LatLng position;
    public final String title;
    public final String subtitle;
    public final Boolean enabled;
    public final String address;
    /**
     * The insets are plain ints and are passed on without conversion.
     */
    public final int topInset;
    public final int bottomInset;
    public final BrandBadge stationData;
    public final LatLng centerPosition;
    public final CoroutineScope sheetScope;
    public final SheetState sheetState;
    public final Function0<Unit> onSheetDismiss;
    public final Function0<Unit> onOpen;

    /**
     * The parameter order differs from both the field order and the renderSheetHandleContent
     * argument order. There are three String parameters, two LatLng and two Function0<Unit>, so a
     * swapped argument still compiles.
     */
    public MapSectionContent(final int topInset,
                             final int bottomInset,
                             final SheetState sheetState,
                             final LatLng position,
                             final LatLng centerPosition,
                             final CoroutineScope sheetScope,
                             final Boolean enabled,
                             final String title,
                             final String subtitle,
                             final String address,
                             final Function0<Unit> onSheetDismiss,
                             final Function0<Unit> onOpen,
                             final BrandBadge stationData) {
        this.position = position;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.address = address;
        this.topInset = topInset;
        this.bottomInset = bottomInset;
        this.stationData = stationData;
        this.centerPosition = centerPosition;
        this.sheetScope = sheetScope;
        this.sheetState = sheetState;
        this.onSheetDismiss = onSheetDismiss;
        this.onOpen = onOpen;
    }

    /**
     * Composes the map details content with the captured values.
     */
    @Override
    public Object invoke(final ColumnScope columnScope, final Dp dp, final Composer composer, final Integer integer) {
        // The captured values go first, in field order. They are followed by the column scope, the
        // Dp's value and the composer. The changed flags Compose supplies describe this lambda's
        // own parameters, so the content gets none (0: Compose compares the values itself).
        EVChargingStationsDetailsMapKt.renderSheetHandleContent(
                position, title, subtitle, enabled, address,
                topInset, bottomInset, stationData, centerPosition,
                sheetScope, sheetState, onSheetDismiss, onOpen,
                columnScope, dp.getValue(), composer, 0, 0);
        return Unit.INSTANCE;
    }
}
