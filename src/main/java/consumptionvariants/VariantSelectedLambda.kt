package consumptionvariants

import app.consumption.action.BrareRixViewModel
import app.consumption.action.VariantDialogData

/**
 * The unit picker's selection (kind 3): hands the picked units to [onVariantSelected], then closes
 * the picker's card.
 */
class VariantSelectedLambda(
    private val onVariantSelected: Function1<*, *>,
    private val viewModel: BrareRixViewModel,
    val kind: Int,
) : (VariantDialogData) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(selected: VariantDialogData) {
        (onVariantSelected as (VariantDialogData) -> Unit).invoke(selected)
        viewModel.dismiss()
    }
}
