/*
 * Wraps one SheetRepository, set once at construction and exposed as the final field component.
 */
package app.charging.state;

import app.consumption2.SheetRepository;

public final class ChargingHolder {
    public final SheetRepository component;

    public ChargingHolder(SheetRepository sheetHolderComponent) {
        this.component = sheetHolderComponent;
    }
}
