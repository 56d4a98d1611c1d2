/*
 * Backs the popover that shows a full parking receipt, turning one receipt into bindable
 * observable fields and a header state flow. The constructor stores the receipt, decodes any saved
 * note, and starts two async lookups: the vehicle, and the page configuration for the payment type
 * and area. Their main-thread callbacks fill the subtitle, share and note visibility, area colour
 * and all price, date and payment fields. Field loading waits for the page callback, so fields
 * stay empty until it returns with a value or an error. Note and share actions open further
 * popovers on the current activity, and a note saved there is written back into the fields and the
 * receipt's callback.
 */
package shape.dk.okbil.pages.find.parking.popover

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import com.google.android.gms.maps.model.LatLng
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.ShareReceiptNavigationTarget as ChartFooterContent
import dialogs.AddNoteNavigationTarget as ChartHeaderContent
import dialogs.DialogState
import dialogs.DismissedSheetState
import dialogs.NavigationIdentifier
import dialogs.DaldaTraViewModel
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.components.pages.user.receipts.full_receipt.FullReceiptPageComponentProtocol
import dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt.TorriLorPageComponentProtocol
import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote
import dk.brarono.okbilistkit.entities.receipt.displaySubtitle
import dk.brarono.okbilistkit.entities.receipt.displayTitle
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.getBrandModelName
import app.di2.AppComponent
import app.di2.AppContextProvider
import app.wash.api.ServiceLocator
import app.receipts2.CompletedPurchaseNote
import app.receipts2.FullReceipt
import app.receipts2.ReceiptNotePopover
import app.receipts2.ReceiptSharePageViewModel
import app.receipts2.ReceiptShareSection
import app.popover.DaldaTraHeaderState
import app.bindings.AppContext
import app.ui.common.BaseActivity2
import app.common.ObserverKey
import app.common.RelativeDateFormatter
import app.parking4.AppComponentRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel

