/*
 * Routes one-argument calls to one of seven nav host helpers, chosen by kind. The helpers cover
 * navigation option setup, pop-up setup, destination setup, and the enter, exit, pop enter and pop
 * exit transitions. invoke casts its argument to the type the chosen helper takes and returns that
 * helper's result unchanged.
 */
package shape.dk.okbil.pages.microonboarding.navigation;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

import navbuilder.DestinationBuilder;

// Shared Function1 implementation for navigation options and transitions; kind selects which body runs.
public final class MicroOnboardingNavConfigurer implements Function1 {
    /**
     * 0 to 5 each pick one helper; 6 and any other value, negatives included, fall through to
     * popExitTransition.
     */
    public final int kind;

    public MicroOnboardingNavConfigurer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of the wrong type for the selected kind throws ClassCastException before the
        // helper runs.
        switch (kind) {
            case 0:
                return MicroOnboardingFlowNavHostKt$MicroOnboardingFlowNavHost$6$1$1$1.configureNavOptions((NavOptionsBuilder) obj);
            case 1:
                return MicroOnboardingFlowNavHostKt$MicroOnboardingFlowNavHost$6$1$1$1.configurePopUpTo((PopUpToBuilder) obj);
            case 2:
                return MicroOnboardingFlowNavHostKt.configureDestination((DestinationBuilder) obj);
            case 3:
                return MicroOnboardingFlowNavHostKt.enterTransition((AnimatedContentTransitionScope) obj);
            case 4:
                return MicroOnboardingFlowNavHostKt.exitTransition((AnimatedContentTransitionScope) obj);
            case 5:
                return MicroOnboardingFlowNavHostKt.popEnterTransition((AnimatedContentTransitionScope) obj);
            default:
                return MicroOnboardingFlowNavHostKt.popExitTransition((AnimatedContentTransitionScope) obj);
        }
    }
}
