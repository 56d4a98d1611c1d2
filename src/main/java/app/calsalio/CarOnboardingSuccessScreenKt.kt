@file:JvmName("CarOnboardingSuccessScreenKt")

package app.calsalio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import dk.ok.android.obrono.R
import dk.brarono.microonboarding.finished.MicroOnboardingFinishedScreen

/** Finished screen that shows a success message. */

/**
 * Compose method for displaying success screen.
 *
 * @param modifier The modifier to be applied to the content.
 * @param onClose Callback for when sheet is closed.
 */
@Composable
fun CarOnboardingSuccessScreen(modifier: Modifier, onClose: () -> Unit) {
    MicroOnboardingFinishedScreen(
        title = stringResource(R.string.car_onboarding_success_title),
        subtitle = stringResource(R.string.car_onboarding_success_description),
        buttonText = stringResource(dk.brarono.okdevicekit.R.string.close),
        onDoneClick = onClose,
        // A confetti tap does nothing here.
        onConfettiClick = {},
        modifier = modifier,
        showCloseIcon = false,
    )
}
