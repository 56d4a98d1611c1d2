package app.favoritelocations

import kotlin.coroutines.Continuation

/**
 * The answer to the favourite-location delete that the confirmation's delete button
 * ([ActionExecutor] index 1) sends. Index 4, the location is deleted: the confirmation's loading
 * stops, the confirmation closes, and so does the detail card. Any other index (5, the delete
 * failed): the confirmation's and the card's loading stop and both stay open.
 */
class FavoriteLocationDetailCallback(
    val viewModel: FavoriteLocationDetailViewModel,
    continuation: Continuation<*>?,
    val index: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        viewModel.dialogViewModel?.stopLoading()
        viewModel.loading.set(false)
        when (index) {
            4 -> {
                viewModel.popoverState?.dismiss()
                viewModel.popoverState = null
                viewModel.dialogViewModel = null
                viewModel.popoverVisible?.set(false)
            }
            else -> Unit
        }
    }
}