@StabilityInferred(parameters = 0)
class ParkingFullReceiptViewModel(receipt: ParkingReceiptViewType.FullReceipt) :
    DaldaTraItem, ReceiptShareSection{

    override val navigationIdentifier = NavigationIdentifier
    private val torriLorPageComponent: TorriLorPageComponentProtocol =
        (ServiceLocator.instance() as AppComponent).torriLorPageComponent
    private val fullReceiptPageComponent: FullReceiptPageComponentProtocol =
        (ServiceLocator.instance() as AppComponent).createFullReceiptPageComponent()
    /**
     * Read once at construction from the app context; every formatted amount ends with a space and
     * this text.
     */
    private val currencyText =  CustomApplication::class.java.let {
        AppContextProvider.getContext().getString(R.string.parking_receipt_currency)
    }
    /**
     * Amount strings in the receipt are parsed with this Danish number format, where the comma is
     * the decimal separator.
     */
    private val danishLocale =  Locale("da", "DK")
    /**
     * Kept so the visibility callback can read the latest value when it fires.
     */
    private var cardVisible: ObservableBoolean? = null

    /**
     * Identifies this popover's lifecycle observation, so hiding the card can stop exactly that
     * observation.
     */
    private val dismissObserverKey = ObserverKey()
    private var receipt: ParkingReceiptViewType.FullReceipt? = null

    /**
     * Stays 0 until the page configuration returns a value; on error the area view gets 0.
     */
    var parkingAreaColor: Int = 0
    var parkingPopoverViewModel: ParkingAreaNameAndCodeViewModel = ParkingAreaNameAndCodeViewModel()
    val subTitle: ObservableField<String> = ObservableField("")
    override fun closeMode() = CloseMode.CLOSE
    /**
     * Later steps change this state only with copy, so fields they don't touch keep their values.
     * The vehicle lookup sets subtitle and the data load sets title and dismiss options, in
     * whichever order the callbacks arrive.
     */
    override val daldaTraHeaderStateFlow = MutableStateFlow(
        DaldaTraHeaderState(
            header1Resource = R.drawable.icon_navbar_close,
            isCloseIconVisible = true,
            showRightButton = true,
            showShadow = true
        )
    )


    override fun isCardItemIntermediate() = false

    override fun isDraggable(): Boolean? {
        return null
    }

    override fun isFinishing(): Boolean? {
        return null
    }

    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        // Uses the area name field when it holds text, otherwise keeps the current title.
        this.daldaTraHeaderStateFlow.update {
            it.copy(
                title = parkingAreaName.get() ?: it.title,
            )
        }
    }

    /**
     * Only a dismissed sheet triggers the back handling; other dialog states are ignored.
     */
    override fun onDialogState(dialogState: DialogState) {
        (dialogState as? DismissedSheetState)?.let {
            handleBackPressEvent(null)
        }
    }

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?) = false

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        this.cardVisible = isCardVisible
        // The callback stays registered after it fires; each later change to false stops the same
        // key again.
        isCardVisible?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (cardVisible?.get() == false) {
                    AppComponentRegistry.instance.appState.getLifeCycleEventsObserver().stopObserving(dismissObserverKey)
                }
            }
        })
    }


    val hasWrittenNote = ObservableBoolean()
    val isShowingEdit = ObservableBoolean()

    private var restartedPressed: (() -> Unit)? = null
    /**
     * Starts as the localized note title as a placeholder, replaced by the decoded note when the
     * receipt has one.
     */
    var note = ObservableField<String>(
        AppContextProvider.getContext().getString(R.string.RECEIPT_NOTE_TITLE)
    )
    val timePassed = ObservableField<String>()
    val transactionId = ObservableField<String>()
    val parkingAreaName = ObservableField<String>()
    val dateString = ObservableField<String>()
    val endTimeString = ObservableField<String>()
    val price = ObservableField<String>()
    val fee = ObservableField<String>()
    val total = ObservableField<String>()
    val originalPrice = ObservableField<String>()
    val originalVatValue = ObservableField<String>()
    val originalTotal = ObservableField<String>()
    val location = ObservableField<LatLng>()
    val paymentMethodName = ObservableField<String>()
    val receiptPaymentMethodSubtitle = ObservableField<String>()
    val receiptPaymentMethodSideImage = ObservableField<Int>()
    val showCoopMembershipDiscount = ObservableField<Boolean>()
    val coopBonusText: ObservableField<String> = ObservableField("")
    val showNoteSection = ObservableField<Boolean>()
    override val showShareSection = ObservableBoolean()
    val canRestartParking = ObservableBoolean(false)

    /**
     * The decode runs only when an encoded note exists, so a receipt without a note leaves
     * purchaseNote.note unset.
     */
    init {
        val purchaseNote = PurchaseReceiptNote()
        purchaseNote.encoded = receipt.receipt.note
        if (purchaseNote.encoded != null) {
            purchaseNote.note = purchaseNote.decode()
        }
        // Stored before the async calls below, because loadData and its helpers return early while
        // receipt is null.
        this.receipt = receipt

        reloadVehicle(receipt.receipt.vehicleRegistrationNumber)

        // The payment type is forced non-null, so a receipt without payment information throws
        // here. Both outcomes call loadData, so the receipt fields fill even when the page lookup
        // fails, but a failure hides the share and note sections.
        fullReceiptPageComponent.page(
            PaymentMethodType.getPaymentMethodType(receipt.receipt.paymentMethodInformation?.receiptPaymentType!!),
            receipt.receipt.parkingAreaName
        )
            .onMainValue {
                onReloadCanShareReceipt(it.canShareReceipt)
                // Set before loadData so the area view below receives the configured colour.
                parkingAreaColor = it.parkingAreaColor
                loadData()
            }.onMainError {
                onReloadCanShareReceipt(false)
                loadData()
            }

        // Checks the raw receipt note rather than the decoded text, so an existing note is shown
        // even when decoding yields null.
        if (receipt.receipt.note != null) {
            note.set(purchaseNote.note)
        } else {
            note.set(
                AppContextProvider.getContext().getString(R.string.RECEIPT_NOTE_TITLE)
            )
        }

        transactionId.set(receipt.receipt.transactionId)

        // Only a non-empty note counts as written. The edit state mirrors this flag when the card
        // opens.
        hasWrittenNote.set(receipt.receipt.note != null && receipt.receipt.note.toString().isNotEmpty())
        isShowingEdit.set(hasWrittenNote.get())
    }

    /**
     * The lookup result is cast to Vehicle, and its brand and model plus plate become the
     * subtitle.
     */
    private fun reloadVehicle(registrationNumber: String?) {
        // No registration number finds no vehicle, which gives the same label as a failed lookup.
        torriLorPageComponent.vehicleWith(registrationNumber.orEmpty())
            .onMainValue {
                val vehicle = it as Vehicle
                onReloadVehicleName(vehicle.getBrandModelName(), vehicle.registrationNumber)
            }.onMainError {
                onReloadVehicleName(null, registrationNumber)
            }
    }

    /**
     * Runs on the main thread from the page callback; each helper fills one field and returns
     * early if receipt is null.
     */
    private fun loadData() {
        timePassed()
        parkingAreaName()
        dateString()
        endTimeString()
        price()
        total()
        fee()
        paymentMethodName()
        receiptPaymentMethodSubtitle()
        receiptPaymentMethodSideImage()
        configureCoopDiscountVisibility()
        this.receipt?.let {
            this.parkingPopoverViewModel.run {
                physicalId.set(it.receipt.parkingAreaPhysicalId)
                showAreaCode.set(true)
                name.set(it.receipt.parkingAreaName)
                areaColor.set(this@ParkingFullReceiptViewModel.parkingAreaColor)
            }
            // Uses the receipt's area name as title and its provider as accessible title,
            // replacing any title set earlier.
            this.daldaTraHeaderStateFlow.update {  old ->
                old.copy(
                    title = it.receipt.parkingAreaName,
                    accessibleTitle = it.receipt.parkingAreaProvider,
                    showDismiss = true,
                    dismissOnClick = true,
                    clickToAction = true
                )
            }
        }

    }

    /**
     * A total above zero with a non-empty bonus shows the discount text; a total of zero or less
     * hides it. A positive total with an empty bonus leaves the flag as it was.
     */
    private fun configureCoopDiscountVisibility() {
        this.receipt?.let {
            if (isParkingTotalPriceGreaterThanZero(it.receipt.amountInclVAT)) {
                if (it.receipt.coopBonus.isNotEmpty()) {
                    showCoopMembershipDiscount.set(true)
                    coopBonusText.set(
                        AppContextProvider.getContext().resources.getString(
                            R.string.receipt_details_coopcard_text_now_limited_parking,
                            it.receipt.coopBonus
                        )
                    )
                }
            } else {
                showCoopMembershipDiscount.set(false)
            }
        }
    }

    /**
     * Swaps comma for dot before parsing: "12,50" gives 12.5 and true, while text that won't parse
     * counts as 0.0 and gives false.
     */
    private fun isParkingTotalPriceGreaterThanZero(price: String): Boolean {
        return (price.replace(",", ".").toDoubleOrNull() ?: 0.0) > 0
    }

    /**
     * Opens the note popover on the current activity and waits for the saved note. The receipt's
     * note callback goes in with it as a two-argument function.
     */
    fun onAddNoteClicked(view: View) {
        val note = receipt?.let {
            ReceiptNotePopover(
                FullReceipt(
                    it.receipt.id,
                    @Suppress("UNCHECKED_CAST")
                    (it.didAddedNote as Function2<Any?, Any?, Any?>?)
                )
            )
        }
        val daldaTraViewModel = OKDaldaTraCreator(
            AppContext.currentActivity.get()!! as BaseActivity2
        ).let {
            it.createDaldaTra(
                AnyNavigationViewModel(
                    ChartHeaderContent
                )
            )
        }

        daldaTraViewModel.showPopover(note, true)

        val purchaseNote = PurchaseReceiptNote()

        // Passes the current text only when a real note exists, so the placeholder title is never
        // sent as a note.
        if (hasWrittenNote.get()) {
            purchaseNote.note = this.note.get()
        }
        // On save, the flags switch to edit mode and the field shows the new note. The receipt
        // callback gets the receipt id and note only when the note is non-null, then the popover
        // refreshes.
        note?.addNote(purchaseNote)?.onMainValue {
            hasWrittenNote.set(true)
            isShowingEdit.set(true)

            val addedNote = (it as CompletedPurchaseNote).receiptNote.note
            this.note.set(addedNote)
            if (addedNote != null) {
                this.receipt?.didAddedNote?.invoke(
                    (this.receipt as ParkingReceiptViewType.FullReceipt).receipt.id,
                    addedNote
                )
            }

            daldaTraViewModel.scheduleRefresh()
        }
    }
    private fun showShareReceiptButton(show: Boolean) {
        showShareSection.set(show)
    }

    // region Infobox
    private fun timePassed() {
        val receipt = receipt ?: return
        // When the call returns null, the current time is used instead, so a missing time yields a
        // duration measured to now.
        val startTime = md_2.d(receipt.receipt.startTime) ?: Date()
        val endTime = md_2.d(receipt.receipt.endTime) ?: Date()
        val timePassedValue = getDuration(startTime, endTime)
        timePassed.set(timePassedValue)
    }

    private fun parkingAreaName() {
        // Acts only when the area name field already holds text; otherwise the header title is
        // left as it was.
        parkingAreaName.get()?.let { parkingAreaName ->
            this.daldaTraHeaderStateFlow.update {
                it.copy(title = parkingAreaName)
            }
        }
    }

    private fun dateString() {
        val receipt = receipt ?: return
        // The displayed date and the end time both come from the receipt's end time.
        val date = md_2.d(receipt.receipt.endTime) ?: Date()
        setDate(date)
    }

    private fun endTimeString() {
        val receipt = receipt ?: return
        val date = md_2.d(receipt.receipt.endTime) ?: Date()
        setTime(date)
    }
    // endregion


    // region Receipt overview
    private fun price() {
        val receipt = receipt ?: return
        // Danish parsing reads "12,50" as 12.5; a null parse result falls back to 0.0 before
        // formatting.
        val priceValue =
            NumberFormat.getNumberInstance(danishLocale).parse(receipt.receipt.priceWithoutFee)?.toDouble() ?: 0.0
        format(price, priceValue, ::formatFullReceiptPrice)
    }

    private fun fee() {
        val receipt = receipt ?: return
        val feeValue =
            NumberFormat.getNumberInstance(danishLocale).parse(receipt.receipt.feeInclVat)?.toDouble() ?: 0.0
        format(fee, feeValue, ::formatFullReceiptPrice)
    }

    private fun total() {
        val receipt = receipt ?: return
        val totalValue =
            NumberFormat.getNumberInstance(danishLocale).parse(receipt.receipt.amountInclVAT)?.toDouble() ?: 0.0
        format(total, totalValue, ::formatFullReceiptPrice)
    }

    fun paymentMethodName() {
        val receipt = receipt ?: return
        val paymentMethodDisplayName =
            receipt.receipt.paymentMethodInformation?.displayTitle()
        paymentMethodName.set(paymentMethodDisplayName)
    }

    private fun receiptPaymentMethodSubtitle() {
        val receipt = receipt ?: return
        val paymentMethodDisplaySubtitle =
            receipt.receipt.paymentMethodInformation?.displaySubtitle()
        receiptPaymentMethodSubtitle.set(paymentMethodDisplaySubtitle)
    }

    private fun receiptPaymentMethodSideImage() {
        val receipt = receipt ?: return
        receiptPaymentMethodSideImage.set(
            PaymentMethodHelper.displayImage(
                receipt.receipt.paymentMethodInformation!!
            )
        )
    }

    // endregion
    // region Date/Time

    private fun getDuration(startTime: Date, endTime: Date): String {
        // Start minus end is negative for a normal stay, so both parts are taken as absolute
        // values. Example: 10:00 to 11:35 gives -95 minutes; toHours truncates to -1, -95 minus
        // -60 is -35, so 1 hour and 35 minutes are passed on.
        val diffTotal = TimeUnit.MILLISECONDS.toHours(startTime.time - endTime.time)
        val diffInMinutes = abs(
            TimeUnit.MILLISECONDS.toMinutes(startTime.time - endTime.time) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(startTime.time - endTime.time)
            )
        )
        return RelativeDateFormatter.formatHoursMinutes(
            AppContext.currentContext(),
            abs(diffTotal).toInt(),
            diffInMinutes.toInt()
        )
    }

    private fun setDate(dateTime: Date) {
        // Formatted in the device locale and time zone, e.g. "05.03.2024".
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        dateString.set(dateFormat.format(dateTime))
    }

    private fun setTime(dateTime: Date) {
        // 24-hour clock, e.g. "14:07".
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        endTimeString.set(dateFormat.format(dateTime))
    }
    // endregion

    private inline fun <T> format(target: ObservableField<String>, value: T, formatter: (T) -> String) {
        target.set(formatter(value))
    }

    private fun formatPrice(priceValue: Double): String {
        return "%.2f".format(priceValue) + " $currencyText"
    }

    private fun formatFullReceiptPrice(priceValue: Double): String {
        // Always two decimals with a comma separator whatever the device locale: 12.5 becomes
        // "12,50" followed by a space and the currency text.
        return "%.2f".format(priceValue).replace(".", ",") + " $currencyText"
    }

    fun onClick(view: View) {
    }

    /**
     * Opens the share popover on the current activity, sized so the soft keyboard resizes the
     * window. The share model carries the receipt id, or null if no receipt is set.
     */
    override fun shareButtonPressed(view: View?) {
        val receiptId = receipt?.let {
            ReceiptSharePageViewModel(
                it.receipt.id
            )
        }
        val daldaTraViewModel =
            AnyNavigationViewModel(
                ChartFooterContent
            )
        daldaTraViewModel.inputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        OKDaldaTraCreator(
            AppContext.currentActivity.get()!! as BaseActivity2
        ).createDaldaTra(daldaTraViewModel).let {
            it.showPopover(receiptId, true)
        }

    }

    fun onRestartParkingPressed(v: View) {
        // Does nothing while no restart action is set.
        this.restartedPressed?.invoke()
    }

    /**
     * Share button and note section follow the same flag, so both show or hide together.
     */
    private fun onReloadCanShareReceipt(canShareReceipt: Boolean) {
        showShareReceiptButton(canShareReceipt)
        showNoteSection.set(canShareReceipt)
    }

    private fun onReloadVehicleName(vehicleName: String?, vehicleRegistrationNumber: String?) {
        // A null name gives only the plate; otherwise name and plate are joined with a space. E.g.
        // "Golf" and "AB12345" become "Golf AB12345". The label goes to both the bound subtitle
        // and the header.
        val vehicleLabel = when (vehicleName) {
            null -> vehicleRegistrationNumber
            else -> "$vehicleName $vehicleRegistrationNumber"
        }

        subTitle.set(vehicleLabel)
        daldaTraHeaderStateFlow.update { it.copy(subtitle = vehicleLabel) }
    }
}
