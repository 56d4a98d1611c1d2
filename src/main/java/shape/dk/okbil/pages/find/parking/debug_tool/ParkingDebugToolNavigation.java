/*
 * Wraps two navigation actions on a NavHostController as a Kotlin Function0: selector 0 navigates
 * to the parked vehicle screen of the debug tool, and any other value goes back one entry.
 */
package shape.dk.okbil.pages.find.parking.debug_tool;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParkingDebugToolNavigation implements Function0 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final NavHostController navController;

    public ParkingDebugToolNavigation(NavHostController navController, int selector) {
        this.selector = selector;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                navController.navigate(ParkingDebugToolScreenTag.ParkedVehicleScreen.INSTANCE);
                return Unit.INSTANCE;

            default:
                // popBackStack reports whether an entry was popped; that result is dropped and
                // Unit is returned.
                navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
