/*
 * Wraps a fixed item and an integer code in a one-argument function. Each call casts its argument
 * to the binding type tied to that code, then passes the item and the binding to a matching helper
 * or to the binding's setViewModel. The selector is fixed at construction, so one instance always
 * takes the same branch, while the recipient can change from call to call. If the recipient is not
 * the binding type its branch expects, the cast throws instead of the action running.
 */
package shape.dk.okbil.pages

import app.databinding2.EVChargingNfcScanningBinding
import app.databinding2.EditTextQrInputBinding
import app.databinding2.ErrorListBinding
import app.databinding2.EvChargingQrCameraBinding
import app.databinding2.GiftcardActivationBinding
import app.databinding2.MessageTabsBinding
import app.databinding2.ModelBinding
import app.databinding2.MultipleStationSelectionBinding
import app.databinding2.ParkingFullReceiptBinding3
import app.databinding2.ParkingLayoutBinding
import app.databinding2.ParkingProductSelectionBindingBase
import app.databinding2.ParkingProgressProviderBinding
import app.databinding3.AbstractListBinding
import app.databinding3.ErrorListBinding as AppBaseHelperErrorListBinding
import app.databinding3.BaseCardBinding
import app.databinding3.DetailBaseBinding
import app.databinding3.ShareReceiptBinding
import app.databinding3.SliderWebBinding
import app.databinding3.SummaryBaseBinding
import app.databinding3.ViewModelBinding2
import app.databinding4.CardTitleBinding
import app.databinding4.CreateVehicleBinding
import app.databinding4.EditPairBinding
import app.databinding4.ItemBindingBase
import app.databinding4.RecyclerViewBinding
import app.carwash.WashConfirmStartViewModel
import app.fuel.PumpProgressViewModel
import app.wash.WashProgressPresenter
import app.wash.WashStartedPopoverViewModel
import dialogs.DaldaTraItem
import pin.popover.CardPinPopover
import shape.dk.okbil.pages.find.ev_charging.popover.nfc.EVChargingNfcPopoverViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrPopoverViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.CameraParkingNavigationViewModel
import shape.dk.okbil.pages.giftcard_campaign.GiftDaldaTraBase

/**
 * Applies [target] to the recipient; [selector] picks which binding action runs.
 */
class ActionDispatcher(
    val target: DaldaTraItem,
    val selector: Int
) : Function1<Any?, Any?> {
    /**
     * Returns the helper's result for codes 0–19 and for the fallback branch, and Unit for codes
     * 20–24. A null recipient fails every cast, because none of the cast targets is nullable.
     */
    override operator fun invoke(recipient: Any?): Any? {
        // Codes 0–24 are matched one by one. Every other value, including negatives and anything
        // from 25 up, falls through to the gift-card branch, so an unknown code still casts the
        // recipient to GiftcardActivationBinding.
        return when (selector) {
            0 -> AnyNavigationViewModel.applyItemToRecipientS2(target, recipient as ErrorListBinding)
            1 -> AnyNavigationViewModel.applyItemToModel(target, recipient as ModelBinding)
            2 -> AnyNavigationViewModel.applyItemToRecipientL(target, recipient as ItemBindingBase)
            3 -> AnyNavigationViewModel.applyItemToRecipientN(target, recipient as EditPairBinding)
            4 -> AnyNavigationViewModel.applyItemToRecipientC(target, recipient as CardTitleBinding)
            5 -> AnyNavigationViewModel.applyItemToRecipientN2(target, recipient as RecyclerViewBinding)
            6 -> AnyNavigationViewModel.applyItemToMessage(target, recipient as MessageTabsBinding)
            7 -> AnyNavigationViewModel.applyItemToRecipientF(target, recipient as CreateVehicleBinding)
            8 -> AnyNavigationViewModel.applyItemToRecipientW(target, recipient as DetailBaseBinding)
            9 -> AnyNavigationViewModel.applyItemToRecipientL2(target, recipient as AppBaseHelperErrorListBinding)
            10 -> AnyNavigationViewModel.applyItemToRecipientA(target, recipient as AbstractListBinding)
            11 -> AnyNavigationViewModel.applyItemToMultipleStationSelection(target, recipient as MultipleStationSelectionBinding)
            12 -> AnyNavigationViewModel.applyItemToParkingProductSelectionProvider(target, recipient as ParkingProductSelectionBindingBase)
            13 -> AnyNavigationViewModel.applyItemToParkingProgressProvider(target, recipient as ParkingProgressProviderBinding)
            14 -> AnyNavigationViewModel.applyItemToParkingFullReceipt(target, recipient as ParkingFullReceiptBinding3)
            // Codes 15–19 go to helpers on the EV-charging and camera-parking view models. Codes
            // 16 and 18 both take an EditTextQrInputBinding but call different helpers, so the
            // code number, not the binding type, decides which one runs.
            15 -> EVChargingNfcPopoverViewModel.bindScanningCardItem(target, recipient as EVChargingNfcScanningBinding)
            16 -> EVChargingNfcPopoverViewModel.bindQrManualInputCardItem(target, recipient as EditTextQrInputBinding)
            17 -> EVChargingQrPopoverViewModel.bindCameraItem(target, recipient as EvChargingQrCameraBinding)
            18 -> EVChargingQrPopoverViewModel.bindManualInputItem(target, recipient as EditTextQrInputBinding)
            19 -> CameraParkingNavigationViewModel.attachItem(target, recipient as ParkingLayoutBinding)
            // Codes 20–24 also cast the target, so the item must be the exact view-model type
            // named in the branch or the call throws.
            20 -> {
                (recipient as ViewModelBinding2).setViewModel(target as CardPinPopover)
                // The explicit Unit makes these branches yield Unit whatever setViewModel returns.
                Unit
            }
            21 -> {
                (recipient as BaseCardBinding).setViewModel(target as PumpProgressViewModel)
                Unit
            }
            22 -> {
                (recipient as SliderWebBinding).setViewModel(target as WashConfirmStartViewModel)
                Unit
            }
            23 -> {
                (recipient as ShareReceiptBinding).setViewModel(target as WashProgressPresenter)
                Unit
            }
            24 -> {
                (recipient as SummaryBaseBinding).setViewModel(target as WashStartedPopoverViewModel)
                Unit
            }
            else -> GiftDaldaTraBase.applyCardItem(target, recipient as GiftcardActivationBinding)
        }
    }
}
