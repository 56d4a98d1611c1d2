/*
 * StateHolder variant that starts from a ValueState wrapping the initial value and passes the
 * initializer to the superclass; getState and setState read and replace that single state.
 */
package app.common;

import com.google.android.gms.internal.mlkit_vision_barcode.pd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyValueHolder<T> extends StateHolder<T> {
    public final T initialValue;
    /**
     * Declared volatile so that a state set on one thread is seen by getState on other threads.
     */
    public volatile ValueState valueState;

    public LazyValueHolder(T obj, Function1<? super Function0<Unit>, ?> initializer) {
        super(initializer);
        this.initialValue = obj;
        this.valueState = new ValueState(obj);
    }

    @Override // app.common.StateHolder
    public final pd getState() {
        return valueState;
    }

    @Override // app.common.StateHolder
    public final void setState(ValueState state) {
        valueState = state;
    }
}
