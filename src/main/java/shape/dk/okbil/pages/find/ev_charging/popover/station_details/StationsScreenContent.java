package shape.dk.okbil.pages.find.ev_charging.popover.station_details;

import kotlin.Unit;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Compose lambdas for the captured station details state; kind selects the composable.
 */
public final class StationsScreenContent implements Function2<Composer, Integer, Object> {
    public final int kind;
    public final StationDetailsUiState state;

    /**
     * Both kinds read the same captured state; only the composable differs.
     */
    public StationsScreenContent(final StationDetailsUiState state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * Invokes the composable selected by kind for the captured state.
     */
    @Override
    public Object invoke(final Composer composer, final Integer integer) {
        // Only kind 0 yields headerIconsItem. Every other value, negatives included, yields
        // commonContentTopBarTitle.
        switch (kind) {
            case 0 -> EVChargingStationsScreenKt.headerIconsItem(state, composer, integer);
            default -> EVChargingStationsScreenKt.commonContentTopBarTitle(state, composer, integer);
        }
        return Unit.INSTANCE;
    }
}
