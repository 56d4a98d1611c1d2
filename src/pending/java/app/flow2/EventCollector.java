/*
 * Collector that ignores each emitted value and forwards a fixed event to the target screen's
 * onEvent: PrimaryEvent when kind is 0, SecondaryEvent for any other kind.
 */
package app.flow2;

import app.events.PrimaryEvent;
import app.events.SecondaryEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventCollector implements kz.k_2 {
    public final int kind;
    public final ConnectorDetailScreen target;

    public EventCollector(ConnectorDetailScreen connectorDetailScreen, int i2) {
        this.kind = i2;
        this.target = connectorDetailScreen;
    }

    @Override
    public final Object emit(Object obj, Continuation frame2) {
        switch (this.kind) {
            case 0:
                this.target.onEvent.invoke(PrimaryEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.target.onEvent.invoke(SecondaryEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
