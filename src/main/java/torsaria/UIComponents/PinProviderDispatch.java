package torsaria.UIComponents;

/**
 * {@link Runnable} standing in for a capturing lambda. {@code kind} selects the target method:
 * 0 = runProceedingOnMain, anything else = runVerifyingPinOnMain.
 */
public final class PinProviderDispatch implements Runnable {
    public final int kind;
    public final PinProviderComponent component;

    public PinProviderDispatch(PinProviderComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void run() {
        // Nothing checks the range: 1, -1 or any other nonzero value all run the PIN verification
        // step.
        if (kind == 0) {
            PinProviderComponent.Companion.runProceedingOnMain(component);
        } else {
            PinProviderComponent.Companion.runVerifyingPinOnMain(component);
        }
    }
}
