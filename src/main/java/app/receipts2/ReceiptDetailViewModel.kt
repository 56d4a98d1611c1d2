/*
 * Fills data-binding observables for one EV charging receipt shown in a popover. The receipt can
 * be a full receipt, a TorriLor transaction or a roaming TorriLor transaction. The full-receipt
 * constructor, setTorriLor or setTorriLorForRoaming stores the lateinit receipt and starts an
 * asynchronous page load. That load's main-thread callback updates sponsor club and payment method
 * state and then calls bindReceipt again. bindReceipt branches on the receipt type to set
 * location, quantity, amount, payment, timing and sponsor fields, after which note and
 * updateHeader derive note and header state from those fields. Share and add-note actions open
 * further popovers through factories taken from the AppComponent, and a saved note is reported
 * back through didAddedNote.
 */
package app.receipts2

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.action.EventDispatcher
import app.chargers.setStringField
import app.common.minutesBetween
import app.di2.AppComponent
import app.logging2.Logger2
import app.payment.helpers.SponsorLogoUrlBuilder as SponsorLogos
import app.wash.api.ServiceLocator
import app.sponsor.SponsorSupportViewModel
import app.popover.DaldaTraHeaderState
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.components.pages.user.receipts.full_receipt.FullReceiptPageComponentProtocol
import dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt.TorriLorPageComponentProtocol
import dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt.TorriLorPageResult
import dk.brarono.okbilistkit.entities.receipt.EVChargingReceipt
import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote
import dk.brarono.okbilistkit.entities.receipt.displaySubtitle
import dk.brarono.okbilistkit.entities.receipt.displayTitle
import dk.brarono.okbilistkit.entities.sponsor_club.createBranchLink
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import dialogs.CardItemState
import dialogs.DaldaTraController
import dialogs.DaldaTraItem
import dialogs.DialogFactory
import dialogs.DialogFactory2
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import dialogs.FullDialog as sharedDaldaTraModelState
import dialogs.ActionStateDialog as sharedDaldaTraModelStateWithoutDrag
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ui.animation.LoadCallback
import app.ui.common.BaseActivity2
import torsaria.definitions.PaymentTransactionData

/**
 * The overrides of both supertypes supply the popover header flow, close mode, back-press, resume
 * and dialog-state hooks, and the bound receipt fields.
 */
open class ReceiptDetailViewModel : DaldaTraItem, ReceiptViewModel {
    /**
     * Leaves receipt uninitialized. setTorriLor or setTorriLorForRoaming must run before
     * bindReceipt, didReload, share or note actions, or the lateinit access throws.
     */
    constructor() {
    }

    /**
     * Full-receipt entry point. Because the class has no primary constructor, every property
     * initializer, including fullReceiptPageComponent, runs before this body. The receipt is
     * stored right away, but fields are bound only when the page load delivers a non-null value.
     */
    constructor(
        fullReceipt: EVChargingReceipt,
        didAddedNote: (receiptId: Long, String: String?) -> Unit
    ) {
        this.didAddedNote = didAddedNote
        // Full receipts never allow the restart button, since updateShowBottomButton also needs
        // this flag, and only full receipts record a screen visit on resume.
        canShowStationPopoverRestartButton = false
        trackScreenVisit = true
        val fullItem = FullReceiptItem(fullReceipt)
        receipt = fullItem
        val transaction2 = fullReceipt.paymentMethodInformation?.sponsorNumber
        fullReceiptPageComponent.page(
            transaction2,
            PaymentMethodType.getPaymentMethodType(fullReceipt.paymentMethodInformation?.receiptPaymentType!!)
        )
            .onMainValue {
                // A null page leaves every field unbound and viewState untouched.
                if (it == null) {
                    return@onMainValue
                }
                // This is assigned before bindReceipt because the FullReceiptItem branch fills the
                // sponsor texts only when sponsorClub is non-null.
                sponsorClub = it.sponsorClub

                bindReceipt(fullItem)
            }.onMainError {
                // After a failure, onErrorButtonClicked goes through didReload, which shows
                // CONTENT and rebinds the stored receipt without repeating this load.
                viewState.set(PageReceiptViewIds.ERROR)
            }
        // Runs synchronously with the receipt's stored note, before the page load answers.
        didAddedNote(fullReceipt.id, fullReceipt.note)
        // At this point locationName is still null, so updateHeader takes the generic branch; the
        // real title arrives when bindReceipt runs in the load callback.
        this.updateHeader()
    }

