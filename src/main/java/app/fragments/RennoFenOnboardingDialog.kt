/*
 * Shows the onboarding as a full-height dialog fragment. It obtains an OnboardingViewModel scoped
 * to itself and renders RennoFenOnboardingLayout from the view model's uiState. Dismiss is wired
 * to both the layout and the header's close action.
 */
package app.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.components.PopupHeader
import kotlin.LazyThreadSafetyMode

class RennoFenOnboardingDialog : HiltBaseFragment() {
    // The fragment itself owns the view model store; extras and factory fall back to the fragment's defaults.
    private val viewModel: OnboardingViewModel by run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // NONE adds no locking; the owner is resolved on the first call of any of the three
        // producers below.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        createViewModelLazy(
            OnboardingViewModel::class,
            { ownerLazy.value.viewModelStore },
            ViewModelCreationExtrasProvider(ownerLazy),
            DefaultViewModelFactoryProvider(this, ownerLazy),
        )
    }

    override val matchParentHeight: Boolean = true

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Reading uiState here subscribes this composition, so each store update redraws the
            // layout.
            RennoFenOnboardingLayout(
                viewModel.uiState,
                viewModel,
                dismissAction = ::dismiss,
            )
        }
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // The header shows no title; the close action dismisses the dialog.
        val heading = ""
        PopupHeader.popoverHeader(onClose = ::dismiss, title = heading)
    }

    companion object
}
