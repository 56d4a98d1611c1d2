package shape.dk.okbil.pages.find.ev_charging.popover.station_details;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Compose lambdas for the captured station details state and click callback: kind 0 is a
 * lazy-list item, any other kind takes a boolean as its first argument.
 */
public final class StationsListItemContent implements Function3<Object, Object, Object, Object> {
    /**
     * Decides how invoke casts its untyped first argument: a LazyItemScope for kind 0, a Boolean
     * otherwise.
     */
    public final int kind;
    public final StationDetailsUiState state;
    public final Function0<Unit> onClick;

    public StationsListItemContent(final StationDetailsUiState state, final Function0<Unit> onClick, final int kind) {
        this.kind = kind;
        this.state = state;
        this.onClick = onClick;
    }

    /**
     * Invokes the composable selected by kind for the captured state.
     */
    @Override
    public Object invoke(final Object value, final Object value2, final Object value3) {
        // The arguments arrive as Object. Passing a non-LazyItemScope with kind 0, or a
        // non-Boolean with any other kind, throws ClassCastException. A null third argument throws
        // NullPointerException when unboxed.
        return switch (kind) {
            case 0 -> {
                final LazyItemScope lazyItemScope = (LazyItemScope) value;
                final Composer composer = (Composer) value2;
                final int gap = ((Integer) value3);
                // gap describes this lambda's own parameters, so the item gets no changed flags.
                EVChargingStationsScreenKt.commonContentAnimatedItem(state, onClick, lazyItemScope, composer, 0);
                yield Unit.INSTANCE;
            }
            default -> {
                // Unboxing here throws NullPointerException if the first argument is null.
                final boolean inSheet = ((Boolean) value);
                final Composer composer = (Composer) value2;
                final int gap = ((Integer) value3);
                EVChargingStationsScreenKt.commonContentTopBar(state, onClick, inSheet, composer, 0);
                yield Unit.INSTANCE;
            }
        };
    }
}
