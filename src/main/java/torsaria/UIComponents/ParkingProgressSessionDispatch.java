/*
 * Defers one of seven parking session state notifications on a progress component until run()
 * executes. The seven are cancelled, expired, extending, stopped, two stop-error variants, and
 * stopping.
 */
package torsaria.UIComponents;

public final class ParkingProgressSessionDispatch implements Runnable {
    /**
     * Values 0 to 5 each name one notification, in switch order. Value 6 and anything outside 0 to
     * 5 report the session as stopping.
     */
    public final int kind;
    public final ParkingProgressProviderComponent component;

    public ParkingProgressSessionDispatch(ParkingProgressProviderComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void run() {
        // Only the component is carried, so each branch passes just that captured component to the
        // companion method.
        switch (kind) {
            case 0:
                ParkingProgressProviderComponent.Companion.runSessionCancelledOnMain(component);
                break;
            case 1:
                ParkingProgressProviderComponent.Companion.runSessionExpiredOnMain(component);
                break;
            case 2:
                ParkingProgressProviderComponent.Companion.runSessionExtendingOnMain(component);
                break;
            case 3:
                ParkingProgressProviderComponent.Companion.runSessionStoppedOnMain(component);
                break;
            case 4:
                ParkingProgressProviderComponent.Companion.runSessionStoppedDueToConnectionErrorOnMain(component);
                break;
            case 5:
                ParkingProgressProviderComponent.Companion.runSessionStoppedDueToMissingParkingErrorOnMain(component);
                break;
            default:
                ParkingProgressProviderComponent.Companion.runSessionStoppingOnMain(component);
                break;
        }
    }
}