    /**
     * Works on the passed instance, not on this. Example: after setTorriLor,
     * canShowStationPopoverRestartButton is true, so the button shows only if the loaded payment
     * method is an OkCard; after the full-receipt constructor it always hides.
     */
    internal fun updateShowBottomButton(h1: ReceiptDetailViewModel) {
        if (h1.canShowStationPopoverRestartButton && h1.canRestartStationPopover) {
            h1.showBottomButton.set(true)
        } else {
            h1.showBottomButton.set(false)
        }
    }

    /**
     * A null club clears icon, name and body. A non-null club sets icon and body but leaves
     * sponsorClubName as it was; the TorriLor branches of bindReceipt then clear the name.
     */
    private fun updateSponsorClubConfig(sponsorClub: SponsorClub?) {
        this.sponsorClub = sponsorClub
        if (sponsorClub == null) {
            sponsorClubIconUrl.set(null)
            sponsorClubName.set(null)
            sponsorClubBody.set(null)
            return
        }
        sponsorClubIconUrl.set(SponsorLogos.buildLogoUrl(sponsorClub.id))
        sponsorClubBody.set(
            AppContext.application().getResources()
                .getString(R.string.RECEIPT_SPONSOR_SUPPORT_TITLE, sponsorClub.name)
        )
    }

    /**
     * Written only through updateShowBottomButton.
     */
    open val showBottomButton: ObservableBoolean = ObservableBoolean(false)

    /**
     * Becomes true only when a loaded station page carries an OkCard payment method.
     */
    private var canRestartStationPopover: Boolean = false

    /**
     * Does nothing while sponsorClub is null; otherwise hands a SolveFenViewModel built from the
     * clicked view to createBranchLink.
     */
    override fun onSponsorCardClicked(v: View) {
        sponsorClub?.let { it.createBranchLink(SolveFenViewModel(v)) }
    }

    /**
     * setTorriLor and setTorriLorForRoaming pass their paymentMethodId here as stationId.
     * Non-success results, errors and cancels are all ignored, so the fields from the first,
     * synchronous bind stay in place.
     */
    fun loadStationPage(stationId: String) {
        torriLorPageComponent.stationPageWith(stationId)
            .onMainValue { result ->
                val page = (result as? TorriLorPageResult.success)?.page
                if (page == null) {
                    return@onMainValue
                }
                // State is updated before the reload hooks and the rebind, so both see the new
                // payment method and sponsor club.
                updateSponsorClubConfig(page.sponsorClub)
                torriLorPaymentMethod = page.paymentMethod
                torriLorShowCoop = page.showCoopBonus
                canRestartStationPopover = torriLorPaymentMethod is OkCard

                // The default hook recomputes showBottomButton. A host that replaces this hook
                // takes over that recomputation.
                didReloadCanRestartStationPopover()
                didReloadTorriLor()
                bindReceipt(receipt)
            }.onMainError {
            }.onMainCancel {
            }
    }

    /**
     * Replaceable hooks for the hosting screen; the first two run after every successful station
     * page load.
     */
    var didReloadTorriLor: () -> Unit = {}
    var didReloadCanRestartStationPopover: () -> Unit = { updateShowBottomButton(this) }
    var didReloadCanShareReceipt: (Boolean) -> Unit = fun(_: Boolean) {}

    /**
     * Read only by the TorriLor branches of bindReceipt. It is null until the station page
     * answers, so the first bind shows no payment name, subtitle or image.
     */
    var torriLorPaymentMethod: PaymentMethod? = null
    var torriLorShowCoop: Boolean = false

    /**
     * Starts with the close icon and a shadow; updateHeader later copies title and subtitle into
     * it with update/copy, keeping the other header properties.
     */
    override val daldaTraHeaderStateFlow = MutableStateFlow(
        DaldaTraHeaderState(
            closeButtonIconLeftRes = R.drawable.icon_navbar_close,
            showShadow = true,
        )
    )

    override val navigationIdentifier: PopoverNavKey = NavigationIdentifier

