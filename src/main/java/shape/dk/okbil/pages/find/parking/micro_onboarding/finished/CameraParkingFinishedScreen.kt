/*
 * Renders the camera parking finished page by passing localized title, subtitle and close-button
 * text to the shared finished screen, with the guide card as its body content. Tapping the button
 * calls the view model's onDismissSelected.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.finished

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.ok.android.obrono.R
import dk.brarono.microonboarding.finished.MicroOnboardingFinishedScreen as showFinishedScreen
import dk.brarono.okdevicekit.R as DeviceKitR
import app.parking.guide.LPRFinishedGuideCard

@Composable
fun CameraParkingFinishedScreen(model: CameraParkingFinishedViewModel) {
    showFinishedScreen(

        title = stringResource(id = R.string.lpr_finished_screen_title),
        subtitle = stringResource(id = R.string.lpr_finished_screen_subtitle),
        buttonText = stringResource(id = DeviceKitR.string.close),
        onDoneClick = model::onDismissSelected,
        onConfettiClick = {},
        showCloseIcon = false
    ) {
        LPRFinishedGuideCard()
    }
}
