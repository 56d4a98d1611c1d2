/*
 * Models an in-app message as a serializable data class that can be read from JSON under two sets
 * of key names, and builds some messages locally through the nested Creator object. A Message
 * holds a title, subtitle, optional notification, a list of Step pages, action buttons and an
 * optional LocationRequirement. Whether a location requirement is met is stored in Prefs, keyed by
 * the message id, and not in the object itself. canShow reads that stored flag, and
 * isContentSimilarTo compares two messages on a chosen subset of fields. The Creator builders read
 * strings and drawable names through AppContext.get() and stamp the date from the current time.
 */
package dk.brarono.okbilistkit.entities.messages

import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import com.google.gson.annotations.SerializedName
import dk.brarono.cachekit.Prefs
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.entities.coop.CoopCampaign
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import app.location2.GeoLocation
import app.location2.SimpleLocation
import app.common.GenericDateSerializer

/**
 * Each property accepts a primary JSON key and an alternate one: Gson uses SerializedName with
 * alternate, while kotlinx uses SerialName or the property name for the primary key and JsonNames
 * for the alternate. Several Kotlin names differ from their wire keys: subtitle is "text", action
 * is "actions", date is "transmissionTime" and messageId is "recipientMessageId". expiry has no
 * name annotations, so it maps to "expiry" and is parsed by GenericDateSerializer. When isRead is
 * not supplied it defaults to steps.isEmpty(), so a message built with no steps starts as read.
 */
