/*
 * Defers one of three MapViewModel button calls as a Runnable, carrying the view model, a boolean
 * and a Promise that run() forwards unchanged.
 */
package shape.dk.okbil.pages.find;

import dk.brarono.componentkit3.Promise;

public final class MapViewModelFlagTask implements Runnable {
    public final boolean flag;
    public final int kind;
    public final MapViewModel model;
    public final Promise promise;

    public MapViewModelFlagTask(MapViewModel mapViewModel, boolean z, Promise promise, int i) {
        this.kind = i;
        this.model = mapViewModel;
        this.flag = z;
        this.promise = promise;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 toggles the search button and 1 the list button. Any other value goes to the EV
        // onboarding right button with the same flag.
        switch (this.kind) {
            case 0:
                MapViewModel.runToggleSearchButton(this.model, this.flag, this.promise);
                return;
            case 1:
                MapViewModel.runToggleListButton(this.model, this.flag, this.promise);
                return;
            default:
                MapViewModel.runShowEVOnboardingRightButton(this.model, this.flag, this.promise);
                return;
        }
    }
}
