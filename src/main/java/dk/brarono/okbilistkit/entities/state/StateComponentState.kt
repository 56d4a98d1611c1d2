/*
 * Holds a serializable, mutable snapshot of app state: launch and card counters, login and
 * onboarding flags, and timestamps of when each in-app message last fired. Dates go through
 * GenericDateSerializer and the per-area map through StringMapSerializer, while push and
 * credit-agreement states are kept as Int raw values. Two private backing fields sit behind public
 * properties, and the sponsor badge falls back to appConfiguration.
 */
package dk.brarono.okbilistkit.entities.state

import app.common.GenericDateSerializer
import app.common.StringMapSerializer
import dk.brarono.okbilistkit.entities.coop.CoopCampaign
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.HashMap

/**
 * The generated serializer writes every constructor property, private ones included, so the
 * underscore names appear in the output; the computed properties below have no backing field and
 * are not written.
 */
@Serializable
data class StateComponentState(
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
    private var _cardBadgeToShow: CardBadge? = null,
    var didClickBranchLaunchTrackingLink: Boolean = false
) {
    // Without an explicit value, the badge is shown only for app configuration 1
    var showSponsorBadge: Boolean
        get() {
            // Null means no explicit choice was made, so an explicit false still wins: with
            // appConfiguration 1 and false stored, false is returned.
            if (_showSponsorBadge != null) {
                return _showSponsorBadge!!
            }

            // A null appConfiguration yields false.
            return appConfiguration == 1
        }
        set(value) {
            // The setter takes a non-null Boolean, so once assigned, this property cannot return
            // the field to null.
            _showSponsorBadge = value
        }

    // Plain passthrough to the private serialized field, with no extra logic.
    var cardBadgeToShow: CardBadge?
        get() = _cardBadgeToShow
        set(value) {
            _cardBadgeToShow = value
        }
}
