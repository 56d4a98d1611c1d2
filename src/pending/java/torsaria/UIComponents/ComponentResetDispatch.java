package torsaria.UIComponents;

import dk.brarono.componentkit3.Component;

/**
 * {@link Runnable} standing in for a capturing lambda. {@code kind} selects the target method.
 */
public final class ComponentResetDispatch implements Runnable {
    /**
     * 0 to 2 pick the legacy, extend and initial parking selection resets. Any other value resets
     * ProductSelectionProvider.
     */
    public final int kind;
    /**
     * Must be an instance of the class the chosen kind casts to, or run() throws
     * ClassCastException.
     */
    public final Component component;

    public ComponentResetDispatch(Component component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LegacyProductSelectionProvider$resetProductSelection$1.runResetSelection((LegacyProductSelectionProvider) component);
                break;
            case 1:
                ParkingExtendProductSelectionProviderComponent$resetProductSelection$1.runResetSelection((ParkingExtendProductSelectionProviderComponent) component);
                break;
            case 2:
                ParkingProductSelectionProviderComponent$resetProductSelection$1.runResetSelection((ParkingProductSelectionProviderComponent) component);
                break;
            default:
                ProductSelectionProvider$resetProductSelection$1.resetSelection((ProductSelectionProvider) component);
                break;
        }
    }
}
