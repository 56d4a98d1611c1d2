package shape.dk.okbil.pages.find.parking.micro_onboarding.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * Fills its container and centres the icon, so the 60% sizing below is relative to whatever size
 * the caller gives this composable.
 */
@Composable
fun ParkingIconContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.parking_icon),
            contentDescription = "Parking icon",
            modifier = Modifier.fillMaxSize(0.6f), // 60% of the container's size
            tint = OKTheme.colors.palette.iconTint
        )
    }
}

@Composable
fun ArrowDownIconContent() {
    // Drawn in the drawable's own colours; unlike the cross image, no tint is applied.
    Image(
        painter = painterResource(R.drawable.icon_arrow_down),
        contentDescription = "Next",
        modifier = Modifier.padding(4.dp)
    )
}

@Composable
fun EnterCrossImageContent() {
    // Forced to white regardless of the drawable's colours, so it only shows against a non-white
    // background.
    Image(
        painter = painterResource(R.drawable.enter_new_password_cross),
        contentDescription = "Next",
        modifier = Modifier.padding(4.dp),
        colorFilter = ColorFilter.tint(Color.White)
    )
}
