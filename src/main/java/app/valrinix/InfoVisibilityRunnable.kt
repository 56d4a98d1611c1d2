package app.valrinix

/**
 * A click on the point-of-interest card, run on the main executor: kind 0 opens the information of
 * the shown point of interest, kind 1 its visibility (access restriction) details.
 */
class InfoVisibilityRunnable(private val viewModel: PointOfInterestCardViewModel, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> viewModel.pageComponent.showInformation()
            else -> viewModel.pageComponent.showVisibility()
        }
    }
}
