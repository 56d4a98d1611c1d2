/*
 * Holds a component and two price values so that a price update can run later, as a Runnable, on
 * the parking selection component that kind names.
 */
package torsaria.UIComponents;

import dialogs.NavigationComponent;

/**
 * {@link Runnable} standing in for a capturing lambda. {@code kind} selects the target method.
 */
public final class ComponentPriceDispatch implements Runnable {
    public final int kind;
    public final NavigationComponent component;
    public final double first;
    public final double second;

    public ComponentPriceDispatch(NavigationComponent component, double first, double second, int kind) {
        this.kind = kind;
        this.component = component;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kind 0 goes to the extend-selection component, and every other value, for example 1 or
        // -3, goes to the plain product selection component. The component must be of the matching
        // class, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ParkingExtendProductSelectionProviderComponent.Companion.runSetPriceOnMain((ParkingExtendProductSelectionProviderComponent) component, first, second);
                break;
            default:
                ParkingProductSelectionProviderComponent.Companion.runSetPriceOnMain((ParkingProductSelectionProviderComponent) component, first, second);
                break;
        }
    }
}
