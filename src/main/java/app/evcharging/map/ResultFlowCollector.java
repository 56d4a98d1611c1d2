/*
 * Collects Result values from a flow: a Success hands its value to the screen's station source
 * function, and any other result calls the screen's car state factory with no argument. Each emit
 * returns Unit straight away.
 */
package app.evcharging.map;

import dk.brarono.componentkit3.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResultFlowCollector implements FlowCollector {
    public final EVChargerMapScreen screen;

    public ResultFlowCollector(EVChargerMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        // A value that is not a Result fails this cast with ClassCastException.
        Result it = (Result) value;
        if (it instanceof Result.Success) {
            this.screen.getStationSource().invoke(((Result.Success) it).getValue());
        } else {
            this.screen.getCarStateFactory().invoke();
        }
        return Unit.INSTANCE;
    }
}
