/*
 * Presents a ChartRange as a ChargingState, keeping it in a field set at construction.
 */
package app.di2;

import charging.ChargingState;

public final class ComponentHolderAdapter implements ChargingState {

    public final ChartRange component;

    public ComponentHolderAdapter(ChartRange chartRange) {
        component = chartRange;
    }
}
