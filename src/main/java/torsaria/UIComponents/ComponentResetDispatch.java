/*
 * Defers a reset of the current product selection on one of four selection components, chosen by
 * kind, until run() is called.
 */
package torsaria.UIComponents;

import dk.brarono.componentkit3.Component;

/**
 * {@link Runnable} standing in for a capturing lambda. {@code kind} selects the target method.
 */
public final class ComponentResetDispatch implements Runnable {
    public final int kind;
    public final Component component;

    public ComponentResetDispatch(Component component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 map to the legacy, parking-extend and parking selection components.
        // Kind 3 and every other value fall through to the default product selection reset, so the
        // component passed in must be of that class.
        switch (kind) {
            case 0:
                LegacyProductSelectionProvider.Companion.runResetSelection((LegacyProductSelectionProvider) component);
                break;
            case 1:
                ParkingExtendProductSelectionProviderComponent.Companion.runResetSelectionOnMain((ParkingExtendProductSelectionProviderComponent) component);
                break;
            case 2:
                ParkingProductSelectionProviderComponent.Companion.runResetSelectionOnMain((ParkingProductSelectionProviderComponent) component);
                break;
            default:
                ProductSelectionProvider.Companion.runResetSelectionOnMain((ProductSelectionProvider) component);
                break;
        }
    }
}
