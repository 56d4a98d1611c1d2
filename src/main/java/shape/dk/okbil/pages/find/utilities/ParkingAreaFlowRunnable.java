/*
 * Defers showing a dialog for the given DialogId and NavigationTarget as a Runnable, with the
 * selector choosing between two presenters.
 */
package shape.dk.okbil.pages.find.utilities;

import dialogs.DialogId;
import dialogs.NavigationTarget;

public final class ParkingAreaFlowRunnable implements Runnable {
    public final DialogId handler;
    public final int selector;
    public final NavigationTarget state;

    public ParkingAreaFlowRunnable(DialogId handler, NavigationTarget state, int selector) {
        this.selector = selector;
        this.handler = handler;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selector 0 calls displayDaldaTraNow, and any other value calls presentDaldaTra.
        switch (this.selector) {
            // The two presenters take the same values in opposite order: displayDaldaTraNow takes
            // the handler first, presentDaldaTra takes the state first.
            case 0:
                ParkingAreaPolygonKt.displayDaldaTraNow(this.handler, this.state);
                return;
            default:
                ParkingStartVerificationFlowHandler.presentDaldaTra(this.state, this.handler);
                return;
        }
    }
}
