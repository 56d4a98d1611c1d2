/*
 * Shows the details of one station receipt in a popover card. Resuming the card sets the header
 * icon by receipt type, logs a screen view and asks the full receipt page component for the
 * sponsor club. bindReceipt then fills the observable fields, whether or not that lookup succeeds.
 * bindReceipt reads only the wrapped receipt and the cached sponsorClub, and it calls updateHeader
 * to set the header title. The note and share buttons open popovers on the current activity, built
 * from two factories, and a finished note edit writes straight into the note fields.
 * getRequestListener runs the whole resume path again after each load.
 */
package app.receipts2

import android.view.View
import android.view.WindowManager
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.action.EventDispatcher
import app.di2.AppComponent
import app.payment.helpers.SponsorLogoUrlBuilder as SponsorLogos
import app.popover.DaldaTraHeaderState
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.wash.api.ServiceLocator
import app.bindings.AppContext
import dialogs.ActionStateDialog
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogFactory
import dialogs.DialogState
import dialogs.FullDialog
import dialogs.PopoverNavKey
import dialogs.ReceiptNavigationTarget
import dialogs.DialogFactory2
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.components.pages.user.receipts.full_receipt.FullReceiptPageComponent
import dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt.TorriLorPageComponentProtocol
import dk.brarono.okbilistkit.entities.receipt.PumpReceipt
import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote
import dk.brarono.okbilistkit.entities.receipt.StationReceiptProtocol
import dk.brarono.okbilistkit.entities.receipt.WashReceipt
import dk.brarono.okbilistkit.entities.receipt.displaySubtitle
import dk.brarono.okbilistkit.entities.receipt.displayTitle
import dk.brarono.okbilistkit.entities.sponsor_club.createBranchLink
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.okdevicekit.model.receipts.OKReceiptType
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import ui.animation.LoadCallback
import app.chargers.setStringField
import app.ui.common.BaseActivity2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Wraps one receipt for its whole life. didAddedNote is not called here; it is passed into the
 * note popover, cast to an untyped two-argument function.
 */
