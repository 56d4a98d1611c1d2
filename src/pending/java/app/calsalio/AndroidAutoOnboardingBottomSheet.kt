package app.calsalio

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.compose.widgets.MicroOnboardingContainer
import app.di.ViewModelFactory
import dk.brarono.common.designsystem.theme.OKTheme
import shape.dk.okbil.car.AndroidAutoOnboardingStep

/**
 * Full-height sheet that cannot be dragged or closed by tapping outside. Close goes back one step
 * while the back stack holds more than one entry, otherwise it dismisses the sheet.
 */
class AndroidAutoOnboardingBottomSheet : InjectableBottomSheetFragment() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override val matchParentHeight: Boolean = true
    override val isTouchOutsideDisabled: Boolean = true
    override fun isDraggable(): Boolean = false

    /**
     * Reads viewModelFactory on first access, so the factory must be assigned before the viewModel
     * is used.
     */
    val viewModel: AndroidAutoOnboardingViewModel by viewModels(
        extrasProducer = { viewModelFactory.creationExtras(defaultViewModelCreationExtras) },
    )

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        // backStack must never be empty: last() below throws on an empty list.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        val storedPinState by viewModel.storedPinFlow.collectAsStateWithLifecycle()

        val lifecycleOwner = LocalLifecycleOwner.current
        // Calls resume each time the sheet reaches RESUMED again, e.g. on returning from another
        // screen. The block is cancelled when the sheet drops below RESUMED.
        LaunchedEffect(lifecycleOwner) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.resume(this@AndroidAutoOnboardingBottomSheet)
            }
        }

        // The two unnamed arguments are passed explicitly, not left to their defaults
        MicroOnboardingContainer(
            progressIndicatorsState = storedPinState,
            null,
            false,
            showBackButton = state.backStack.size > 1,
            onDismiss = {
                if (state.backStack.size > 1) viewModel.navigateBack() else dismiss()
            },
            modifier = Modifier
                .clip(cornerShape)
                .background(OKTheme.appCviColors.Zinc100)
                .then(modifier),
            content = { padding ->
                AnimatedContent(
                    targetState = state.backStack.last(),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                ) { backStackPosition ->
                    when (backStackPosition) {
                        AndroidAutoOnboardingStep.PaymentSelection -> {
                            // Remembered per AnimatedContent entry, so returning to this step
                            // creates a new requester.
                            val focusRequester = remember { FocusRequester() }
                            val showKeyboard = state.showKeyboard

                            // Keyed on the flag, so focus is requested only when showKeyboard
                            // becomes true.
                            LaunchedEffect(showKeyboard) {
                                if (showKeyboard) focusRequester.requestFocus()
                            }

                            // The screen is made focusable so the requester has a target. canFocus
                            // is false while showKeyboard is false, so it cannot take focus then.
                            CarOnboardingPaymentSelectionScreen(
                                selectPaymentMethodState = state.selectPaymentMethodStateViewModel,
                                method = state.selectedPaymentMethod,
                                onAction = {
                                    viewModel.onPaymentMethodAction(this@AndroidAutoOnboardingBottomSheet)
                                },
                                onContinue = {
                                    viewModel.onPaymentMethodConfirmed(this@AndroidAutoOnboardingBottomSheet)
                                },
                                modifier = Modifier
                                    .padding(padding)
                                    .focusProperties { canFocus = showKeyboard }
                                    .focusRequester(focusRequester)
                                    .focusable(),
                            )
                        }

                        // Both steps share one screen. pinRepeatDisplayed tells them apart.
                        AndroidAutoOnboardingStep.PinSelection,
                        AndroidAutoOnboardingStep.PinRepeat,
                            -> {
                            PinSelectionScreen(
                                stateHolder = viewModel.stateHolder,
                                method = state.selectedPaymentMethod,
                                pinCode = state.pinCode,
                                pinRepeatDisplayed = backStackPosition == AndroidAutoOnboardingStep.PinRepeat,
                                modifier = Modifier.padding(padding),
                                onPinCodeChanged = { pinCode ->
                                    viewModel.onPinCodeChanged(this@AndroidAutoOnboardingBottomSheet, pinCode)
                                },
                                onRefreshPinState = {
                                    viewModel.refreshPinState(this@AndroidAutoOnboardingBottomSheet)
                                },
                                onDismiss = {
                                    viewModel.resume(this@AndroidAutoOnboardingBottomSheet)
                                },
                            )
                        }
                    }
                }
            },
        )
    }

    companion object
}
