package dk.brarono.profile.user.homecharger

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.bindingadapters.connectorStatusText
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.home.entities.RennoFenConnector

/**
 * The home charger card's status line: the connector's status label, or the suspended-by-charger
 * label when there is no connector.
 */
@Composable
fun HomeChargerStatusBinding(item: RennoFenConnector?) {
    val text = item?.connectorStatusText(LocalContext.current)
        ?: stringResource(dk.brarono.okbilistkit.R.string.EV_CONNECTOR_STATUS_SUSPENDED_EVSE)
    Text(text = text, color = OKTheme.appCviColors.SecondaryText, style = OKTheme.cviTypography.caption)
}
