/*
 * Welcome page state: flow type plus payment and vehicle step flags, null until computed.
 */
package shape.dk.okbil.pages.microonboarding.welcome

import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType

class MicroOnboardingWelcomeUiState(
    val type: MicroOnboardingFlowType,
    val needsPaymentStep: Boolean?,
    val needsVehicleStep: Boolean?,
)
