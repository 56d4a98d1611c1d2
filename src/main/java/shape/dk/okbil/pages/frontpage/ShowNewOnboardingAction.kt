/*
 * Wraps the debug menu's new-onboarding trigger as a no-argument callback.
 */
package shape.dk.okbil.pages.frontpage

class ShowNewOnboardingAction(private val viewModel: DebugMenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onShowNewOnboarding()
    }
}