    /**
     * The receipt must be assigned before loadStationPage, because the load callback rebinds
     * whatever receipt holds. The bindReceipt call right after gives an immediate render before
     * the page result arrives.
     */
    fun setTorriLor(
        paymentTransactionData: PaymentTransactionData.EVChargingPaymentTransactionData,
        paymentMethodId: String
    ) {

        canShowStationPopoverRestartButton = true
        // TorriLor receipts are not reported as a screen visit in onCardItemResume.
        trackScreenVisit = false
        receipt = TorriLorItem(paymentTransactionData)
        loadStationPage(paymentMethodId)
        bindReceipt(receipt)
    }

    /**
     * True only on the TorriLor paths; it is one half of the condition in updateShowBottomButton.
     */
    private var canShowStationPopoverRestartButton: Boolean = false

    /**
     * Same order of steps as setTorriLor, but the receipt is wrapped as a roaming item.
     */
    fun setTorriLorForRoaming(
        paymentTransactionData: PaymentTransactionData.EVRoamingChargingPaymentTransactionData,
        paymentMethodId: String
    ) {

        canShowStationPopoverRestartButton = true
        trackScreenVisit = false
        receipt = TorriLorRoamingItem(paymentTransactionData)
        loadStationPage(paymentMethodId)
        bindReceipt(receipt)
    }

    /**
     * Set by the full-receipt page load and by updateSponsorClubConfig. It gates the sponsor texts
     * in the full branch, the sponsor card click and the invite share.
     */
    var sponsorClub: SponsorClub? = null

    override val errorTitle: ObservableField<Int?> =
        ObservableField<Int?>(R.string.error_receipt_title)
    override val errorIcon: ObservableField<Int?> = ObservableField<Int?>(R.drawable.icon_recepipt_empty)
    override val errorButtonText: ObservableField<Int?> = ObservableField<Int?>(R.string.error_try_again_text)
    /**
     * Starts null; it is set to ERROR by a failed full-receipt load and to CONTENT by didReload.
     */
    override val viewState: ObservableField<PageReceiptViewIds?> = ObservableField<PageReceiptViewIds?>()

    /**
     * Holds the current receipt for rebinds and for the share and note actions; any read before it
     * is set throws UninitializedPropertyAccessException.
     */
    private lateinit var receipt: ReceiptsBase
    val receiptCompletePromise = Promise<Any?, Throwable, Any?>()

    // For header view
    override val showHeader = ObservableField<Boolean?>(true)
    override val headerIconRes = ObservableInt()
    override val headerTitle = ObservableField<String?>()
    override val showHeaderTitle = ObservableField<Boolean?>(true)
    override val headerSubtitle = ObservableField<String?>()
    override val showHeaderSubtitle = ObservableField<Boolean?>(true)
    override val showHeaderSeparator = ObservableField<Boolean?>(true)

    // Details section
    override val showClubLogo = ObservableBoolean(false)
    override val showSupportLocalClub = ObservableBoolean(false)
    override val roamingStartUpFee = MutableLiveData<String?>(null)
    override val roamingStartUpFeeText = MutableLiveData<String?>(null)
    /**
     * Each branch of bindReceipt replaces this with its own state object: SolveFenState,
     * CircleShadowHelper or ChargingState.
     */
    val evReceiptState = ObservableField<Any?>(AutomaticCameraLabel)
    open val locationName = ObservableField<String?>()
    open val locationAddress = ObservableField<String?>()
    override val date = ObservableField<String?>()
    /**
     * Of these start/end, operator and receipt observables, only the roaming branch writes
     * startDateRoaming, operatorCode and receiptObservable.
     */
    val endDateRoaming = ObservableField<Date?>()
    val startDateRoaming = ObservableField<Date?>()
    val operatorCode = ObservableField<String?>()
    val receiptObservable = ObservableField<ReceiptsBase?>()
    override val locationSubName = ObservableField<String?>()
    /**
     * This initial non-null value affects updateHeader, where a title without an address then
     * returns early.
     */
    override val product = ObservableField<String?>(AppContext.application().getString(dk.ok.android.obrono.R.string.charging_text))
    override val quantity = ObservableField<String?>()
    override val quantityDescription = ObservableField<String?>()

    override val quantityPriceDescription =
        ObservableField<String?>(AppContext.application().getString(R.string.EV_RECEIPT_CHARGE_QUANTITY_TITLE))

    override val quantityAmountText = ObservableField<String?>()

