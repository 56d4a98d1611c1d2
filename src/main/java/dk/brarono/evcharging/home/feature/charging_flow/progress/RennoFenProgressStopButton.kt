/*
 * Draws the progress screen's square stop button. The page overload only unpacks stopButtonState
 * and delegates to the Boolean overload. buttonEnabled picks the background colour and label.
 * showStopChargingSpinner swaps the label and icon for a spinner and always turns clicks off. With
 * the three ButtonState values, enabled is pink, clickable and shows "stop". disabled is brown,
 * not clickable and shows the stopped title. loading is brown, not clickable and shows only the
 * spinner.
 */
package dk.brarono.evcharging.home.feature.charging_flow.progress

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R as ObroNoR
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R
import app.ui.components.buildAdvancedShadow

@Composable
internal fun RennoFenProgressStopButton(
    page: RennoFenProgressPage,
    onClick: () -> Unit
) {
    RennoFenProgressStopButton(page.stopButtonState.buttonEnabled, page.stopButtonState.showStopChargingSpinner, onClick)
}

@Composable
internal fun RennoFenProgressStopButton(
    buttonEnabled: Boolean,
    showStopChargingSpinner: Boolean,
    onClick: () -> Unit
) {
    // loading has buttonEnabled false, so it also gets the brown background behind its spinner.
    val backgroundColor = if (buttonEnabled) {
        OKTheme.appCviColors.Pink100
    } else {
        OKTheme.appCviColors.Brown100
    }

    // The stopped title appears only in the disabled state. With loading the spinner hides the
    // label.
    val stopChargingLabel = if (buttonEnabled) {
        stringResource(R.string.EV_PROGRESS_STOP_BUTTON_TITLE)
    } else {
        stringResource(R.string.EV_PROGRESS_STOP_BUTTON_STOPPED_TITLE)
    }

    // The same value for width and height keeps the card square at 76dp.
    val size = 76.dp
    // The card's own elevation is zero, so buildAdvancedShadow draws the only shadow. Its 10dp
    // corner radius matches the card shape so the shadow follows the corners.
    Card(
        modifier = Modifier
            .width(size)
            .height(size)
            .buildAdvancedShadow(
                color = Color.Black,
                alpha = 0.2f,
                cornersRadius = 10.dp,
                shadowBlurRadius = 12.dp,
                offsetY = 0.dp,
                offsetX = 0.dp
            ),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = backgroundColor,
        elevation = 0.dp
    ) {
        // The spinner wins over buttonEnabled. For example, enabled(true, false) gives true, while
        // loading(false, true) and disabled(false, false) both give false.
        val enable = if (showStopChargingSpinner) { false } else { buttonEnabled }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(enabled = enable) { onClick.invoke() },
        ) {
            // padding(28dp) before size(20dp) adds up to 28 + 20 + 28 = 76dp, the card's size, so
            // the spinner sits centred at 20dp.
            if (showStopChargingSpinner == true){
                CircularProgressIndicator(color = Color.White, modifier = Modifier
                    .align(Alignment.Center)
                    .padding(28.dp)
                    .size(20.dp))
            } else {
                // Text and icon are both centred in the Box and drawn in this order, so the icon
                // sits over the label.
                StopButtonText(text = stopChargingLabel, modifier = Modifier.align(Alignment.Center))
                StopButtonImage(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

@Composable
private fun StopButtonImage(
    modifier: Modifier
) {
    // The icon scales to the Box height and is moved 5dp down from centre.
    Image(
        painter = painterResource(id = ObroNoR.drawable.icon_map_homecharging_finish),
        contentDescription = "Stop Charge Icon",
        modifier = modifier
            .offset(x = 0.dp, y = 5.dp),
        contentScale = ContentScale.FillHeight
    )
}

@Composable
private fun StopButtonText(
    text: String,
    modifier: Modifier
) {
    // White text in the theme's buttonLabel style, drawn over the pink or brown card.
    Text(
        color = Color.White,
        text = text,
        style = OKTheme.cviTypography.buttonLabel,
        modifier = modifier
    )
}
