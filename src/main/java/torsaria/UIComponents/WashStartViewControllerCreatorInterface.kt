/*
 * Creates the navigation steps for the wash start flow; both components above ask it for their
 * step right before presenting it.
 */
package torsaria.UIComponents

interface WashStartViewControllerCreatorInterface {
    fun washSelectProductViewController(): WashProductSelectionProviderNavigationStepInterface
    fun zenroLioProductViewController(): ZenroLioProductProviderNavigationStepProtocol
    fun washConfirmStartViewController(): WashConfirmStartProviderNavigationStepInterface
    fun washSecurityInformationViewController(): WashSecurityInformationProviderNavigationStepInterface
}
