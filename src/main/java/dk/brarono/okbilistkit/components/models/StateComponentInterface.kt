/*
 * Declares the app state contract. Callers can clear the state or force it to first-launch, read
 * it once, and observe it under an observer key through a promise that also types its progress as
 * the state. The remaining calls report user and app events that update the state.
 */
package dk.brarono.okbilistkit.components.models

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.coop.CoopCampaign
import dk.brarono.okbilistkit.entities.state.PushState
import dk.brarono.okbilistkit.entities.state.StateComponentState as AppState
import dk.brarono.okdevicekit.entities.PaymentMethod

interface StateComponentInterface {
    //region - Setup
    fun clearState()
    fun forceFirstAppLaunchState()
    /**
     * Resolves with the state as its value, unlike observeState, whose promise also carries
     * AppState as progress.
     */
    fun currentState(): Promise<AppState, Throwable, Any?>
    //endregion

    //region - Observe state
    fun observeState(observerKey: ObserverKey): Promise<AppState, Throwable, AppState>
    //endregion

    //region - Update state
    fun launchedApp(fromURL: Boolean)
    fun ignoredAppLaunchAction()
    fun didSeeSponsorSection()
    fun triggeredParkingAreaNotSupportedMessage(id: String)
    fun triggeredUpcomingCoopCampaignMessageForCampaign(coopCampaign: CoopCampaign)
    fun triggeredOngoingCoopCampaignMessage()
    fun updatedPushState(pushState: PushState)
    fun didClickBranchLaunchTrackingLink()
    fun dismissedConsumerNewOnboardingMessage()
    fun triggeredConsumerNewOnboardingMessage()
    fun triggeredNewOnboardingMessage()
    fun triggeredConsumerPaymentMethodsMessage()
    fun triggeredConsumerUserLoginCreditAgreementMessage()
    fun triggerOnboardingTasksMessage()
    fun addedPaymentMethod(paymentMethod: PaymentMethod?)

    fun didShareSponsorLink()
    fun didSeeCardBadgePaymentMethod()
    //endregion
}
