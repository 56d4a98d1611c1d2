/*
 * Hosts a full-height onboarding flow in a bottom sheet, driven by the view model's `uiState`. The
 * content draws the last entry of the state's back stack inside `MicroOnboardingContainer`, fading
 * between the payment-selection, PIN-code and success steps. Back pops a step through the view
 * model, or closes the sheet when only one step is left. Closing from the success step calls
 * `startStateObserver`, then emits `Unit` on the notifier's flow, then dismisses the sheet.
 */
package app.calsalio

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.defaultMinSize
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
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.compose.widgets.MicroOnboardingContainer
import app.sponsor.DispatchingCallback
import app.state.StateHolder
import app.viewmodel.withCallbackExtra
import dk.brarono.common.designsystem.theme.OKTheme
import shape.dk.okbil.car.AndroidAutoOnboardingStep

class AndroidAutoOnboardingBottomSheet : InjectableBottomSheetFragment() {

    /**
     * Told when the onboarding is finished (the car's screens wait for it). Set by the Hilt base
     * when the sheet is attached.
     */
    lateinit var onboardingCompletedNotifier: StateHolder

    /**
     * The sheet fills the parent height, and touches outside it or drags do not close it.
     */
    override val matchParentHeight: Boolean = true
    override val isTouchOutsideDisabled: Boolean = true
    override val isDraggable: Boolean = false

    /**
     * Built by the creation callback from the sheet's arguments (payment method id and PIN-only
     * mode).
     */
    val viewModel: AndroidAutoOnboardingViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCallbackExtra(DispatchingCallback(this, 13) as (Any?) -> ViewModel)
        },
    )

    /**
     * Renders nothing, so the back control comes from the container built in ComposeContent.
     */
    @Composable
    override fun ComposeHeader(modifier: Modifier) {
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        // By the default of collectAsStateWithLifecycle, a new state is collected only while the
        // lifecycle is at least STARTED.
        val state by viewModel.uiState.collectAsStateWithLifecycle()

        val lifecycleOwner = LocalLifecycleOwner.current
        // While the sheet is at least STARTED, any event of the view model closes it. The
        // collection is cancelled when the sheet drops below STARTED.
        LaunchedEffect(lifecycleOwner) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { dismiss() }
            }
        }

        // The back flag and the back action test the same condition. With [PaymentSelection,
        // PinCode], size 2 > 1, so back pops to PaymentSelection. With a single entry, back
        // dismisses the whole sheet.
        MicroOnboardingContainer(
            null,
            "",
            false,
            isBack = state.backStack.size > 1,
            onBackAction = {
                if (state.backStack.size > 1) viewModel.popOnboardingStep() else dismiss()
            },
            modifier = Modifier
                .clip(cornerShape)
                .background(OKTheme.appCviColors.Zinc100)
                .then(modifier),
            content = { containerSize ->
                // Until both heights are measured the content gets no minimum height and no top
                // padding.
                val contentModifier = Modifier
                    .defaultMinSize(minHeight = containerSize?.availableHeight?.invoke() ?: 0.dp)
                    .padding(top = containerSize?.headerHeight?.invoke() ?: 0.dp)
                AnimatedContent(
                    targetState = state.backStack.last(),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                ) { backStackPosition ->
                    when (backStackPosition) {
                        AndroidAutoOnboardingStep.PaymentSelection -> {
                            // The requester is remembered, so the effect below targets the same
                            // node across recompositions. In the modifier chain, focusRequester
                            // sits ahead of focusable, so the request reaches that focus target.
                            // canFocus follows showKeyboard, so this screen takes focus only while
                            // the flag is true.
                            val focusRequester = remember { FocusRequester() }
                            val showKeyboard = state.showKeyboard

                            // Keyed on the flag, the effect reruns on each change. It requests
                            // focus only when the flag turns true, and does nothing when it turns
                            // false.
                            LaunchedEffect(showKeyboard) {
                                if (showKeyboard) focusRequester.requestFocus()
                            }

                            CarOnboardingPaymentSelectionScreen(
                                selectPaymentMethodState = state.selectPaymentMethodState,
                                method = state.selectedPaymentMethod,
                                onAction = viewModel::onPaymentMethodAction,
                                onContinue = viewModel::onNext,
                                modifier = contentModifier
                                    .focusProperties { canFocus = showKeyboard }
                                    .focusRequester(focusRequester)
                                    .focusable(),
                            )
                        }

                        // Focus handling for this step is left to the PIN screen, which gets the
                        // keyboard flag as requestFocus.
                        AndroidAutoOnboardingStep.PinCode -> {
                            CarOnboardingPinCodeScreen(
                                pinCode = state.pinCode,
                                onPinInputChange = viewModel::onPinCodeChanged,
                                modifier = contentModifier,
                                requestFocus = state.showKeyboard,
                            )
                        }

                        // On close, the steps run in a fixed order: the view model's observer is
                        // started before the notifier emits, and the sheet dismisses last. tryEmit
                        // does not suspend, and its Boolean result is ignored here.
                        AndroidAutoOnboardingStep.Success -> {
                            CarOnboardingSuccessScreen(
                                modifier = contentModifier,
                                onClose = {
                                    viewModel.startStateObserver()
                                    onboardingCompletedNotifier.flow.tryEmit(Unit)
                                    dismiss()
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
