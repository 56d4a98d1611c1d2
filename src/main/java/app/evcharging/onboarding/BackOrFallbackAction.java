/*
 * Back-navigation callback for an onboarding sheet. Switching 0 pops the back stack when there is
 * an earlier entry and otherwise calls the fallback, while any other value passes the controller
 * and fallback to handleBackPress.
 */
package app.evcharging.onboarding;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.microonboarding.MicroOnboardingFlowBottomSheetKt;

public final class BackOrFallbackAction implements Function0 {
    public final NavHostController $navController;
    public final Function0 $onTouchOutside;
    public final int switching;

    public BackOrFallbackAction(NavHostController navHostController, Function0 function0, int i) {
        this.switching = i;
        this.$navController = navHostController;
        this.$onTouchOutside = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.switching) {
            case 0:
                NavController navController = this.$navController;
                // With no previous entry the current destination is the first on the stack, so the
                // fallback runs instead of a pop.
                if (navController.getPreviousBackStackEntry() != null) {
                    navController.popBackStack();
                } else {
                    this.$onTouchOutside.invoke();
                }
                return Unit.INSTANCE;
            default:
                MicroOnboardingFlowBottomSheetKt.handleBackPress(this.$navController, this.$onTouchOutside);
                return Unit.INSTANCE;
        }
    }
}