class ReceiptDetailsViewModel(
    fullReceipt: StationReceiptProtocol,
    val didAddedNote: (Long, String?) -> Unit
) : DaldaTraItem,
    ReceiptViewModel {

    /**
     * The close icon and the enabled right button stay fixed. Title and subtitle start empty, and
     * only updateHeader writes them later.
     */
    private val daldaTraHeaderState =
        MutableStateFlow(DaldaTraHeaderState(rightButtonEnableState = true, leftButtonDrawableRes = R.drawable.icon_navbar_close))

    /**
     * Returns the private flow itself, not a read-only view, so a collector can also update the
     * header.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderState
    override val roamingStartUpFee: MutableLiveData<String?> = MutableLiveData<String?>(null)
    override val roamingStartUpFeeText: MutableLiveData<String?> = MutableLiveData<String?>(null)

    override val errorTitle: ObservableField<Int?> = ObservableField<Int?>(R.string.error_receipt_title)
    override val errorIcon: ObservableField<Int?> = ObservableField<Int?>(R.drawable.icon_recepipt_empty)
    override val errorButtonText: ObservableField<Int?> = ObservableField<Int?>(R.string.error_try_again_text)

   override fun setPopoverVisibilityObservable(ob: ObservableBoolean?) {

    }

    override val viewState: ObservableField<PageReceiptViewIds?> = ObservableField<PageReceiptViewIds?>()
    /**
     * Assigned in init, and every later reader goes through this property. bindReceipt takes its
     * own parameter and does not reassign it.
     */
    private lateinit var receipt: FullReceipt2
    /**
     * Each component is fetched once, at construction, by casting the located component to
     * AppComponent; any other type fails the cast.
     */
    private val torriLorPageComponent: TorriLorPageComponentProtocol =
        (ServiceLocator.component() as AppComponent).torriLorPageComponent()
    private val fullReceiptPageComponent: FullReceiptPageComponent =
        (ServiceLocator.component() as AppComponent).fullReceiptPageComponent()
    private val dialogCreator: DialogFactory =
        (ServiceLocator.component() as AppComponent).getAppStateComponent()
    /**
     * Used only to create the popover for the current activity, in both onAddNoteClicked and
     * shareButtonPressed.
     */
    private val receiptRepository: DialogFactory2 =
        (ServiceLocator.component() as AppComponent).createSessionComponent()
    /**
     * Null until the page lookup returns a club. While it is null, bindReceipt leaves the sponsor
     * title null and onSponsorCardClicked does nothing.
     */
    private var sponsorClub: SponsorClub? = null
    private val homeEventListener: (SponsorClub?) -> Unit = { club ->
        sponsorClub = club
        bindReceipt(receipt)
    }

    override val showClubLogo: ObservableBoolean = ObservableBoolean(false)
    override val showSupportLocalClub: ObservableBoolean = ObservableBoolean(false)
    override val showHeader: ObservableField<Boolean?> = ObservableField<Boolean?>(true)
    override val headerIconRes: ObservableInt = ObservableInt()
    override val headerTitle: ObservableField<String?> = ObservableField<String?>()
    override val showHeaderTitle: ObservableField<Boolean?> = ObservableField<Boolean?>(true)
    override val headerSubtitle: ObservableField<String?> = ObservableField<String?>()
    override val showHeaderSubtitle: ObservableField<Boolean?> = ObservableField<Boolean?>(true)
    override val showHeaderSeparator: ObservableField<Boolean?> = ObservableField<Boolean?>(true)

    val locationName: ObservableField<String?> = ObservableField()
    val locationAddress: ObservableField<String?> = ObservableField()
    override val date: ObservableField<String?> = ObservableField()
    override val locationSubName: ObservableField<String?> = ObservableField()
    override val product: ObservableField<String?> = ObservableField()
    override val quantity: ObservableField<String?> = ObservableField()
    /**
     * The two labels are resolved once, when the object is built, so the app context must already
     * be available.
     */
    override val quantityDescription: ObservableField<String?> =
        ObservableField(AppContext.context().getString(dk.ok.android.obrono.R.string.liter_text))
    override val quantityPriceDescription: ObservableField<String?> =
        ObservableField(AppContext.context().getString(dk.ok.android.obrono.R.string.price_text))
    override val quantityAmountText: ObservableField<String?> = ObservableField()
    override val amountInclVAT: ObservableField<String?> = ObservableField()
    override val paymentMethodName: ObservableField<String?> = ObservableField()
    override val receiptPaymentMethodSubtitle: ObservableField<String?> = ObservableField()
    override val receiptPaymentMethodSideImage: ObservableField<Int?> = ObservableField()
    override val sponsorClubIconUrl: ObservableField<String?> = ObservableField()
    override val sponsorClubName: ObservableField<String?> = ObservableField()
    val sponsorSupportBody: ObservableField<String?> = ObservableField()
    override val coopBonusText: ObservableField<String?> = ObservableField()
    override val showNoteSection: ObservableField<Boolean?> = ObservableField<Boolean?>(true)
    override val showShareSection: ObservableBoolean = ObservableBoolean()
    override val isShowingEdit: ObservableBoolean = ObservableBoolean()
    override val hasWrittenNote: ObservableBoolean = ObservableBoolean()
    /**
     * Starts as the note-title placeholder. hasWrittenNote tells the placeholder apart from a real
     * note.
     */
    override val note: ObservableField<String?> =
        ObservableField(AppContext.context().getString(R.string.RECEIPT_NOTE_TITLE))
    override val showTransactionTimeDetails: ObservableField<Boolean?> = ObservableField(false)
    override val durationDescription: ObservableField<String?> = ObservableField()
    override val duration: ObservableField<String?> = ObservableField()
    override val dateDescription: ObservableField<String?> = ObservableField()
    override val dateShort: ObservableField<String?> = ObservableField()
    override val startTimeDescription: ObservableField<String?> = ObservableField()
    override val startTime: ObservableField<String?> = ObservableField()

    /**
     * Opens the note popover for this receipt's id on the current activity, which must exist and
     * be a BaseActivity2 or the cast fails. It then starts the add-note flow and waits for the
     * result.
     */
    override fun onAddNoteClicked(view: View) {
        val currentReceipt = receipt
        @Suppress("UNCHECKED_CAST")
        val addNoteAction = ReceiptNotePopover(FullReceipt(currentReceipt.receipt.id, didAddedNote as Function2<Any?, Any?, Any?>?))
        val activity = AppContext.currentActivity.get()!! as BaseActivity2
        val popover = receiptRepository.createDialog(activity).createDaldaTra(
            dialogCreator.create(FullDialog)
        )
        popover.showPopover(addNoteAction, true)
        addNoteAction.addNote(
            PurchaseReceiptNote().also {
                // Only a real note is handed over, so the placeholder title is never sent as note
                // text.
                if (hasWrittenNote.get()) {
                    it.note = note.get()
                }
            }
        ).onMainValue { completed ->
            val text = completed.receiptNote.note.orEmpty()
            // A blank result leaves the stored note unchanged, but the popover closes either way.
            // The receipt's own note is read-only, so the shown note takes the new text.
            if (text.isNotBlank()) {
                note.set(text)
                hasWrittenNote.set(true)
                isShowingEdit.set(true)
            }
            // Closes the popover after any result, including a blank one.
            popover.daldaTraViewModel.dismiss()
        }
    }

    override val navigationIdentifier: PopoverNavKey = ReceiptNavigationTarget

    private val shouldTrackScreen = true

    init {
        // Wraps the constructor receipt before any method can read the receipt property.
        receipt = FullReceipt2(fullReceipt)
    }

    override fun onDialogState(dialogState: DialogState) {
    }

    /**
     * All three parameters are ignored; the state is rebuilt from the receipt alone.
     */
    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        headerState: DaldaTraHeaderState?
    ) {
        val currentReceipt = receipt
        val stationReceipt = currentReceipt.receipt
        daldaTraHeaderState.update {
            it.copy(
                title = it.title,
                subtitle = it.subtitle
            )
        }
        // Used as an expression with no else branch, so every receipt type must map to an icon.
        // For example, a wash receipt gets the wash service icon.
        this.headerIconRes.set(
            when (stationReceipt.type) {
                OKReceiptType.fuel -> R.drawable.icon_service_fuel_extralarge
                OKReceiptType.wash -> R.drawable.icon_service_wash_extralarge
                OKReceiptType.other -> R.drawable.icon_service_truck_extralarge
                OKReceiptType.rennoFen -> R.drawable.icon_service_homecharging_extralarge
                OKReceiptType.evRemote -> R.drawable.icon_service_ev_extralarge
                OKReceiptType.parking -> R.drawable.icon_service_parking_extralarge
            }
        )

        if (shouldTrackScreen) {
            EventDispatcher.showScreen(AnalyticsTracker.Screen.receiptDetails)
        }
        // sponsorNumber may be null. The payment type is forced non-null, so a receipt without
        // payment information, or without a payment type, throws here.
        val sponsorNumber = stationReceipt.paymentMethodInformation?.sponsorNumber
        val paymentMethodType = PaymentMethodType.getPaymentMethodType(
            stationReceipt.paymentMethodInformation?.receiptPaymentType!!
        )

        // Binding happens on both outcomes. A failed lookup still fills every field, just with
        // whatever sponsor club was already cached.
        fullReceiptPageComponent.page(sponsorNumber, paymentMethodType)
            .onMainValue {
                sponsorClub = it.sponsorClub
                bindReceipt(currentReceipt)
            }
            .onMainError {
                bindReceipt(currentReceipt)
            }
    }

    /**
     * Always false.
     */
    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    /**
     * The parameter hides the receipt property; all reads below use the argument.
     */
    fun bindReceipt(
        receipt: FullReceipt2
    ) {
        this.locationName.set(receipt.receipt.stationName)
        val stationReceipt = receipt.receipt
        this.locationAddress.set(stationReceipt.addressLine1)
        val parsedDate =
            try {
                // Expects text like "dd-MM-yyyy HH:mm". Text that fails to parse becomes null, so
                // the date field is cleared, not left stale.
                SimpleDateFormat("dd-MM-yyyy HH:mm", Locale("da", "DK")).parse(stationReceipt.date)
            } catch (e: ParseException) {
                null
            }

        // Re-formats in the Danish locale with a short month name, moving from dashes to "dd MMM,
        // yyyy HH:mm".
        this.date.set(
            parsedDate?.let { SimpleDateFormat("dd MMM, yyyy HH:mm", Locale("da", "DK")).format(it) }
        )

        // Stand name, quantity and litre price exist only on pump receipts. Other types set these
        // fields to null.
        this.locationSubName.set(
            (stationReceipt as? PumpReceipt)?.standName
        )
        this.product.set(stationReceipt.product)
        // A quantity of 12.5 gives "12.5 L".
        this.quantity.set(
            (stationReceipt as? PumpReceipt)?.let {
                "${it.quantity} L"
            }
        )
        // A currency code DKK with a litre price of 14.29 gives "DKK 14.29 / L".
        this.quantityAmountText.set(
            (stationReceipt as? PumpReceipt)?.let {
                "${it.currencyCode} ${it.literPrice} / L"
            }
        )
        this.amountInclVAT.set("${stationReceipt.currencyCode} ${stationReceipt.amountInclVAT}")
        this.paymentMethodName.set(stationReceipt.paymentMethodInformation?.displayTitle())
        this.receiptPaymentMethodSubtitle.set(stationReceipt.paymentMethodInformation?.displaySubtitle())
        // Payment information is forced non-null here as well. onCardItemResume has already
        // required it.
        val sideImage: Int? =
            PaymentMethodHelper.displayImage(stationReceipt.paymentMethodInformation!!)
        this.receiptPaymentMethodSideImage.set(sideImage)

        // Sponsor club support is only shown for fuel and wash receipts
        val displayClubLogo: Boolean = (stationReceipt is PumpReceipt || stationReceipt is WashReceipt)
        // Stays null unless the receipt is fuel or wash and the club has a name, so the sponsor
        // title is cleared on every other bind.
        var sponsorClubTitle: String? = null
        if (displayClubLogo) {
            val sponsorClubName: String? = sponsorClub?.name
            val sponsorClubId: Int? = sponsorClub?.id
            if (sponsorClubName != null) {
                // The club id may be null; it is passed on as is.
                this.sponsorClubIconUrl.set(SponsorLogos.buildLogoUrl(sponsorClubId))
                this.sponsorSupportBody.set(
                    AppContext.context().resources.getString(
                        R.string.RECEIPT_SPONSOR_SUPPORT_BODY,
                        sponsorClubName
                    )
                )
                sponsorClubTitle = AppContext.context().resources.getString(
                    R.string.RECEIPT_SPONSOR_SUPPORT_TITLE,
                    sponsorClubName
                )
            }
        }
        this.sponsorClubName.set(sponsorClubTitle)
        // Set only when a coop membership number exists. The wording is chosen by receipt subtype,
        // and the bonus value is inserted into the string.
        if (stationReceipt.coopMembershipNumber != null) {
            this.coopBonusText.set(
                if (stationReceipt is PumpReceipt) {
                    AppContext.context().resources.getString(
                        R.string.receipt_details_coopcard_text_now_limited_fuel,
                        stationReceipt.coopBonus
                    )
                } else if (stationReceipt is WashReceipt) {
                    AppContext.context().resources.getString(
                        R.string.receipt_details_coopcard_text_now_limited_wash,
                        stationReceipt.coopBonus
                    )
                } else {
                    AppContext.context().resources.getString(
                        R.string.receipt_details_coopcard_text_now_limited_other,
                        stationReceipt.coopBonus
                    )
                }
            )
        }
        val stationName = this.locationName.get()
        val address = this.locationAddress.get()
        // Runs when either value is present, but updateHeader sets title and subtitle only when
        // both are.
        if (stationName != null || address != null) {
            updateHeader()
        }
        // The stored note is encoded. It is copied over and decoded only when present, so a
        // missing note never reaches decode.
        val receiptNote = PurchaseReceiptNote()
        receiptNote.encoded = stationReceipt.note
        if (receiptNote.encoded != null) {
            receiptNote.note = receiptNote.decode()
        }
        // Shows the decoded note when one is stored. Otherwise the field is reset to the
        // placeholder title.
        if (stationReceipt.note != null) {
            this.note.set(receiptNote.note)
        } else {
            setStringField(R.string.RECEIPT_NOTE_TITLE, note)
        }
        // True only for a non-null note whose text is not empty. With an empty stored note, both
        // flags are false even though the field holds the decoded empty text. Edit mode mirrors
        // this flag.
        this.hasWrittenNote.set((stationReceipt.note != null) && stationReceipt.note.toString().isNotEmpty())
        this.isShowingEdit.set(hasWrittenNote.get())
    }

    /**
     * Picks the header text from the fields bindReceipt has just set.
     */
    private fun updateHeader() {

        val locationName = locationName.get()
        val locationAddress = locationAddress.get()

        // With both station name and address, they become the header title and subtitle, in both
        // the flow and the observable fields.
        if (locationName != null && locationAddress != null ) {
            daldaTraHeaderState.update {
                it.copy(
                    title = locationName,
                    subtitle = locationAddress
                )
            }
            this.headerTitle.set(locationName)
            this.headerSubtitle.set(locationAddress)
        } else {
            // When a name and a product are present but the address is missing, the header is left
            // as it was.
            if (locationName != null && product.get() != null) {
            } else {
                // Fall back to a generic title when the station details are incomplete
                daldaTraHeaderState.update {
                    it.copy(
                        title = AppContext.context()
                            .getString(dk.ok.android.obrono.R.string.receipt_text)
                    )
                }
                // Writes the generic receipt string into the header title field as well, so the
                // flow and the field agree.
                setStringField(dk.ok.android.obrono.R.string.receipt_text, this.headerTitle)
            }
        }
    }

    override fun onSponsorCardClicked(v: View) {
        // Without a loaded club there is nothing to link to, so the click is ignored.
        val sponsorClub = this.sponsorClub ?: return
        sponsorClub.createBranchLink(
            SolveFenViewModel(v)
        )
    }

    /**
     * Clears the given flag and always reports the back press as handled.
     */
    override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        ob?.set(false)
        return true
    }

    override fun shareButtonPressed(view: View?) {
        // The share page gets only the receipt id. Its dialog resizes for the soft keyboard, and
        // it opens on the current activity, which must exist and be a BaseActivity2.
        val share = ReceiptSharePageViewModel(receipt.receipt.id)
        dialogCreator.create(ActionStateDialog)
            .also { it.inputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE }
            .let { receiptRepository.createDialog(AppContext.currentActivity.get()!! as BaseActivity2).createDaldaTra(it) }
            .showPopover(share, true)
    }

    /**
     * Both outcomes re-run onCardItemResume in full. Each load therefore logs another screen view,
     * repeats the sponsor lookup and rebinds every field.
     */
    override fun getRequestListener(): LoadCallback {
        return object : LoadCallback {
            override fun onError() = onCardItemResume(null, null, null)
            override fun onSuccess() = onCardItemResume(null, null, null)
        }
    }

}
