/*
 * Holds a serializable snapshot of app launch, onboarding, payment, login and message-trigger
 * state, and converts it into a StateComponentState through the extension function below. Dates
 * are encoded with GenericDateSerializer, and the parking-area map with StringMapSerializer. Push
 * and credit agreement states are kept as raw Ints, defaulting to allowed and none. The sponsor
 * badge and the card badge are resolved to their final values during conversion.
 */
package dk.brarono.okbilistkit.entities.state

import dk.brarono.okbilistkit.entities.coop.CoopCampaign
import kotlinx.serialization.Serializable
import app.common.GenericDateSerializer
import app.common.StringMapSerializer
import java.util.Date

/**
 * Every property has a default, so kotlinx.serialization decodes a payload that is missing any key
 * by filling in that default.
 */
@Serializable
data class StateMigration(

    var numberOfAppLaunches: Int = 0,
    var numberOfAddedPaymentMethods: Int = 0,
    var didDismissNewOnboardingMessage: Boolean = false,
    @Serializable(with = GenericDateSerializer::class)
    var lastTriggeredOngoingCoopCampaignMessage: Date? = null,
    @Serializable(with = GenericDateSerializer::class)
    var lastTriggeredUpcomingCoopCampaignMessage: Date? = null,
    var lastTriggeredUpcomingCoopCampaignIdentifier: String? = null,
    @Serializable(with = GenericDateSerializer::class)
    var lastTriggeredConsumerNewOnboardingMessage: Date? = null,
    @Serializable(with = GenericDateSerializer::class)
    var lastTriggeredConsumerPaymentMethodsMessage: Date? = null,
    @Serializable(with = GenericDateSerializer::class)
    var lastTriggeredConsumerUserLoginCreditAgreementMessage: Date? = null,
    @Serializable(with = StringMapSerializer::class)
    var lastTriggeredParkingAreaNotSupportedMessageDict: HashMap<String, Date>? = null,
    @Serializable(with = GenericDateSerializer::class)
    var lastTriggeredOnboardingTasksMessage: Date? = null,
    val appConfiguration: Int? = null,
    var isNormalAppLaunch: Boolean = false,
    var isFirstAppLaunch: Boolean = false,
    var pushState: Int = PushState.allowed.rawValue,
    var coopCampaign: CoopCampaign? = null,
    var hasCoopMembership: Boolean = false,
    var hasPaymentMethod: Boolean = false,
    var numberOfAddedOKCards: Int = 0,
    var numberOfAddedPaymentCards: Int = 0,
    var creditAgreementState: Int = CreditAgreementState.none.rawValue,
    var didLogin: Boolean = false,
    var isLoggedIn: Boolean = false,
    private var _showSponsorBadge: Boolean? = null,
    var showOldOnboardingFlow: Boolean = true,
    var _cardBadgeToShow: CardBadgeMigration? = null

) {
    // Falls back to the app configuration when no explicit value has been stored.
    var showSponsorBadge: Boolean
        get() {
            // With nothing stored, an appConfiguration of 1 gives true, and null or any other
            // value gives false; a stored false still wins even when appConfiguration is 1.
            val showSponsorBadge = _showSponsorBadge ?: (appConfiguration == 1)
            return showSponsorBadge
        }
        set(value) {
            // Once set, the stored value replaces the fallback for every later read and is
            // serialized as _showSponsorBadge.
            _showSponsorBadge = value
        }
}

/**
 * Copies each field positionally, so the argument order must match the StateComponentState
 * constructor exactly; showSponsorBadge passes the resolved getter value, not the raw nullable
 * one.
 */
fun StateMigration.toStateComponentState(): StateComponentState {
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
            // A badge raw value of 1 becomes giftcard and 2 becomes newAddedCard; an absent badge
            // or any other value becomes null.
            1 -> CardBadge.giftcard
            2 -> CardBadge.newAddedCard
            else -> null
        }
    )
}
