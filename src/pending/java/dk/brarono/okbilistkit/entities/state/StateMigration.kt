package dk.brarono.okbilistkit.entities.state

fun StateMigration.toStateComponentState(): StateComponentState {
    // Arguments are positional, so their order must match the StateComponentState constructor
    // exactly; swapping two same-typed fields compiles but silently mixes values.
    return StateComponentState(
        numberOfAppLaunches,
        numberOfAddedPaymentMethods,
        didDismissNewOnboardingMessage,
        lastTriggeredOngoingCoopCampaignMessage,
        lastTriggeredUpcomingCoopCampaignMessage,
        lastTriggeredUpcomingCoopCampaignIdentifier,
        lastTriggeredConsumerNewOnboardingMessage,
        lastTriggeredConsumerPaymentMethodsMessage,
        lastTriggeredConsumerUserLoginCreditAgreementMessage,
        lastTriggeredParkingAreaNotSupportedMessageDict,
        lastTriggeredOnboardingTasksMessage,
        appConfiguration,
        isNormalAppLaunch,
        isFirstAppLaunch,
        pushState,
        coopCampaign,
        hasCoopMembership,
        hasPaymentMethod,
        numberOfAddedOKCards,
        numberOfAddedPaymentCards,
        creditAgreementState,
        didLogin,
        isLoggedIn,
        showSponsorBadge,
        showOldOnboardingFlow,
        when (_cardBadgeToShow?.rawValue) {
            // Only codes 1 and 2 map to a badge; a null _cardBadgeToShow or any other code gives
            // null.
            1 -> CardBadge.giftcard
            2 -> CardBadge.newAddedCard
            else -> null
        }
    )
}
