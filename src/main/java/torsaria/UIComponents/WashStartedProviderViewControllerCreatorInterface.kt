/*
 * Creates wash status steps for a given wash hall id, in two variants.
 */
package torsaria.UIComponents

interface WashStartedProviderViewControllerCreatorInterface {
    fun washStatusViewController(washHallId: Int): WashStartedProviderNavigationStepInterface
    fun taktWashStatusViewController(washHallId: Int): WashStartedProviderNavigationStepInterface
}
