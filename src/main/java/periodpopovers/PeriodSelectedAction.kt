package periodpopovers

import app.consumption.action.BrareRixViewModel

/**
 * A period picked in one of the consumption overview's period picker cards ([kind] 0 the month,
 * 1 the week and 2 the year picker): the picked item goes to [onPeriodSelected], then the card
 * ([viewModel]) closes.
 */
class PeriodSelectedAction(
    private val onPeriodSelected: Function1<*, *>,
    private val viewModel: BrareRixViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?) {
        (onPeriodSelected as (Any?) -> Any?).invoke(item)
        viewModel.dismiss()
    }
}
