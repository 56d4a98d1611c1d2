package torsaria.UIComponents;

/**
 * {@link Runnable} standing in for a capturing lambda. {@code kind} selects the target method.
 */
public final class PumpOpenDispatch implements Runnable {
    /**
     * 0 runs the pump-closed handler. Any other value runs the pump-closing handler.
     */
    public final int kind;
    public final PumpOpenProviderComponent component;

    public PumpOpenDispatch(PumpOpenProviderComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            PumpOpenProviderComponent.Companion.runPumpClosedOnMain(component);
        } else {
            PumpOpenProviderComponent.Companion.runPumpClosingOnMain(component);
        }
    }
}
