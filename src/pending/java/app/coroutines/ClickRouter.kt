/*
 * Turns a view click into one of thirteen actions on the captured target, chosen by caseIndex:
 * closing or backing out of screens, navigating, handing the click to the validator dialogs,
 * hiding a popup, opening receipts or reporting an EV charging error button press. Indices 0 to 11
 * each have their own branch; every other index, negative ones included, backs out of
 * FindStationSearchActivity.
 */
package app.coroutines

import android.content.Context
import android.view.View

import account.OpenReceiptsCallback
import account.ReceiptsOpener

import androidx.navigation.NavDirections
import androidx.navigation.Navigation

import dk.brarono.feature.common.station.search.FindStationSearchActivity
import dk.brarono.profile.credit_agreement.CreditAgreementListActivity
import dk.brarono.smartdirectionskit.ui.JalvoRioActivity

import io.branch.referral.validators.IntegrationValidatorDialog
import io.branch.referral.validators.LinkingValidatorDialog

import popup.PopupController

import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingStationViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.RoamingChargingStationViewModel
import shape.dk.okbil.pages.find.parking.search.ParkingAddressSearchActivity
import shape.dk.okbil.pages.video.VideoActivity

class ClickRouter(val target: Any?, val caseIndex: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> (target as PaymentMethodPresenter).close()
            // findNavController searches the clicked view and its ancestors for a NavController
            // and throws IllegalStateException if the view sits outside a navigation host.
            1 -> Navigation.findNavController(v).navigate(target as NavDirections)
            2 -> (target as CreditAgreementListActivity).onBackPressed()
            3 -> IntegrationValidatorDialog.a(target as Context, v)
            4 -> LinkingValidatorDialog.a(target as LinkingValidatorDialog, v)
            5 -> (target as ParkingAddressSearchActivity).onBackPressed()
            // isShowing is cleared even when no dialog is held, so the controller counts as hidden
            // either way.
            6 -> { val controller = target as PopupController; controller.isShowing = false; val dialog = controller.dialog; if (dialog != null) dialog.dismiss() }
            // Receipts are requested here; OpenReceiptsCallback receives the loaded value through
            // onMainValue.
            7 -> { val opener = target as ReceiptsOpener; opener.receiptService.receipts().onMainValue(OpenReceiptsCallback(opener, null)) }
            8 -> (target as EVChargingStationViewModel).onErrorButtonClicked(v)
            9 -> (target as RoamingChargingStationViewModel).onErrorButtonClicked(v)
            10 -> (target as VideoActivity).closeVideo()
            11 -> (target as JalvoRioActivity).onBackPressed()
            else -> (target as FindStationSearchActivity).onBackPressed()
        }
    }
}
