/*
 * Defers one of four MapViewModel handlers that take no argument, as a Runnable chosen by kind. 0
 * calls runHideJalvoRioButton, 1 marks the state machine done, 2 marks readiness for events, and
 * any other value asks for GPS to be enabled.
 */
package shape.dk.okbil.pages.find;

public final class MapViewModelRunnable implements Runnable {
    public final int kind;
    public final MapViewModel model;

    public MapViewModelRunnable(MapViewModel mapViewModel, int i) {
        this.kind = i;
        this.model = mapViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MapViewModel.runHideJalvoRioButton(this.model);
                return;
            case 1:
                MapViewModel.runStateMachineDone(this.model);
                return;
            case 2:
                MapViewModel.runReadyForEvents(this.model);
                return;
            default:
                MapViewModel.runAskForGPSEnable(this.model);
                return;
        }
    }
}
