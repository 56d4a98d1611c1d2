/*
 * Function0 that re-delivers a ParkingPopoverState's cached value. When cacheEntry is set, the
 * entry's b field goes to the state's onCachedValue callback; with no entry, it does nothing and
 * returns Unit.
 */
package app.common;

import callbacks.CacheValueCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import parking.purchase.ParkingPopoverState;

public final class CacheNotifier implements Function0 {
    public final ParkingPopoverState state;

    public CacheNotifier(ParkingPopoverState parkingPopoverState) {
        this.state = parkingPopoverState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ParkingPopoverState popoverState = this.state;
        // Both fields are cast at each call, so a value of any other type fails with
        // ClassCastException.
        com.google.common.cache.g cacheEntry = (com.google.common.cache.g) popoverState.cacheEntry;
        if (cacheEntry != null) {
            ((CacheValueCallback) popoverState.onCachedValue).invoke(cacheEntry.b);
        }
        return Unit.INSTANCE;
    }
}
