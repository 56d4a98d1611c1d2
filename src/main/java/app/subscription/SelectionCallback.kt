/*
 * A function object that forwards a picked list item into JalveRexViewModel, using mode to decide
 * whether the item is treated as a vehicle or an OK card.
 */
package app.subscription

import app.bindings.AppContext
import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.Vehicle

// mode 0 handles a picked vehicle, any other mode a picked OK card
class SelectionCallback(
    val viewModel: JalveRexViewModel,
    val mode: Int
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                viewModel.selectVehicle(p1 as Vehicle)
            }
            else -> {
                // The cast throws if the item type does not match the mode.
                val card = p1 as OkCard
                viewModel.cardSelected.set(true)
                viewModel.selectedOkCard = card
                viewModel.accountLabel.set(
                    AppContext.context().getString(
                        R.string.ok_account_number_info,
                        card.cardAccountNumber.toString()
                    )
                )
                // Needed so submitEnabled reflects the new card choice.
                viewModel.updateSubmitState()
            }
        }
    }
}