    override val amountInclVAT = ObservableField<String?>()

    override val paymentMethodName = ObservableField<String?>()
    override val receiptPaymentMethodSubtitle = ObservableField<String?>()
    override val receiptPaymentMethodSideImage = ObservableField<Int?>()
    val paymentMethod = ObservableField<PaymentMethod?>()

    override val sponsorClubIconUrl = ObservableField<String?>()
    override val sponsorClubName = ObservableField<String?>()
    open val sponsorClubBody = ObservableField<String?>()

    override val coopBonusText = ObservableField<String?>()

    override val showNoteSection = ObservableField<Boolean?>(false)
    override fun setPopoverVisibilityObservable(ob: ObservableBoolean?) {}

    override val showShareSection = ObservableBoolean()

    /**
     * Both components are fetched from the service locator when the instance is created; a
     * component that is not an AppComponent makes the cast throw ClassCastException.
     */
    private val torriLorPageComponent : TorriLorPageComponentProtocol =
        (ServiceLocator.component() as AppComponent).getTorriLorPageComponent()
    private val fullReceiptPageComponent : FullReceiptPageComponentProtocol =
        (ServiceLocator.component() as AppComponent).createFullReceiptPageComponent()

    override val isShowingEdit = ObservableBoolean()
    override val hasWrittenNote = ObservableBoolean()
    override val note = ObservableField<String?>(AppContext.application().getString(R.string.RECEIPT_NOTE_TITLE))
    override fun closeMode() = CloseMode.CLOSE


    /**
     * Set true only by the full-receipt constructor and read in onCardItemResume.
     */
    private var trackScreenVisit = false

    /**
     * Called with the receipt id and note text, both by the full-receipt constructor and after a
     * non-blank note is saved for a full receipt.
     */
    var didAddedNote: ((Long, String?) -> Unit)? = null