@Serializable
data class Message(
    @SerializedName("title", alternate = ["BeskedTitel"])
    @JsonNames("BeskedTitel")
    val title: String,
    @SerializedName("text", alternate = ["BeskedUndertitel"])
    @SerialName("text")
    @JsonNames("BeskedUndertitel")
    val subtitle: String,
    @SerializedName("notification", alternate = ["BeskedNotifikation"])
    @JsonNames("BeskedNotifikation")
    val notification: Notification?,

    @SerializedName("steps", alternate = ["BeskedTrinListe"])
    @JsonNames("BeskedTrinListe")
    val steps: List<Step>,
    @SerializedName("isRead", alternate = ["ErBeskedLaest"])
    @JsonNames("ErBeskedLaest")
    var isRead: Boolean = steps.isEmpty(),

    @SerializedName("actions", alternate = ["BeskedHandlingListe"])
    @SerialName("actions")
    @JsonNames("BeskedHandlingListe")
    val action: List<Action>,
    @SerializedName("transmissionTime", alternate = ["BeskedUdsendtTid"])
    @SerialName("transmissionTime")
    @JsonNames("BeskedUdsendtTid")
    val date: String,
    @SerializedName("recipientMessageId", alternate = ["BeskedId"])
    @SerialName("recipientMessageId")
    @JsonNames("BeskedId")
    val messageId: String,
    @Serializable(with = GenericDateSerializer::class)
    val expiry: Date? = null,

    @SerializedName("location", alternate = ["BeskedLokation"])
    @SerialName("location")
    @JsonNames("BeskedLokation")
    val locationRequirement: LocationRequirement? = null,
    @SerializedName("campaignName", alternate = ["Kampagnenavn"])
    @JsonNames("Kampagnenavn")
    val campaignName: String?,
    @SerializedName("inappMessageNumber", alternate = ["Beskednr"])
    @SerialName("inappMessageNumber")
    @JsonNames("Beskednr")
    val messageNumber: Int?,

    @SerializedName("frontpageMessage")
    @SerialName("frontpageMessage")
    @JsonNames("frontpageMessage")
    val frontPageMessage: FrontPageMessage? = null,
    @SerializedName("order")
    @JsonNames("order")
    val order: Int = 0
) {
    // One page of a message's body. imageName holds the "imageUrl" value, but the Creator builders
    // fill it with a local drawable name or a full resource name instead of a URL. videoUrl may be
    // null.
    @Serializable
    data class Step(
        @SerializedName("title", alternate = ["BeskedTrinTitel"])
        @JsonNames("BeskedTrinTitel")
        val title: String,

        @SerializedName("text", alternate = ["BeskedTrinTekst"])
        @SerialName("text")
        @JsonNames("BeskedTrinTekst")
        val body: String,
        @SerializedName("imageUrl", alternate = ["BeskedTrinBilledeUrl"])
        @SerialName("imageUrl")
        @JsonNames("BeskedTrinBilledeUrl")
        val imageName: String,

        @SerializedName("videoUrl", alternate = ["BeskedTrinVideoUrl"])
        @JsonNames("BeskedTrinVideoUrl")
        val videoUrl: String? // kan være null
    )

    // Title and text are read from "title" and "text", or from their alternates. validUntilDate
    // stays a raw string and is null when absent. Every Creator builder passes notification =
    // null.
    @Serializable
    data class Notification(
        @SerializedName("title", alternate = ["BeskedNotifikationTitel"])
        @SerialName("title")
        @JsonNames("BeskedNotifikationTitel")
        val notificationTitle: String,
        @SerializedName("text", alternate = ["BeskedNotifikationUndertitel"])
        @SerialName("text")
        @JsonNames("BeskedNotifikationUndertitel")
        val notificationSubTitle: String,
        @SerializedName("endTime", alternate = ["BeskedNotifikationGyldigTilTid"])
        @SerialName("endTime")
        @JsonNames("BeskedNotifikationGyldigTilTid")
        val validUntilDate: String? = null
    )

    // A button label with an optional target url. The Creator builders set the url to fixed path
    // strings.
    @Serializable
    data class Action(
        @SerializedName("title", alternate = ["BeskedHandlingTitel"])
        @JsonNames("BeskedHandlingTitel")
        val title: String,
        @SerializedName("url", alternate = ["BeskedHandlingUrl"])
        @JsonNames("BeskedHandlingUrl")
        val url: String? // kan være null
    )

    // Unlike the other nested types, each field here has a single key name with no alternate. type
    // is kept as a raw Int, and textOverlay is optional.
    @Serializable
    data class FrontPageMessage(
        @SerializedName("title")
        @JsonNames("title")
        val title: String,
        @SerializedName("imageUrl")
        @JsonNames("imageUrl")
        val imageUrl: String,
        @SerializedName("type")
        @JsonNames("type")
        val type: Int,
        @SerializedName("textOverlay")
        @JsonNames("textOverlay")
        val textOverlay: String? = null
    )

    // The coordinates are private and are read only through center(). The requirementWasMet
    // property holds whatever was passed at construction, which is null after parsing unless
    // present in the input. The requirementWasMet(messageId) method instead reads the persisted
    // flag from Prefs, so the two can differ.
    @Serializable
    data class LocationRequirement(
        @SerializedName("latitude", alternate = ["Breddegrad"])
        @JsonNames("Breddegrad")
        private val latitude: Double,
        @SerializedName("longitude", alternate = ["Laengdegrad"])
        @JsonNames("Laengdegrad")
        private val longitude: Double,

        @SerialName("radiusInMeters")
        @SerializedName(value = "radiusInMeters", alternate = ["RadiusIMeter"])
        @JsonNames("RadiusIMeter")
        val interestRadiusIsMeters: Double,

        val requirementWasMet: Boolean? = null
    ) {
        // Wraps the private coordinates in a SimpleLocation typed as GeoLocation.
        // isContentSimilarTo compares positions through this method.
        fun center(): GeoLocation {
            return SimpleLocation(
                latitude = latitude,
                longitude = longitude
            )
        }

        // Example: messageId "abc" gives "(abc)-locreq-cachekey". The flag is therefore per
        // message id and is shared by every instance that carries that id.
        private fun requirementWasMetCacheKey(messageId: String): String {
            return "($messageId)-locreq-cachekey"
        }

        // Returns false when nothing has been stored, so a requirement that was never recorded
        // reads as not met.
        fun requirementWasMet(messageId: String): Boolean {
            return Prefs.getBoolean(requirementWasMetCacheKey(messageId), false)
        }

        // Writes the flag to Prefs first and then returns a copy with the property set and the
        // radius unchanged. The stored value persists even if the caller discards the returned
        // copy.
        fun withRequirementWasMet(messageId: String, value: Boolean): LocationRequirement {
            Prefs.putBoolean(requirementWasMetCacheKey(messageId), value)
            return LocationRequirement(
                latitude = latitude,
                longitude = longitude,
                interestRadiusIsMeters = interestRadiusIsMeters,
                requirementWasMet = value
            )
        }
    }

    // A message without a locationRequirement is always shown. A message with one is shown only
    // after a true flag has been stored for this messageId, for example through
    // withRequirementWasMet.
    fun canShow(): Boolean {
        return locationRequirement?.let {
            it.requirementWasMet(messageId)
        } ?: true
    }

    /**
     * Checks if the important fields are the same,
     * as a partial equality check.
     */
    fun isContentSimilarTo(otherMessage: Message): Boolean {

        // Only the first step of each message is compared, and only by title and body; imageName
        // and videoUrl are ignored. Two empty step lists count as similar, but one empty list and
        // one non-empty list do not.
        val step = this.steps.firstOrNull()
        val otherMessageStep = otherMessage.steps.firstOrNull()
        val stepsAreSimilar = (
                if (step != null && otherMessageStep != null) {
                    step.title == otherMessageStep.title && step.body == otherMessageStep.body
                } else {
                    step == null && otherMessageStep == null
                }
                )

        // Example: two messages with the same center but different titles, texts and radii return
        // true at the early return below. The radius is never compared because only center() is
        // read.
        val location = this.locationRequirement?.center()
        val otherMessageLocation = otherMessage.locationRequirement?.center()
        // When both messages have a location, only the locations are compared.
        if (location != null && otherMessageLocation != null) {
            return location.latitude == otherMessageLocation.latitude &&
                    location.longitude == otherMessageLocation.longitude
        }
        // If exactly one of the two messages has a location, this is false, and the whole result
        // is false regardless of the text.
        val locationsAreTheSame = location == null && otherMessageLocation == null

        // With no location on either side, similarity needs equal title, subtitle and step count
        // plus a similar first step. For example, identical texts with 2 versus 3 steps give
        // false. Actions, date, messageId, expiry and isRead are not compared.
        return (
                title == otherMessage.title
                        && subtitle == otherMessage.subtitle
                        && steps.size == otherMessage.steps.size
                        && stepsAreSimilar
                        && locationsAreTheSame
                )
    }

    /**
     * A class of helper methods for building real messages
     * based on having a coop campaign, mobile pay settings, and
     * other utils.
     */
    object Creator {

        /**
         * Fixed raw ids that the builders below use as messageId. Rebuilding one of these messages
         * therefore yields the same id each time, and so the same Prefs key for any location flag.
         */
        sealed class Identifier(val rawValue: String) {
            object consumerPaymentMethodsMobilepayMessage: Identifier(
                "consumer-payment-methods-mobilepay-message"
            )
            object onboardingTasksFlowMessage: Identifier(
                "onboarding-flow-tasks-message"
            )
            object userLoginCreditAgreementMessage: Identifier(
                "user-login-credit-agreement-message"
            )
            object userLoginCreditAgreementNotValidatedMessage: Identifier(
                "user-login-credit-agreement-not-validated-message"
            )
        }

        /**
         * A message representing a COOP campaign.
         */
        fun messageForCoopCampaign(
            coopCampaign: CoopCampaign
        ): Message {

            // The campaign identifier becomes messageId, so one campaign keeps the same id whether
            // it is built as upcoming or ongoing.
            val campaignIdentifier = coopCampaign.identifier

            val messageTitle: String
            val messageSubtitle: String
            val step1Body1: String
            val step1ImageName: String

            // Only isUpcoming selects the text. Any other campaign gets the ongoing title,
            // subtitle, body and image, even when isOngoing is false.
            if (coopCampaign.isUpcoming) {

                messageTitle = AppContext.get().getString(R.string.MESSAGE_COOP_UPCOMING_TITLE)

                messageSubtitle = coopCampaign.announceText

                // The four format arguments fill the resource's placeholders in this order: start
                // weekday, start day and month, end weekday, end day and month. Weekdays use the
                // Danish locale, while day and month use Locale.ROOT, so month abbreviations come
                // from the root locale.
                step1Body1 = AppContext.get().getString(
                    R.string.MESSAGE_COOP_UPCOMING_BODY,
                    SimpleDateFormat("EEEE", Locale("da", "DK")).format(coopCampaign.ongoingStartDate),     // dag
                    SimpleDateFormat("dd. MMM", Locale.ROOT).format(coopCampaign.ongoingStartDate),         // dato

                    SimpleDateFormat("EEEE", Locale("da", "DK")).format(coopCampaign.ongoingEndDate),
                    SimpleDateFormat("dd. MMM", Locale.ROOT).format(coopCampaign.ongoingEndDate),
                )

                step1ImageName = "besked_coop_snart"
            } else {
                messageTitle = AppContext.get().getString(R.string.MESSAGE_COOP_ONGOING_TITLE)

                messageSubtitle = coopCampaign.ongoingText

                // The ongoing body takes a single argument, the end date as "dd MMM yyyy". This
                // pattern includes the year and has no dot after the day, unlike the upcoming
                // pattern.
                step1Body1 = AppContext.get().getString(
                    R.string.MESSAGE_COOP_ONGOING_BODY,
                    SimpleDateFormat("dd MMM yyyy", Locale.ROOT).format(coopCampaign.ongoingEndDate)  // dato
                )

                step1ImageName = "besked_coop_nu"
            }

            // The generic body is appended in both branches as the last paragraph of the step.
            val step1Body2 = AppContext.get().getString(R.string.MESSAGE_COOP_GENERIC_BODY)

            val step1Title = AppContext.get().getString(
                R.string.MESSAGE_COOP_STEP1_TITLE
            )

            // Expiry is chosen separately from the text. An upcoming campaign expires at
            // announceEndDate, the end of its announcement rather than of the campaign. An ongoing
            // one expires at ongoingEndDate. A campaign that is neither gets null, so the message
            // has no expiry.
            val expiryDate: Date? = if (coopCampaign.isUpcoming) {
                coopCampaign.announceEndDate
            } else if (coopCampaign.isOngoing) {
                coopCampaign.ongoingEndDate
            } else {
                null
            }

            // The step body joins three paragraphs with blank lines. With subtitle "A", body1 "B"
            // and body2 "C" it becomes "A\n\nB\n\nC", so the subtitle appears both as the message
            // subtitle and at the top of the step. date is md_2.f applied to the current time, so
            // it differs on each build.
            return Message(
                title = messageTitle,
                subtitle = messageSubtitle,
                notification = null,
                steps = mutableListOf(
                    Step(
                        title = step1Title,
                        body = messageSubtitle + "\n\n" + step1Body1 + "\n\n" + step1Body2,
                        imageName = step1ImageName,
                        videoUrl = null
                    )
                ),
                action = emptyList(),
                date = md_2.f(Date()),
                messageId = campaignIdentifier,
                expiry = expiryDate, // optional
                campaignName = null,
                messageNumber = null
            )

        }

        fun mobilepayOnboardingMessage(
            isMobilePayAvailable: Boolean
        ): Message {

            // getResourceName returns the full "package:type/entry" form rather than a bare entry
            // name, and that string is stored as the step's imageName.
            val vResourceName = AppContext.get().resources
                .getResourceName(R.drawable.betalingsmetode_obilepay_header)
            val messageTitle = AppContext.get().getString(
                R.string.MESSAGE_MOBILEPAY_ONBOARDING_INFORMATION_TITLE
            )
            val messageSubtitle = ""
            val messageBody = AppContext.get().getString(
                R.string.MESSAGE_MOBILEPAY_ONBOARDING_INFORMATION_BODY
            )

            // The message title is the news title only when MobilePay is available and is empty
            // otherwise. In both cases messageTitle is used as the step title, and the subtitle is
            // always empty.
            return Message(
                //
                // Message meta information.
                //
                title = if (isMobilePayAvailable) {
                    AppContext.get().getString(R.string.MESSAGE_DANKORT_NEWS_TITLE)
                } else {
                    ""
                },
                subtitle = messageSubtitle,
                notification = null,

                //
                // Body of the message with thumbnail, title and body text.
                //
                steps = mutableListOf(
                    Step(
                        title = messageTitle,
                        body = messageBody,
                        imageName = vResourceName,
                        videoUrl = null
                    )
                ),

                //
                // Action button presentation and function.
                //
                action = if (isMobilePayAvailable) {
                    // When MobilePay is available, the single action points to the set-preferred
                    // path. Otherwise it points to the setup path. Either way the list has exactly
                    // one entry.
                    val title = AppContext.get().getString(
                        R.string.MESSAGE_MOBILEPAY_ONBOARDING_INFORMATION_ACTION_USE
                    )
                    listOf(
                        Action(
                            title = title,

                            url = "vestly.example/onboarding/set-mobilepay-preferred"
                        )
                    )
                } else {
                    val title = AppContext.get().getString(
                        R.string.MESSAGE_MOBILEPAY_ONBOARDING_INFORMATION_ACTION_SETUP
                    )
                    listOf(
                        Action(
                            title = title,
                            url = "vestly.example/onboarding/setup-mobilepay"
                        )
                    )
                },

                //
                // The unique identifier for this message
                //
                messageId = Identifier.consumerPaymentMethodsMobilepayMessage.rawValue,

                //
                // Misc
                //
                expiry = null,
                campaignName = null,
                messageNumber = null,
                date = md_2.f(Date()),
            )
        }

        fun onboardingTasksMessage(
        ): Message {

            // Title and subtitle are inline literals, not string resources. The steps and actions
            // are empty, so isRead defaults to true and isContentSimilarTo sees a step count of 0
            // with no first step.
            val messageId = Identifier.onboardingTasksFlowMessage.rawValue

            return Message(
                //
                // Message meta information.
                //
                title = "Få endnu mere ud af Vestly-appen",
                subtitle = "Gør appen mere personlig med få tryk.",
                notification = null,

                //
                // Body of the message with thumbnail, title and body text.
                //
                steps = mutableListOf<Step>(),

                //
                // Action button presentation and function.
                //
                action = listOf<Action>(),

                //
                // The unique identifier for this message
                //
                messageId = messageId,

                //
                // Misc
                //
                expiry = null,
                campaignName = null,
                messageNumber = null,
                date = md_2.f(Date()),
            )
        }

        fun userLoginCreditAgreementMessage(
        ): Message {

            // Builds the validated credit agreement message with the besked_kort_klar drawable's
            // full resource name as its image. The title is reused as the step title. The action
            // label and url are the same as in the not-validated variant.
            val vResourceName = AppContext.get().resources
                .getResourceName(R.drawable.besked_kort_klar)

            val messageTitle = AppContext.get().getString(
                R.string.MESSAGE_USER_LOGIN_CREDIT_AGREEMENT_VALIDATED_TITLE
            )
            val messageSubtitle = AppContext.get().getString(
                R.string.MESSAGE_USER_LOGIN_CREDIT_AGREEMENT_VALIDATED_SUBTITLE
            )
            val messageBody = AppContext.get().getString(
                R.string.MESSAGE_USER_LOGIN_CREDIT_AGREEMENT_VALIDATED_BODY
            )

            return Message(
                //
                // Message meta information.
                //
                title = messageTitle,
                subtitle = messageSubtitle,
                notification = null,

                //
                // Body of the message with thumbnail, title and body text.
                //
                steps = mutableListOf(
                    Step(
                        title = messageTitle,
                        body = messageBody,
                        imageName = vResourceName,
                        videoUrl = null
                    )
                ),

                //
                // Action button presentation and function.
                //
                action = listOf(
                    Action(
                        title = AppContext.get().getString(
                            R.string.MESSAGE_USER_LOGIN_CREDIT_AGREEMENT_ACTION_TITLE
                        ),
                        url = "vestly.example/goto?betalingsmidler"
                    )
                ),

                //
                // The unique identifier for this message
                //
                messageId = Identifier.userLoginCreditAgreementMessage.rawValue,

                //
                // Misc
                //
                expiry = null,
                campaignName = null,
                messageNumber = null,
                date = md_2.f(Date()),
            )
        }

        /**
         * Differs from userLoginCreditAgreementMessage only in its drawable, its three title,
         * subtitle and body strings, and its messageId. The action title and url are identical, so
         * the two messages can be told apart by id but lead to the same place.
         */
        fun userLoginCreditAgreementMessageNotValidated(
        ): Message {

            val vResourceName = AppContext.get().resources
                .getResourceName(R.drawable.besked_kort_valider)

            val messageTitle = AppContext.get().getString(
                R.string.MESSAGE_USER_LOGIN_CREDIT_AGREEMENT_UNVALIDATED_TITLE
            )
            val messageSubtitle = AppContext.get().getString(
                R.string.MESSAGE_USER_LOGIN_CREDIT_AGREEMENT_UNVALIDATED_SUBTITLE
            )
            val messageBody = AppContext.get().getString(
                R.string.MESSAGE_USER_LOGIN_CREDIT_AGREEMENT_UNVALIDATED_BODY
            )

            return Message(
                //
                // Message meta information.
                //
                title = messageTitle,
                subtitle = messageSubtitle,
                notification = null,

                //
                // Body of the message with thumbnail, title and body text.
                //
                steps = mutableListOf(
                    Step(
                        title = messageTitle,
                        body = messageBody,
                        imageName = vResourceName,
                        videoUrl = null
                    )
                ),

                //
                // Action button presentation and function.
                //
                action = listOf(
                    Action(
                        title = AppContext.get().getString(
                            R.string.MESSAGE_USER_LOGIN_CREDIT_AGREEMENT_ACTION_TITLE
                        ),
                        url = "vestly.example/goto?betalingsmidler"
                    )
                ),

                //
                // The unique identifier for this message
                //
                messageId = Identifier.userLoginCreditAgreementNotValidatedMessage.rawValue,

                //
                // Misc
                //
                expiry = null,
                campaignName = null,
                messageNumber = null,
                date = md_2.f(Date()),
            )
        }

    }
}
