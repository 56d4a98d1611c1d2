/*
 * A serializable internal object that can serve as a type-safe navigation route.
 */
package shape.dk.okbil.pages.microonboarding.navigation

import kotlinx.serialization.Serializable

@Serializable
internal object MicroOnboardingFlowGraph