    /**
     * The parameter shadows the receipt property. A ReceiptsBase of any other type sets no fields
     * here, though note and updateHeader still run.
     */
    fun bindReceipt(receipt: ReceiptsBase) {
        when (receipt) {
            is TorriLorItem -> {
                evReceiptState.set(SolveFenState)
                val torriLor = receipt.receipt
                locationName.set(torriLor.chargingLocationName)
                locationSubName.set(AppContext.application().getString(R.string.EV_CHARGER) + " " + torriLor.connectorId)
                locationAddress.set(torriLor.prettyAddress)
                // Formatting of the date is left to nd_2.o; a null date clears the field.
                date.set(torriLor.date?.let { nd_2.o(it) })


                quantityPriceDescription.set(AppContext.application().getString(R.string.EV_RECEIPT_CHARGE_QUANTITY_TITLE))
                quantityAmountText.set(torriLor.displayQuantity)
                // TorriLor transactions have no final amount, so the amount row and the coop and
                // sponsor texts are cleared.
                amountInclVAT.set(null)
                paymentMethodName.set(torriLorPaymentMethod?.let {
                    with(PaymentMethodHelper) { it.longDisplayName(AppContext.application()) }
                })
                // A subtitle is shown only for OkCard, LegacyPaymentCard and PaymentCard methods:
                // it is the result of ud_2.c on the card number with each '*' turned into 'X'.
                // Other methods leave the subtitle null.
                receiptPaymentMethodSubtitle.set(
                    torriLorPaymentMethod
                        ?.takeIf { it is OkCard || it is LegacyPaymentCard || it is PaymentCard }
                        ?.let { ud_2.c(it.number).replace("*", "X") }
                )
                receiptPaymentMethodSideImage.set(torriLorPaymentMethod?.let { PaymentMethodHelper.receiptPaymentMethodSideImage(it) })
                paymentMethod.set(torriLorPaymentMethod)
                sponsorClubName.set(null)
                coopBonusText.set(null)

                // There are no start and end times to show, so the timing rows are hidden.
                showTransactionTimeDetails.set(false)
            }

            is FullReceiptItem -> {
                val fullReceipt = receipt.receipt

                // The text joins currency code and fee with a space, e.g. "EUR" and "5.00" give
                // "EUR 5.00". A null fee leaves both fields null.
                roamingStartUpFee.setValue(fullReceipt.getStartUpFeeAwareOfRoaming())
                roamingStartUpFeeText.setValue(fullReceipt.getStartUpFeeAwareOfRoaming()?.let {
                    fullReceipt.currencyCode + " " + it
                })


                evReceiptState.set(CircleShadowHelper)
                locationName.set(fullReceipt.chargingLocationName)
                val chargingStationEvseId = fullReceipt.chargingStationEvseId
                // Prefers the EVSE id. When the id is null or empty, the text falls back to the
                // charger label plus connectorDisplayId.
                locationSubName.set(
                    if (chargingStationEvseId.isNullOrEmpty()) {
                        AppContext.application().getString(R.string.EV_CHARGER) + " " + fullReceipt.connectorDisplayId
                    } else {
                        chargingStationEvseId
                    }
                )
                locationAddress.set(fullReceipt.getPrettyAddress())
                // Full receipts show their date through dateShort and startTime instead.
                date.set(null);

                quantityAmountText.set(fullReceipt.getChargeQuantityAwareOfRoaming() + " " + fullReceipt.quantityUnit)

                amountInclVAT.set(fullReceipt.currencyCode + " " + fullReceipt.amountInclVAT)
                paymentMethodName.set(fullReceipt.paymentMethodInformation?.let {
                    it.displayTitle()
                })
                receiptPaymentMethodSubtitle.set(fullReceipt.paymentMethodInformation
                    ?.let { it.displaySubtitle() })

                // Unlike the title and subtitle just above, this requires paymentMethodInformation
                // to be non-null, or the !! throws.
                receiptPaymentMethodSideImage.set(
                    PaymentMethodHelper.displayImage(
                        fullReceipt.paymentMethodInformation!!
                    )
                )

                // The coop bonus text appears only when a membership number exists; otherwise any
                // earlier text is cleared.
                fullReceipt.coopMembershipNumber.let {
                    if (it != null) {
                        coopBonusText.set(
                            AppContext.application().getResources().
                            getString(R.string.receipt_details_coopcard_text_now_limited_ev, it))
                    } else {
                        coopBonusText.set(null)
                    }
                }

                quantityPriceDescription.set(AppContext.application().getString(R.string.EV_RECEIPT_CHARGE_QUANTITY_TITLE))
                quantityDescription.set(AppContext.application().getString(R.string.EV_RECEIPT_PRICE_PR_UNIT_TITLE, fullReceipt.quantityUnit))


                quantityAmountText.set(fullReceipt.getChargeQuantityAwareOfRoaming() + " " + fullReceipt.quantityUnit)

                // Roaming receipts show no per-unit price. Other receipts show the price after a
                // fixed currency prefix.
                if (fullReceipt.isRoaming()) {
                    quantity.set(null)
                }
                else
                {
                    quantity.set("DKK ${fullReceipt.price}")

                }

                // The pattern has no zone, so parsing and formatting both use the device default
                // time zone; Locale.ROOT keeps digits and separators independent of the user's
                // locale.
                val datePattern = "dd-MM-yyyy HH:mm:ss"
                val sdfNoTimeZone = SimpleDateFormat(datePattern, Locale.ROOT)
                val sdfHoursMinNoDate = SimpleDateFormat("HH:mm", Locale.ROOT)
                val sdfDatePrint = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT)

                // Holds date text, start time text and duration text, in that order.
                var transactionTime: Triple<String, String, String>? = null
                // Any exception here, such as an unparseable or null time, leaves transactionTime
                // null. The timing observables then keep their previous values and
                // showTransactionTimeDetails is not changed.
                try{
                    val endD = sdfNoTimeZone.parse(fullReceipt.endTime)
                    val startD = sdfNoTimeZone.parse(fullReceipt.startTime)
                    // The duration comes from minutesBetween on the parsed end and start dates;
                    // the !! throws inside the try, so a null parse result is swallowed too.
                    val minutes = endD!!.minutesBetween(startD!!)
                    val hours = minutes/60;

                    // Example: 135 minutes gives 2 hours and 135 % 120 = 15, so the text is "2 t
                    // 15 min". With 45 minutes, hours is 0 and the remainder is all 45 minutes.
                    val remainderMinutes =
                        if(hours > 0)
                            minutes % (hours*60)
                        else minutes;

                    val hourDiff = if (hours > 0) "$hours t" else ""
                    val minutesDiff = if (remainderMinutes > 0) "$remainderMinutes min" else ""

                    // "<1 min" appears only when the whole duration rounds to zero. Otherwise the
                    // two parts are joined with a space, so 120 minutes gives "2 t " and 45
                    // minutes gives " 45 min".
                    val durationText =
                        if (hours == 0L && minutes == 0L) "<1 min" else "$hourDiff $minutesDiff"

                    // Both the date and the time shown are taken from the start time.
                    val timeText = sdfHoursMinNoDate.format(startD)
                    val dayStoppedString = sdfDatePrint.format(startD)
                    transactionTime = Triple(dayStoppedString, timeText, durationText)
                }catch (e: Exception){
                    // Do nothing if format fail
                }

                if (transactionTime != null) {
                    val (dateShortText, startTimeText, durationText) = transactionTime
                    Logger2.debug("$dateShortText, $startTimeText, $durationText")
                    duration.set(durationText)
                    dateShort.set(dateShortText)
                    startTime.set(startTimeText)
                    showTransactionTimeDetails.set(true)
                }

                // The sponsor rows are filled only after the page load has set sponsorClub: the
                // icon URL uses sponsorNumber, and the name and body use sponsorName.
                if (sponsorClub != null) {
                    sponsorClubIconUrl.set(SponsorLogos.buildLogoUrl(fullReceipt.paymentMethodInformation?.sponsorNumber))
                    sponsorClubName.set(AppContext.application().getResources().
                        getString(R.string.RECEIPT_SPONSOR_SUPPORT_TITLE, fullReceipt.paymentMethodInformation?.sponsorName))
                    sponsorClubBody.set(
                        AppContext.application().getResources().
                        getString( R.string.RECEIPT_SPONSOR_SUPPORT_BODY, fullReceipt.paymentMethodInformation?.sponsorName))
                }

            }

            is TorriLorRoamingItem -> {
                // Roaming transactions take their location from the operator and show a waiting
                // text for the quantity until a final receipt exists.
                evReceiptState.set(ChargingState)
                val roamingReceipt = receipt.receipt
                locationName.set(roamingReceipt.operatorName)
                locationSubName.set(AppContext.application().getString(R.string.EV_CHARGER) + " " + roamingReceipt.operatorCode)
                locationAddress.set("TODO location address")
                date.set(roamingReceipt.startDate?.let { nd_2.o(it) })
                startDateRoaming.set(roamingReceipt.startDate)
                operatorCode.set(roamingReceipt.operatorCode)
                // The whole item is exposed so bindings can read roaming data directly.
                receiptObservable.set(receipt)

                quantityPriceDescription.set(AppContext.application().getString(R.string.EV_RECEIPT_CHARGE_QUANTITY_TITLE))
                quantityAmountText.set(AppContext.application().getString(dk.ok.android.obrono.R.string.waiting_text))
                amountInclVAT.set(null)
                paymentMethodName.set(torriLorPaymentMethod?.let {
                    with(PaymentMethodHelper) { it.longDisplayName(AppContext.application()) }
                })
                receiptPaymentMethodSubtitle.set(
                    torriLorPaymentMethod
                        ?.takeIf { it is OkCard || it is LegacyPaymentCard || it is PaymentCard }
                        ?.let { ud_2.c(it.number).replace("*", "X") }
                )
                receiptPaymentMethodSideImage.set(torriLorPaymentMethod?.let { PaymentMethodHelper.receiptPaymentMethodSideImage(it) })
                paymentMethod.set(torriLorPaymentMethod)
                coopBonusText.set(null)

                showTransactionTimeDetails.set(false)
            }
        }

