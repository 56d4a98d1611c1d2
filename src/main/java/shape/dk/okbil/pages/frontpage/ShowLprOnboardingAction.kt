/*
 * Wraps the debug menu's LPR onboarding trigger as a no-argument callback.
 */
package shape.dk.okbil.pages.frontpage

class ShowLprOnboardingAction(private val viewModel: DebugMenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onShowLPROnboarding()
    }
}
