/*
 * Wraps the view model's front-page settings reset as a no-argument callback.
 */
package shape.dk.okbil.pages.frontpage

class ResetFrontPageSettingsAction(private val viewModel: FrontPageBaseViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onResetFrontPageSettings()
    }
}