        // These run last because note reads the receipt type, and updateHeader reads locationName
        // and locationAddress, which the branches above have just set.
        note(receipt)
        this.updateHeader()
    }

    /**
     * With both title and address, both are pushed to the flow and the observables. With only a
     * title, the initial non-null product makes it return with the previous header kept. With no
     * title, the generic header is used.
     */
    fun updateHeader() {
        val headerTitleValue = locationName.get()
        val headerSubTitleStringValue = locationAddress.get()
        // Normal standard location
        if (headerTitleValue != null && headerSubTitleStringValue != null) {
            daldaTraHeaderStateFlow.update {
                it.copy(
                    title = headerTitleValue,
                    subtitle = headerSubTitleStringValue

                )
            }
            headerTitle.set(headerTitleValue)
            headerSubtitle.set(headerSubTitleStringValue)
            return
        } else if (headerTitleValue != null) {
            if (product.get() != null) {
                return
            }
        }

        // Generic header
        daldaTraHeaderStateFlow.update {
            // The generic branch replaces only the title; any earlier subtitle in the flow and in
            // headerSubtitle stays.
            it.copy(
                title = AppContext.application().getString(dk.ok.android.obrono.R.string.receipt_text),
            )
        }
        headerTitle.set("Købsoversigt")
    }

    /**
     * This is the retry path. It shows content and rebinds the stored receipt without fetching
     * again, and it throws if no receipt was ever set.
     */
    fun didReload() {
        viewState.set(PageReceiptViewIds.CONTENT)
        bindReceipt(receipt)
    }

    // Transaction details
    override val showTransactionTimeDetails = ObservableField<Boolean?>(true)
    override val durationDescription =
        ObservableField<String?>(AppContext.application().getString(R.string.EV_RECEIPT_CHARGE_DURATION_TITLE))
    override val duration = ObservableField<String?>()
    override val dateDescription =
        ObservableField<String?>(AppContext.application().getString(R.string.EV_RECEIPT_START_DATE))
    override val dateShort = ObservableField<String?>()
    override val startTimeDescription =
        ObservableField<String?>(AppContext.application().getString(R.string.EV_RECEIPT_START_TIME))
    override val startTime = ObservableField<String?>()

    /**
     * Returns a callback that ignores both load success and load error.
     */
    override fun getRequestListener(): LoadCallback = object : LoadCallback {
        override fun onError() = Unit
        override fun onSuccess() = Unit
    }

    /**
     * Sets the note state for a receipt. TorriLor items always get the placeholder title and no
     * edit state; showNoteSection is not touched for them.
     */
    fun note(receipt: ReceiptsBase) {
        when (receipt) {
            is TorriLorItem, is TorriLorRoamingItem -> {
                note.set(AppContext.application().getString(R.string.RECEIPT_NOTE_TITLE))
                hasWrittenNote.set(false)
                isShowingEdit.set(hasWrittenNote.get())
            }

            is FullReceiptItem -> {
                // The stored note is kept in encoded form; decode runs only when there is an
                // encoded value.
                val localReceipt = PurchaseReceiptNote()
                val displayReceipt = receipt.receipt

                localReceipt.encoded = displayReceipt.note
                if (localReceipt.encoded != null) {
                    localReceipt.note = localReceipt.decode()
                }
                // A stored empty note is still decoded and shown, but hasWrittenNote below stays
                // false for it, so the edit state is off.
                if (displayReceipt.note != null) {
                    note.set(localReceipt.note)
                } else {
                    setStringField(
                        R.string.RECEIPT_NOTE_TITLE,
                        note
                    )
                }
                showNoteSection.set(true)

                hasWrittenNote.set(
                    displayReceipt.note != null
                            && displayReceipt.note.toString().length != 0
                )
                isShowingEdit.set(hasWrittenNote.get())
            }
        }
    }

    override fun isCardItemIntermediate(): Boolean = false
    override fun isDraggable(): Boolean? = null
    override fun isFinishing(): Boolean? = null

    /**
     * Clears the given flag, if any, and always reports the back press as handled.
     */
    override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        ob?.set(false)
        return true
    }

    /**
     * Sets the EV header icon on every resume, tracks the screen only on the full-receipt path,
     * then refreshes the header from the current fields.
     */
    override fun onCardItemResume(
        cardItem: CardItemState?,
        state: DialogState?,
        header: DaldaTraHeaderState?
    ) {
        headerIconRes.set(R.drawable.icon_service_ev_extralarge)

        if (trackScreenVisit) {
            EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.receiptDetails)
        }
        updateHeader()
    }

    /**
     * A collapse drag is treated like a back press with no flag to clear.
     */
    override fun onDialogState(dialogState: DialogState) {
        when (dialogState) {
            is DragToCollapsedState -> {
                handleBackPressEvent(null)
            }
        }
    }

    /**
     * Creates the model state passed to the dialog; the two factories are used together in the
     * share and note actions.
     */
    private val anyNavigationViewModelCreator: DialogFactory =
        (ServiceLocator.component() as AppComponent).getAppStateComponent()

    private val sharedDaldaTraCreatorFactory: DialogFactory2 =
        (ServiceLocator.component() as AppComponent).createSessionComponent()

    /**
     * Shares the branch link only when one is produced. An error is logged whenever the let
     * expression yields null, which includes a null sponsorClub.
     */
    fun onSponsorInviteClicked() {
        sponsorClub?.let { it.createBranchLink { link -> link?.let(SponsorSupportViewModel::shareUri) } } ?: Logger2.error("Sponsor club is null")
    }

    fun onErrorButtonClicked(v: View) {
        didReload()
    }

    /**
     * A full receipt is shared by its id and a TorriLor transaction by its location name.
     */
    override fun shareButtonPressed(view: View?) {
        val salViewModel = when (receipt) {
            is TorriLorItem -> {
                val quickItem = receipt as TorriLorItem
                val torriLor = quickItem.receipt
                ReceiptSharePageViewModel(torriLor.chargingLocationName)
            }

            is FullReceiptItem -> {
                ReceiptSharePageViewModel((receipt as FullReceiptItem).receipt.id)
            }

            is TorriLorRoamingItem -> {
                ReceiptSharePageViewModel(9999L)
            }
        }
        val modelState =
            anyNavigationViewModelCreator.create(sharedDaldaTraModelStateWithoutDrag)
        modelState.inputMode = 16
        // Requires a current activity that is a BaseActivity2; otherwise the !! or the cast
        // throws.
        sharedDaldaTraCreatorFactory.createDialog(AppContext.currentActivity.get()!! as BaseActivity2)
            .createDaldaTra(modelState).showPopover(salViewModel, true)
    }

    /**
     * Builds the popover title from the receipt type. A full receipt also hands over didAddedNote,
     * cast to an untyped Function2 to match the FullReceipt constructor.
     */
    override fun onAddNoteClicked(view: View) {
        val receiptTitle = when (receipt) {
            is TorriLorItem -> {
                val quickItem = receipt as TorriLorItem
                val torriLor = quickItem.receipt
                TorriLor(torriLor.chargingLocationName)
            }

            is FullReceiptItem -> {
                val fullItem = receipt as FullReceiptItem
                val fullReceipt = fullItem.receipt
                FullReceipt(
                    fullReceipt.id,
                    @Suppress("UNCHECKED_CAST")
                    (didAddedNote as Function2<Any?, Any?, Any?>?)
                )
            }

            is TorriLorRoamingItem -> {
                TODO("not yet implemented")
            }
        }
        val receiptNotePopover = ReceiptNotePopover(receiptTitle)

        val refModelState: DaldaTraController =
            sharedDaldaTraCreatorFactory.createDialog(AppContext.currentActivity.get()!! as BaseActivity2)
                .createDaldaTra(anyNavigationViewModelCreator.create(sharedDaldaTraModelState))

        refModelState.showPopover(receiptNotePopover, true)
        val purchaseReceiptNote = PurchaseReceiptNote()
        // Only a real note is prefilled, so the placeholder title never appears as editable text.
        if (hasWrittenNote.get()) {
            purchaseReceiptNote.note = note.get()
        }
        receiptNotePopover.addNote(purchaseReceiptNote).onMainValue { completed ->
            val it = completed.receiptNote.note.orEmpty().trim()
            if (it.isEmpty()) {
                return@onMainValue
            }

            when (receipt) {
                is TorriLorItem -> {
                    // For TorriLor items only the shown text changes; hasWrittenNote and
                    // isShowingEdit keep their values and nothing is reported.
                    note.set(it)

                }

                is FullReceiptItem -> {
                    // The callback runs before the local fields change, with the full receipt's id
                    // and the trimmed text.
                    didAddedNote?.invoke(
                        (receipt as FullReceiptItem).receipt.id,
                        it
                    )
                    note.set(it)
                    hasWrittenNote.set(true)
                    isShowingEdit.set(true)
                }

                is TorriLorRoamingItem -> {
                }
            }

        }

    }

    /**
     * Maps a null or empty string to true and any other string to false, e.g. null gives true and
     * "5.00" gives false.
     */
    open fun makeVisibilityLiveData(input: LiveData<String?>): LiveData<Boolean> =
        input.map { it.isNullOrEmpty() }
}
