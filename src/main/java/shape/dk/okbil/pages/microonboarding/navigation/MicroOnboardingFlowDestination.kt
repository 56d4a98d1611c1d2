/*
 * Declares the serializable routes for each step of the micro-onboarding flow and maps a
 * NavDestination back to them. microOnboardingDestination tests the destination against each route
 * in turn and returns the matching class. microOnboardingTitleRes yields a string resource only
 * for the payment-method step.
 */
package shape.dk.okbil.pages.microonboarding.navigation

import androidx.compose.runtime.Immutable
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import dk.ok.android.obrono.R
import kotlin.reflect.KClass
import kotlinx.serialization.Serializable

@Serializable
@Immutable
sealed class MicroOnboardingFlowDestination {
    @Serializable
    data object Welcome : MicroOnboardingFlowDestination()

    @Serializable
    data object PaymentMethodSelection : MicroOnboardingFlowDestination() {
        val titleRes: Int = R.string.payment_method_selection_title
    }

    @Serializable
    data object AddVehicle : MicroOnboardingFlowDestination()

    @Serializable
    data object CameraParkingPrompt : MicroOnboardingFlowDestination()

    @Serializable
    data object PushPermission : MicroOnboardingFlowDestination()

    /**
     * This is the only route with arguments: type-safe navigation serializes both flags into the
     * route.
     */
    @Serializable
    data class Finished(val paymentMethodAdded: Boolean, val vehicleAdded: Boolean) :
        MicroOnboardingFlowDestination()
}

/**
 * Returns a class rather than an instance because hasRoute matches only the route type, so a
 * Finished destination cannot report its flag values here. Unmatched destinations yield null.
 */
fun NavDestination.microOnboardingDestination(): KClass<out MicroOnboardingFlowDestination>? {
    return when {
        hasRoute<MicroOnboardingFlowDestination.Welcome>() -> MicroOnboardingFlowDestination.Welcome::class
        hasRoute<MicroOnboardingFlowDestination.PaymentMethodSelection>() -> MicroOnboardingFlowDestination.PaymentMethodSelection::class
        hasRoute<MicroOnboardingFlowDestination.AddVehicle>() -> MicroOnboardingFlowDestination.AddVehicle::class
        hasRoute<MicroOnboardingFlowDestination.CameraParkingPrompt>() -> MicroOnboardingFlowDestination.CameraParkingPrompt::class
        hasRoute<MicroOnboardingFlowDestination.PushPermission>() -> MicroOnboardingFlowDestination.PushPermission::class
        hasRoute<MicroOnboardingFlowDestination.Finished>() -> MicroOnboardingFlowDestination.Finished::class
        else -> null
    }
}

/**
 * Every destination except PaymentMethodSelection gets null, meaning it has no step-specific
 * title.
 */
fun NavDestination.microOnboardingTitleRes(): Int? {
    if (hasRoute<MicroOnboardingFlowDestination.PaymentMethodSelection>()) {
        return MicroOnboardingFlowDestination.PaymentMethodSelection.titleRes
    }

    return null
}
