/*
 * Turns incoming app links into screens, flows and component calls. handleUniversalLinkUrl
 * classifies a Uri with DeepLinkParser and, for each kind, reads query parameters and calls the
 * delegate, the card and gift card components, the registered payment method lookup or the station
 * map filter. handleBranchLink does the same for a link identifier plus JSON parameters. Its
 * charging links share handleEvseLink with the Uri path, and its activation codes are rebuilt as a
 * "type?code" Uri and fed back through handleUniversalLinkUrl. Failures go to errorHandler, which
 * must be an ErrorHandlerComponent, because every use casts it to one.
 */
package app.deeplink

import android.net.Uri

import app.action.EventDispatcher
import app.action.SponsorLinkReceived
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.evcharging.onboarding.SheetContract
import app.logging2.Logger2

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2


import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.giftcard.GiftCardComponentInterface
import dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.DigitalOKCardComponentInterface
import dk.brarono.okbilistkit.components.models.station.FindStationComponentInterface
import dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentDelegateInterface
import dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentInterface
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import org.json.JSONException
import org.json.JSONObject

import shape.dk.okbil.components.deep_links.invalidParameters

class DeepLinkHandlingComponent(
    private val digitalOKCardComponent: DigitalOKCardComponentInterface,
    val giftCardComponent: GiftCardComponentInterface,
    private val mobilePayComponent: MobilePayComponentInterface,
    private val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    val preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface,
    private val findStationComponent: FindStationComponentInterface,
    private val evRestrictedOnboardingComponent: SheetContract,
    val errorHandler: Marker,
    delegate: UniversalLinkHandlingComponentDelegateInterface
) : Component(), UniversalLinkHandlingComponentInterface {

    /**
     * Declared nullable although the constructor requires a value, which is why every call below
     * goes through a safe call.
     */
    val delegate: UniversalLinkHandlingComponentDelegateInterface? = delegate

    /**
     * Runs for SetMobilePayPreferredURL with the full list of registered payment methods. It
     * starts as a call to preferredMobilePayHandler with this component.
     * setMobilePayInstalledAction swaps it, and setMobilePayInstalledFallback puts that starting
     * lambda back.
     */
    private var mobilePayInstalledAction: suspend (List<PaymentMethod>) -> Unit =
        { preferredMobilePayHandler(this, it) }

    override fun setMobilePayInstalledFallback() {
        mobilePayInstalledAction = { preferredMobilePayHandler(this, it) }
    }

    override fun setMobilePayInstalledAction(action: suspend (List<PaymentMethod>) -> Unit) {
        mobilePayInstalledAction = action
    }

    override fun dismissPotentialDialog() {
        delegate?.dismissPotentialDialog()
    }

    /**
     * Returns true whenever it returns, because no branch returns early and every unrecognised
     * link still becomes WebLink, so the result never tells whether a branch acted.
     */
    override fun handleUniversalLinkUrl(uri: Uri): Boolean {
        val rawDeepLinkString = uri.toString()

        // The query is left out of the log, as it may carry codes and tokens
        Logger2.debug("[handleDeepLink] ${uri.buildUpon().clearQuery().build()}")

        when (DeepLinkParser.parse(uri)) {
            is SolveFenNewsURL -> {
                delegate?.startFlowForManuallyAddingCard()
            }
            is MiscMessageURL -> {
                delegate?.showMessageCard(rawDeepLinkString)
            }
            is OpenMessageURL -> {
                delegate?.showMessageCard(rawDeepLinkString)
            }
            is MessageNumURL -> {
                Logger2.debug("[DeepLinkHandlingComponent] [handleDeepLink] handleOpenMessageNumURL($rawDeepLinkString)")
                // The id is the last "/" segment parsed as an Int. For example,
                // ".../messages-num/42" gives 42. A trailing slash or a query after the number
                // gives null, and then nothing is shown.
                val dokuId = rawDeepLinkString.split("/").lastOrNull()?.toIntOrNull()

                if (dokuId != null) {
                    Logger2.debug("[DeepLinkHandlingComponent] [handleDeepLink] handleOpenMessageNumURL delegate?.showMessageCard($dokuId)")
                    delegate?.showMessageCard(dokuId)
                }
            }
            is AddPaymentCardNewsURL -> {
                delegate?.startFlowForManuallyAddingPaymentCard()
            }
            is MobileCardURL -> {
                delegate?.showUrl(rawDeepLinkString)
            }
            is AddCardURL -> {
                // The "kode" parameter wins, else the whole query with slashes removed, so
                // "x?ABC123/" gives "ABC123". getQueryParameter throws on a non-hierarchical Uri,
                // which is why the catch falls back to the raw query.
                val code: String? = try {
                    uri.getQueryParameter("kode")
                        ?: uri.query?.replace("/", "")
                } catch (e: Exception) {
                    uri.query?.replace("/", "")
                }

                code?.let {
                    // The start is reported before the async work. The value path reports the
                    // activated card and the error path the failure, so the started state is
                    // closed either way.
                    delegate?.didStartActivatingCard()
                    async {
                        digitalOKCardComponent
                            .handleActivationCode(code)
                            .onValue({ cardActivatedHandler(this@DeepLinkHandlingComponent, it) }, dispatcher)
                            .onError({ error ->
                                (errorHandler as ErrorHandlerComponent).recoverFromError(error)
                                // Recovery runs before the handler, so the error is reported
                                // before the started state is closed.
                                cardActivationErrorHandler(this@DeepLinkHandlingComponent, error)
                            }, dispatcher)
                    }
                }
            }
            is AddGiftCardURL -> {
                // Reads the code the same way as the AddCardURL branch. Unlike that branch, it
                // reports no start and runs outside async, with callbacks attached through
                // onMainValue and onMainError rather than the dispatcher.
                val code: String? = try {
                    uri.getQueryParameter("kode")
                        ?: uri.query?.replace("/", "")
                } catch (e: Exception) {
                    uri.query?.replace("/", "")
                }

                code?.let {
                    // The activated gift card is shown by the delegate; a used or unknown code's
                    // error by the error handler.
                    giftCardComponent
                        .handleActivationCode(code)
                        .onMainValue { delegate?.didCompleteActivatingGiftCard(it) }
                        .onMainError { (errorHandler as ErrorHandlerComponent).recoverFromError(it) }
                }
            }
            is SetupMobilePayURL -> {
                // The Boolean result is dropped; this link only opens the store page.
                openMobilePayAppStorePage()
            }
            is SetMobilePayPreferredURL -> {
                // Fetches every registered payment method and hands the list to
                // mobilePayInstalledAction on the dispatcher. No error callback is attached, so a
                // failed lookup does nothing here.
                registeredPaymentMethodComponent.allPaymentMethods()
                    .onValue({ paymentMethodEntities ->
                        mobilePayInstalledAction(paymentMethodEntities)
                    }, dispatcher)
            }
            is AddVehicleURL -> {
                // Only the link kind matters here; nothing from the link is passed on.
                delegate?.startAddVehicleFlow()
            }
            is OpenMessagesSection -> {
                delegate?.openMessagesSection()
            }
            is SponsorSharingURL -> {
                if (delegate != null) {
                    try {
                        // The whole query must be an integer: "?123" gives 123, while "?id=123"
                        // throws and is only logged. The analytics event is sent after parsing, so
                        // a bad id records nothing.
                        val sponsorId = uri.query?.toInt() ?: throw Exception()
                        EventDispatcher.sendEvent(AnalyticsTracker.Event.sponsor(SponsorLinkReceived.INSTANCE))
                        delegate.openSponsorSupportPopover(sponsorId)
                    } catch (e : Exception) {
                        Logger2.debug("Badly formatted sponsor id from deep link")
                    }
                }
            }
            is GotoURL -> {
                // The raw, still encoded query is the screen name: "?parking_filter" opens
                // "parking_filter", and a link with no query opens "unknown".
                val target = uri.encodedQuery
                if (target != null) {
                    delegate?.goToScreen(target)
                } else {
                    delegate?.goToScreen("unknown")
                }
            }
            is SelectedFilter -> {
                // The query must equal one of the listed names exactly; any other value, or no
                // query, does nothing.
                uri.encodedQuery?.let { filter ->
                    when (filter) {
                        "parking_onboarding" -> {
                            // Only this case leaves findStationComponent's filter unchanged and
                            // just tells the delegate.
                            delegate?.selectFilter(MapFilter.parking())
                        }
                        "stations" -> {
                            // The delegate and the station component each get their own
                            // MapFilter.stations.fuel() instance.
                            delegate?.selectFilter(MapFilter.stations.fuel())
                            val mapFilter = MapFilter.stations.fuel()
                            findStationComponent.setMapFilterTo(mapFilter)
                        }
                        "parking" -> {
                            delegate?.goToScreen("parking_filter")
                            val mapFilter = MapFilter.parking()
                            findStationComponent.setMapFilterTo(mapFilter)
                        }
                        "wash" -> {
                            delegate?.goToScreen("wash_filter")
                            val mapFilter = MapFilter.stations.wash()
                            findStationComponent.setMapFilterTo(mapFilter)
                        }
                        "ev" -> {
                            delegate?.goToScreen("ev_filter")
                            val mapFilter = MapFilter.evCharging()
                            findStationComponent.setMapFilterTo(mapFilter)
                        }
                    }
                }
            }
            is ParkingAction -> {
                // Acts only when both a query and a "token" parameter exist. The token is passed
                // to the chosen parking flow after the map switches to the parking filter.
                val parkingSessionUuid = uri?.getQueryParameter("token")
                uri.encodedQuery?.let { action ->
                    parkingSessionUuid?.let {
                        // The action is matched by substring over the whole encoded query, which
                        // includes the token parameter. The checks run in order: "details&token=a"
                        // opens details, and a query naming both "extend" and "stop" runs only
                        // extend.
                        when {
                            action.contains("details") -> {
                                delegate?.goToScreen("find_station")
                                val filter = MapFilter.parking()
                                findStationComponent.setMapFilterTo(filter)
                                delegate?.showParkingFlow(it)
                                Logger2.verbose("[AppWidgets] [handleParkingAction] details")
                            }
                            action.contains("extend") -> {
                                delegate?.goToScreen("find_station")
                                val filter = MapFilter.parking()
                                findStationComponent.setMapFilterTo(filter)
                                delegate?.extendParkingFlow(it)
                                Logger2.verbose("[AppWidgets] [handleParkingAction] extend")
                            }
                            action.contains("stop") -> {
                                delegate?.goToScreen("find_station")
                                val filter = MapFilter.parking()
                                findStationComponent.setMapFilterTo(filter)
                                delegate?.stopParkingFlow(it)
                                Logger2.verbose("[AppWidgets] [handleParkingAction] stop")
                            }
                            else -> Unit
                        }
                    }
                }
            }
            is EvAction -> {
                // Same shape as the parking branch, but keyed on "ev_charging_location_id". There
                // are only details and stop actions, both landing on the "el-ladning" screen with
                // the EV filter.
                val evChargingLocationId = uri?.getQueryParameter("ev_charging_location_id")
                uri.encodedQuery?.let { action ->
                    evChargingLocationId?.let {
                        when {
                            action.contains("details") -> {
                                delegate?.goToScreen("el-ladning")
                                val filter = MapFilter.evCharging()
                                findStationComponent.setMapFilterTo(filter)
                                delegate?.showEvChargingFlow(it)
                                Logger2.verbose("[AppWidgets] [handleEvAction] details")
                            }
                            action.contains("stop") -> {
                                delegate?.goToScreen("el-ladning")
                                val filter = MapFilter.evCharging()
                                findStationComponent.setMapFilterTo(filter)
                                delegate?.stopEvChargingFlow(it)
                                Logger2.verbose("[AppWidgets] [handleEvAction] stop")
                            }
                        }
                    }
                }
            }
            is StartEvChargingURL -> {
                // Any of the three parameters may be null; handleEvseLink picks the flow from
                // which ones are present.
                val globalEvseId = uri?.getQueryParameter("globalEvseId")
                val identifier = uri?.getQueryParameter("identifier")
                val name = uri?.getQueryParameter("name")
                handleEvseLink(globalEvseId, identifier, name)
            }
            is MitIdValidationURL -> {
                // setMidIDResult is called only when a "result" parameter is present and
                // getQueryParameter returns a non-null value for it.
                val hasResult = uri.queryParameterNames.contains("result")

                if (hasResult) {
                    val result = uri.getQueryParameter("result")

                    if (result != null) {
                        delegate?.setMidIDResult(result)
                    }
                }
            }
            is PasswordResetUrl -> {
                // The parser already requires this parameter before producing PasswordResetUrl.
                val resetToken = uri.getQueryParameter("token")

                if (resetToken != null) {
                    delegate?.resetPassword(resetToken)
                }
            }
            is WebLink -> {
                // Every link no other parser rule matched ends here and is shown as a URL.
                delegate?.showUrl(rawDeepLinkString)
            }
        }

        return true
    }

    /**
     * Returns true when the identifier is recognised and its parameters are usable, and false
     * otherwise.
     */
    override fun handleBranchLink(linkIdentifier: String?, parameters: JSONObject): Boolean {
        // Only the parameter names are logged, as the values may carry activation codes
        Logger2.debug("$LOG_PREFIX handleBranchLink $linkIdentifier, ${parameters.names()}")

        return when (linkIdentifier) {
            "start-opladning", "start-charging" -> {
                Logger2.debug("[QR/NFC] $parameters")
                try {
                    // isNull is true both for a missing key and for a JSON null, so each of the
                    // three values is optional and becomes null when absent.
                    val globalEvseId = if (!parameters.isNull("globalEvseId")) {
                        parameters.getString("globalEvseId")
                    } else null
                    val identifier =
                        if (!parameters.isNull("identifier")) {
                            parameters.getString("identifier")
                        } else null
                    val name = if (!parameters.isNull("name")) {
                        parameters.getString("name")
                    } else null
                    handleEvseLink(globalEvseId, identifier, name)
                    // This return leaves the whole function from inside the when branch, and any
                    // exception while reading is logged and yields false.
                    return true
                } catch (ex: Exception) {
                    Logger2.error(ex)
                    return false
                }
            }
            "branch_launch_tracking" -> {
                delegate?.handleBranchLaunchTracking()
                true
            }
            "start-free-charging" -> {
                try {
                    // chargerId and connectorId are required; if either is missing or unreadable,
                    // the outer catch returns false without calling the delegate.
                    val chargerId = parameters.getString("chargerId")
                    val connectorId = parameters.getInt("connectorId")
                    // powerType is optional: when reading it throws, charging starts with a null
                    // power type instead.
                    try {
                        val powerType = parameters.getString("powerType")
                        delegate?.startFreeEvCharging(chargerId, connectorId, powerType)
                    } catch (e : Exception) {
                        delegate?.startFreeEvCharging(chargerId, connectorId, null)
                    }
                    true
                } catch (e : Exception) {
                    false
                }
            }
            else -> {
                // An "activation" value takes precedence over an invitation id, and the link
                // identifier serves as the activation type.
                if (linkIdentifier != null && !parameters.isNull("activation")) {
                    try {
                        val activationCode = parameters.getString("activation")
                        handleActivation(linkIdentifier, activationCode)

                        // Also true for an unknown type, since handleActivation reports that error
                        // itself.
                        true
                    } catch (e: JSONException) {
                        Logger2.debug(
                            "[DeepLinkHandlingComponent] [handleDeepLink] activationCode missing from parameters. (${parameters.names()})"
                        )
                        false
                    }
                } else if (!parameters.isNull("ChargingUserAppInvitationIdentifier")) {
                    val invitationId = parameters.getString("ChargingUserAppInvitationIdentifier")
                    // The invitation is shown only when hb_2.d() returns true.
                    if (hb_2.d()) {
                        evRestrictedOnboardingComponent.showInvitation(invitationId)
                    }

                    // We always return true here.
                    true
                } else {
                    // Reached when there is no activation value usable with a null identifier and
                    // no invitation id.
                    false
                }
            }
        }
    }

    override fun openMobilePayAppStorePage() : Boolean {
        // Passes MobilePay's package name to the delegate and returns true even if nothing opens.
        delegate?.openAppStorePageForId(mobilePayComponent.mobilePayPackageName)
        return true
    }

    companion object {
        private const val LOG_PREFIX = "[UniversalLinkHandlingComponent]"
    }

    private fun handleActivation(type: String, activationCode: String) {
        when (type) {
            "mobil-tankkort", "gavekort" -> {
                // Rebuilds a relative link such as "gavekort?ABC" whose query is "ABC". When
                // DeepLinkParser sees it as an activation link, the card branches take the whole
                // query as the code, as no "kode" parameter is present.
                handleUniversalLinkUrl(Uri.parse("$type?$activationCode"))
            }
            else -> {
                Logger2.debug("[DeepLinkHandlingComponent] [handleDeepLink] invalid type - ($type).")

                // The rejected type is appended on its own line after the user-facing message, and
                // the code field matches the number given at the end of that message.
                val typeInfo = "\nType = " + type + "\n"
                val error = invalidParameters
                error.isHandled = false
                error.errorMessage =
                    "Ugyldig link type. Prøv igen. Lykkes det ikke, ring til FuelCo på 12 34 56 78. (20021)" + typeInfo
                error.code = 20021
                // The error is handed to the error handler inside async, so handleBranchLink
                // returns before it is reported.
                async {
                    (errorHandler as ErrorHandlerComponent).recoverFromError(error)
                }
            }
        }
    }

    private fun handleEvseLink(globalEvseId: String?, identifier: String?, name: String?) {
        // globalEvseId wins over identifier, and name is used only with identifier. With neither
        // present, the map just switches to the EV charging filter.
        if (globalEvseId != null) {
            delegate?.startEvChargingFlow(globalEvseId)
        } else if (identifier != null) {
            delegate?.startRennoFenChargingFlow(identifier, name)
        } else {
            delegate?.selectFilter(MapFilter.evCharging())
            val mapFilter = MapFilter.evCharging()
            findStationComponent.setMapFilterTo(mapFilter)
        }
    }
}
