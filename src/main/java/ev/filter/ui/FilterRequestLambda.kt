package ev.filter.ui

class FilterRequestLambda(
    private val viewModel: BrameZaViewModel,
    private val kind: Int,
) {
    // kind 0 loads the current filter, any other kind saves the on-screen filter
    suspend operator fun invoke(): Any? =
        if (kind == 0) {
            viewModel.component.currentFilter()
        } else {
            // Sends the filterOptions value read at call time; this branch returns Unit.
            viewModel.component.setNewFilter(viewModel.filterOptions.value)
            Unit
        }
}
