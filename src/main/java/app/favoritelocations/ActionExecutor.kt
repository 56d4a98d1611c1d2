package app.favoritelocations

import dialogs.ButtonAction

/**
 * The buttons of the favourite-location delete confirmation: kind 0 cancels (the confirmation
 * closes), any other kind deletes the location.
 */
class ActionExecutor(
    val viewModel: FavoriteLocationDetailViewModel,
    val kind: Int,
) : ButtonAction {
    override fun execute() {
        when (kind) {
            0 -> viewModel.dismissDeleteDialog()
            else -> viewModel.deleteFavoriteLocation()
        }
    }
}
