/*
 * Supplies the composable content of the Android Auto onboarding sheet, chosen by mode. Mode 0
 * shows a NavDisplay over the UI state's backstack, sized from the container's available and
 * header heights, with entries for the payment selection, PIN code and success steps. Modes 1 and
 * 2 render the first two of those screens. They read the current state value and send user input
 * to the sheet's view model.
 */
package app.calsalio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import app.compose.widgets.ContainerSize
import app.predictiveback.PredictiveTransitionLambda
import dk.brarono.common.designsystem.theme.OKTheme
import app.transitions.TransitionSpecLambda
import shape.dk.okbil.car.AndroidAutoOnboardingStep

// 0: sheet content with the step navigation, 1: payment selection step, 2: PIN code step
class OnboardingContentLambda(private val backstack2: AndroidAutoOnboardingBottomSheet, private val backstack: State<AndroidAutoOnboardingUiState>, private val mainbutton: Int) : (Any?, Any?, Any?) -> Unit {
	/**
	 * Fixes mode 0 for the sheet content; its parameters arrive in the opposite order to the
	 * primary constructor.
	 */
	constructor(backstack: State<AndroidAutoOnboardingUiState>, backstack2: AndroidAutoOnboardingBottomSheet) : this(backstack2, backstack, 0)
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit = when (this.mainbutton) {
		0 -> {
			val containersize = p1 as ContainerSize?
			val c2 = p2 as Composer
			var i2 = p3 as Int
			// When bits 1–2 of the change flags are empty, the composer is asked whether the
			// container size changed: 4 means changed, 2 means unchanged.
			if ((i2 and 6) == 0) {
				i2 = i2 or (if (c2.changed(containersize)) 4 else 2)
			}
			// The body may be skipped only when the masked flags equal 18; for example i2 = 18
			// gives 18 and 0x13 = 18, while i2 = 4 gives 0 and runs.
			if (c2.shouldExecute((i2 and 0x13) != 18, (i2 and 1))) {
				NavDisplay(
					backStack = backstack.value.backstack,
					modifier = Modifier.defaultMinSize(minHeight = containersize?.availableHeight?.invoke() ?: 0.dp).padding(top = containersize?.headerHeight?.invoke() ?: 0.dp).navigationBarsPadding(),
					entryProvider = entryProvider<AndroidAutoOnboardingStep> {
						// Each step entry wraps a new instance of this class in another mode, so
						// step screens share this sheet and state.
						entry(AndroidAutoOnboardingStep.PaymentSelection, content = rememberComposableLambda(1655042147, true, OnboardingContentLambda(backstack2, backstack, 1)))
						entry(AndroidAutoOnboardingStep.PinCode, content = rememberComposableLambda(1921666074, true, OnboardingContentLambda(backstack2, backstack, 2)))
						entry(AndroidAutoOnboardingStep.Success, content = rememberComposableLambda(206067483, true, androidx.lifecycle.viewmodel.navigation3.a_2(backstack2, 14)))
					},
					onBack = remember(backstack, backstack2) { OnboardingBackAction(backstack2, backstack, 1) },
					entryDecorators = listOf(rememberSaveableStateHolderNavEntryDecorator(), rememberViewModelStoreNavEntryDecorator()),
					transitionSpec = remember { TransitionSpecLambda(26) },
					popTransitionSpec = remember { TransitionSpecLambda(27) },
					predictivePopTransitionSpec = remember { PredictiveTransitionLambda(29) },
				)
Unit
			} else
				c2.skipToGroupEnd()
		}
		// The step key in p1 is cast but unused; the screen takes everything from the current
		// state value.
		1 -> {
			val onbeclick = p1 as AndroidAutoOnboardingStep
			val c2 = p2 as Composer
			val i2 = p3 as Int
			if (c2.shouldExecute((i2 and 0x11) != 16, (i2 and 1))) {
				// State is read through backstack.value inside the body, so a new UI state
				// recomposes this screen; cash-only and TalleNor clicks go to the view model.
				ViewModelOnboardingSelectPaymentMethod(modifier = Modifier.background(OKTheme.appCviColors.background), state = backstack.value.selectPaymentMethodState, onItemSelected = backstack.value.selectedPaymentMethod, onTalleNorClicked = backstack2.vm::onTalleNorClicked, onOnlyCash = backstack2.vm::onNext,
				)
Unit
			} else
				c2.skipToGroupEnd()
		}
		else -> {
			val onbeclick = p1 as AndroidAutoOnboardingStep
			val c2 = p2 as Composer
			val i2 = p3 as Int
			if (c2.shouldExecute((i2 and 0x11) != 16, (i2 and 1))) {
				// Digits go back through onPinCodeChanged; keyboard visibility comes from the
				// state.
				ViewModelOnboardingTwo(modifier = Modifier.background(OKTheme.appCviColors.background), bundle = backstack.value.pinCode, onPinDigitsChanged = backstack2.vm::onPinCodeChanged, showKeyboard = backstack.value.showKeyboard,
				)
Unit
			} else
				c2.skipToGroupEnd()
		}
	}
}
