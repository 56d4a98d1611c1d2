/*
 * Backs a subscription screen for a JalveRex product: it exposes the product text, a formatted
 * monthly price and optional campaign text as observable fields, and records which vehicle and OK
 * card the user picks. Picks arrive through selectVehicle or by setting cardSelected and
 * selectedOkCard directly, and both paths end in updateSubmitState, which derives submitEnabled
 * from the selection flags. When all cards belong to one account, init preselects it, so no card
 * pick is needed. As a DaldaTraItem it supplies a header state flow and, on dialog expansion,
 * schedules the delayed creation of a q instance.
 */
package app.subscription

import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.animation.FrameAnimationStateListener
import app.animation.RotateAnimation
import app.animation.TranslateAnimation2
import app.bindingadapters.withLoadingIndicator
import app.bindings.AppContext
import app.popover.DaldaTraHeaderState
import com.google.firebase.messaging.q
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.CollapsedDialogState
import dialogs.DialogState
import dialogs.ExpandedDialogState
import dialogs.JalveRexNavKey
import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.VehicleType
import dk.brarono.jalverex.entities.JalveRexProduct
import shape.dk.okbil.library.OKDaldaTraCreator as FlowBuilder
import kotlinx.coroutines.flow.MutableStateFlow

class JalveRexViewModel(
    val coordinator: FlowBuilder,
    val product: JalveRexProduct,
    val vehicles: List<Vehicle>,
    val okCards: List<OkCard>,
    val onSubscribe: (JalveRexProduct,
                              Vehicle,
                              OkCard,
                              Boolean) -> Unit,
    val onClose: () -> Unit,
    val onFinish: () -> Unit
) : DaldaTraItem {

    val title = ObservableField(product.title)
    val subTitle = ObservableField(product.subTitle)
    val description = ObservableField(product.subscriptionDescription)
    val price = ObservableField("")

    //states
    val accountInfo = ObservableField("")
    val vehicleSelected = ObservableBoolean(false)
    val cardSelected = ObservableBoolean(false)
    val termsAccepted = ObservableBoolean(false)
    val submitEnabled = ObservableBoolean(false)
    val busy = ObservableBoolean(false)

    // other screen data
    val vehicleName = ObservableField("")
    val registrationNumber = ObservableField("")
    val vehicleIcon = ObservableField<Int>()

    /**
     * Cards keyed by account number; the key count decides whether an account must be picked, e.g.
     * cards on accounts 1, 1 and 2 give two keys, so multipleAccounts is true.
     */
    val cardsByAccount = okCards.groupBy(OkCard::cardAccountNumber)
    val multipleAccounts = ObservableBoolean(cardsByAccount.size > 1)
    val accountLabel = ObservableField(AppContext.context().getString(dk.ok.android.obrono.R.string.select_account))
    val cardAttached = ObservableBoolean(false)
    val vehicleAttached = ObservableBoolean(false)

    //animation
    val intermediate = ObservableBoolean(false)
    val pickerState =  ObservableField<Any>(TranslateAnimation2(null))
    val isPicking =  ObservableBoolean(false)
    val scale = ObservableField<Float>(1f)
    /**
     * Both picker listeners wrap the same four observables, in different argument order, so they
     * read and write one shared animation state.
     */
    val cardPickerState = FrameAnimationStateListener(
                pickerState,
                intermediate,
                isPicking,
                vehicleAttached
    )
    val vehiclePickerState = FrameAnimationStateListener(
            vehicleAttached,
            pickerState,
            isPicking,
            intermediate
    )

    // campaign data
    val hasCampaign = ObservableBoolean(false)
    val campaignInfo = ObservableField("")
    val campaignDescription = ObservableField("")

    // terms
    val showTerms = ObservableBoolean(false)

    /**
     * Stays null until a vehicle is picked.
     */
    var selectedVehicle: Vehicle? = null
    var pushNotifications: q? = null
    var selectedOkCard: OkCard? = null

    //header
    val daldaTraHeaderState: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
            DaldaTraHeaderState().withLoadingIndicator(R.drawable.kort_ikon_fri_vask).copy(
                    close = true,
                    scanPay = false,
                    headerImageResource = R.drawable.logo_station_information_close_view,
                    shouldHideStatus = false,
            )
    )

    init {
        // With no cards the size is 0, so first() is never reached; with two or more accounts
        // selectedOkCard stays null until a card is picked.
        if(cardsByAccount.size == 1) {
            accountInfo.set(AppContext.context().getString(dk.ok.android.obrono.R.string.your_ok_account_number, okCards.first().cardAccountNumber.toString()))
            selectedOkCard = okCards.first()
        }
        // toInt truncates, so 149.75 is shown as "149,00 kr."; this must run before the campaign
        // block, which reads price.
        price.set("${product.pricePerMonthIncludingMoms.toInt()},00 kr.")
        vehicleIcon.set(R.drawable.icon_payment_vehicle_car)

        product.jalveRexCampaign?.let {
            hasCampaign.set(true)
            campaignInfo.set(AppContext.context().getString(dk.ok.android.obrono.R.string.price_per_month_info, price.get()))
            campaignDescription.set(it.campaignDescription)
        }
    }

    fun selectVehicle(vehicle: Vehicle) {
        vehicleSelected.set(true)
        selectedVehicle = vehicle
        vehicleName.set("${vehicle.brand} ${vehicle.model}")
        registrationNumber.set(vehicle.registrationNumber)
        cardAttached.set(vehicle.brand != null && vehicle.model != null)
        vehicleIcon.set(VehicleType.fromInt(vehicle.type).paymentIcon)
        // Recomputes submitEnabled now that vehicleSelected is true.
        updateSubmitState()
    }

    /**
     * Submit needs a card choice (or a single account, where init already chose one), a vehicle
     * and accepted terms; e.g. one account, vehicle picked, terms unchecked gives false. The flags
     * are not observed here, so callers must invoke this after changing any of them.
     */
    fun updateSubmitState() {
        val enable = (cardSelected.get() || cardsByAccount.size == 1) && vehicleSelected.get() && termsAccepted.get()
        submitEnabled.set(enable)
    }

    // navigation

    override val navigationIdentifier = JalveRexNavKey

    override fun setPopoverVisibilityObservable(visibility: ObservableBoolean) {
    }

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override fun onDialogState(dialogState: DialogState) {
        when (dialogState) {
            is CollapsedDialogState -> {
            }
            is ExpandedDialogState -> {
                // Runs only while the picker state is one of these two animation types, as it is
                // initially with TranslateAnimation2(null); collapsing does nothing.
                if (pickerState.get() is TranslateAnimation2 || pickerState.get() is RotateAnimation) {
                    // The q instance is created 200 ms later on the main thread, and each
                    // expansion replaces the previous one.
                    Handler(Looper.getMainLooper()).postDelayed(
                            {
                                pushNotifications = q()
                            },
                            200
                    )
                }
            }
        }
    }

    /**
     * Returns the same flow instance built above, so header updates reach its collectors.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderState

    override fun onCardItemResume(cardItemState: CardItemState?, dialogState: DialogState?, headerState: DaldaTraHeaderState?) {
    }

    override fun handleBackPressEvent(visibility: ObservableBoolean): Boolean {
        return false
    }
}
