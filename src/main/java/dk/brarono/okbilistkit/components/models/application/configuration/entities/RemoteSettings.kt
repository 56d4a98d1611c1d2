package dk.brarono.okbilistkit.components.models.application.configuration.entities

import app.bindings.AppContext
import com.google.gson.annotations.SerializedName
import dk.brarono.okbilistkit.R
import java.math.BigDecimal
import app.logging2.Logger2

/**
 * Settings read from JSON keyed by the SerializedName names. Most fields are nullable, with an
 * underscore-named backing field, so a missing key stays null. The matching getters below turn
 * null into a fixed default, so callers never handle null. Defaults are 0, an empty list or
 * BigDecimal.ZERO for most amounts and thresholds. The exceptions are 125 and 2000 for the EV
 * charging thresholds, 300 seconds (5 × 60) for the cable timeout, and true for allowing MobilePay
 * SDK transactions. Changing a default changes behaviour whenever the server omits that key.
 */
data class RemoteSettings(
    @SerializedName("MobilePayTankningReservationBeloeb")
    val _mobilePayPumpReservationAmount: BigDecimal? = null,
    @SerializedName("MobilePayVaskReservationBeloeb")
    val _mobilePayWashReservationAmount: BigDecimal? = null,
    @SerializedName("Prioritet1VaskAnprisningTekst")
    val priorityCarwashOptionDescription: String? = null,
    @SerializedName("VaskSikkerhedstekst")
    val carwashSecurityText: String,
    @SerializedName("VaskSikkerhedstekstTaktvask")
    private val _taktCarwashSecurityText: String? = null,
    @SerializedName("ErPaaAnlaegAfstandsgraense")
    val _locationAtStationThreshold: Int? = null,
    @SerializedName("KanStarteTankningPaaAnlaegAfstandsgraense")
    val _locationAtStationForPaymentThreshold: Int? = null,
    @SerializedName("ErPaaLadestanderLokationAfstandsgraense")
    val _locationAtEVChargingStationThreshold: Int? = null,
    @SerializedName("KanStarteLadningPaaLadestanderLokationAfstandsgraense")
    val _locationAtEVChargingStationForPaymentThreshold: Int? = null,
    /**
     * Afstand i meter, inden for hvilken anlæg lægges sammen.
     */
    @SerializedName("AfstandForSammenlaegningAfAnlaeg")
    val stationMergeThresholdInMeters: Int? = null,
    @SerializedName("StartParkeringStandardVarighedMinutterListe")
    val _suggestedParkingDurationsMinutes: List<Int>? = null,
    @SerializedName("OpdaterParkeringSluttidStandardVarighedMinutterListe")
    val _suggestedParkingExtendDurationsMinutes: List<Int>? = null,
    @SerializedName("ParkeringMobilePayReservationMaksimumVarighedTimer")
    val _maxParkingDurationHoursMobilePay: Int? = null,
    @SerializedName("ParkeringMaksimumBeloebOkKort")
    val _maxParkingPriceOKCard: Double? = null,
    @SerializedName("ParkeringMaksimumBeloebBetalingskort")
    val _maxParkingPricePaymentCard: Double? = null,
    /**
     * Randzoneafstand i meter for parkeringszoner.
     */
    @SerializedName("ParkeringRandzoneAfstandMeter")
    val parkingAreaProximityDetectionThresholdInMeters: Double? = null,
    @SerializedName("ErDelKvitteringMedAlleBetalingsmidlerUnderstoettet")
    val sharingAvailableForAllPaymentMethods: Boolean? = null,
    @SerializedName("SkalParkeringGebyrVisesPaaKvittering")
    val showParkingFeeOnFullReceipt: Boolean? = null,
    /**
     * Timeout for tilslutning af kablet til hjemmeladeren.
     * Måles i sekunder.
     */
    @SerializedName("HjemmeladerKabelTilslutTimeoutSekunder")
    val _cableInsertionTimeoutSeconds: Int? = null,
    @SerializedName("SponsoraftaleKonceptBeskrivelse")
    val _sponsorBonusDescription: String? = null,
    @SerializedName("SkalDelSponsoraftaleBeskedVises")
    val showMessage: Boolean? = null,
    @SerializedName("VaelgSponsoraftaleBeskedTitel")
    val selectStateTitle: String? = null,
    @SerializedName("VaelgSponsoraftaleBeskedTekst")
    val selectStateBody: String? = null,
    @SerializedName("VaelgSponsoraftaleBeskedAction")
    val selectStateAction: String? = null,
    @SerializedName("DelSponsoraftaleBeskedTitel")
    val shareStateTitle: String? = null,
    @SerializedName("DelSponsoraftaleBeskedTekst")
    val shareStateBody: String? = null,
    @SerializedName("DelSponsoraftaleBeskedAction")
    val shareStateAction: String? = null,
    /**
     * Regex til validering af password.
     */
    @SerializedName("RegexTilKodeordValidering")
    val passwordValidationRegex: String? = null,
    /**
     * Tekst med kravene til password.
     */
    @SerializedName("KodeordKravTekst")
    val passwordValidationRequirementMessage: String? = null,
    /**
     * Besked der vises ved valideringsfejl.
     */
    @SerializedName("KodeordValideringsfejlTekst")
    val passwordValidationErrorMessage: String? = null,
    @SerializedName("ErMobilePaySDKTransaktionerTilladt")
    private val _allowMobilePaySDKTransactions: Boolean? = null,
    /**
     * Laveste pris af standard vaskekategorierne.
     */
    @SerializedName("BilligsteVaskStandardpris")
    val cheapestStandardWashPrice: String? = null,
) {

    /**
     * Afstandsgrænse for at være på stationen.
     */
    val locationAtStationThreshold: Int
        get() = _locationAtStationThreshold ?: 0

    /**
     * Afstandsgrænse for at kunne starte tankning på stationen.
     */
    val locationAtStationForPaymentThreshold: Int
        get() = _locationAtStationForPaymentThreshold ?: 0

    /**
     * Afstandsgrænse for at være på ladestanderens lokation.
     */
    val locationAtEVChargingStationThreshold: Int
        get() = _locationAtEVChargingStationThreshold ?: 125

    /**
     * Afstandsgrænse for at kunne starte ladning på ladestanderens lokation.
     */
    val locationAtEVChargingStationForPaymentThreshold: Int
        get() = _locationAtEVChargingStationForPaymentThreshold ?: 2000

    /**
     * Return the available suggested durations for parking
     */
    val suggestedParkingDurationsMinutes: List<Int>
        get() = _suggestedParkingDurationsMinutes ?: emptyList()

    /**
     * Return the available suggested durations for parking extension
     */
    val suggestedParkingExtendDurationsMinutes: List<Int>
        get() = _suggestedParkingExtendDurationsMinutes ?: emptyList()

    /**
     * Maksimal varighed i timer for parkering med MobilePay-reservation.
     */
    val maxParkingDurationHoursMobilePay: Int
        get() = _maxParkingDurationHoursMobilePay ?: 0

    /**
     * Maksimalt parkeringsbeløb for kundekortet.
     */
    val maxParkingPriceOKCard: Double
        get() = _maxParkingPriceOKCard ?: 0.0

    /**
     * Maksimalt parkeringsbeløb for andre betalingskort.
     */
    val maxParkingPricePaymentCard: Double
        get() = _maxParkingPricePaymentCard ?: 0.0

    /**
     * Beløb der skal reserveres på MobilePay ved tankning.
     */
    val mobilePayPumpReservationAmount: BigDecimal
        get() = _mobilePayPumpReservationAmount ?: BigDecimal.ZERO


    /**
     * Beløb der skal reserveres på MobilePay ved vask.
     */
    val mobilePayWashReservationAmount: BigDecimal
        get() = _mobilePayWashReservationAmount ?: BigDecimal.ZERO

    /**
     * Timeout for tilslutning af kablet til hjemmeladeren.
     * Måles i sekunder, med standardtid fastsat til 5 minutter.
     */
    val cableInsertionTimeoutSeconds: Int
        get() = _cableInsertionTimeoutSeconds ?: 300

    /**
     * Returnerer beskrivelsen af sponsoraftale funktionen, med standardteksten som fallback.
     */
    fun getSponsorBonusDescription(): String = _sponsorBonusDescription
        ?: AppContext.get().getString(R.string.USER_PREFERENCES_SPONSOR_INFORMATION_POPUP_TEXT)

    // Builds the sponsor sharing message only when all seven settings are present, otherwise
    // returns null.
    fun getSponsorSharingMessageSettings(): SponsorSharingMessageSettings? {
        // Copying each property into a local lets the null checks below smart-cast the values to
        // non-null for the constructor call.
        val showMessage = showMessage
        val selectStateTitle = selectStateTitle
        val selectStateBody = selectStateBody
        val selectStateAction = selectStateAction
        val shareStateTitle = shareStateTitle
        val shareStateBody = shareStateBody
        val shareStateAction = shareStateAction
        // All or nothing: if any single title, body, action or the flag is missing, the whole
        // result is null, never a partly filled message.
        return if (
            showMessage == null ||
            selectStateTitle == null ||
            selectStateBody == null ||
            selectStateAction == null ||
            shareStateTitle == null ||
            shareStateBody == null ||
            shareStateAction == null
        ) {
            // Callers must treat null as having no message settings at all.
            null
        } else {
            // showMessage is passed through as it is, so false still yields a full settings object
            // and the caller decides whether to show it.
            SponsorSharingMessageSettings(
                showMessage,
                SponsorSelectState(
                    title = selectStateTitle,
                    body = selectStateBody,
                    action = selectStateAction
                ),
                SponsorShareState(
                    title = shareStateTitle,
                    body = shareStateBody,
                    action = shareStateAction
                )
            )
        }
    }

    /**
     * Sikkerhedstekst til Takt-vask.
     * If the value for takt is null, return the default value.
     */
    fun getTaktCarwashSecurityText(): String {
        // The Takt-specific text wins when the server sends it. Otherwise the general carwash text
        // is used, so this method never needs its own default string.
        return if (_taktCarwashSecurityText != null) {
            // Logs on every call, so the log shows which text was used each time the text is read.
            Logger2.instance.log("Parsed Takt TransactionError.Error.carwash security text from app settings")
            _taktCarwashSecurityText
        } else {
            // This branch is the expected one when the server has no separate Takt text.
            Logger2.instance.log("Takt carwash security text from app settings missing, falling back on normal security text")
            carwashSecurityText
        }
    }

    /**
     * Ved at sætte denne til false deaktiveres brugen af MobilePay-SDK transaktioner
     * default: true
     */
    val allowMobilePaySDKTransactions: Boolean
        get() = _allowMobilePaySDKTransactions ?: true
}
