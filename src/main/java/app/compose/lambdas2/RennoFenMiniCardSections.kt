package app.compose.lambdas2

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.components.Logo
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The parts of the home-charger mini card that RennoFenMiniCardLayout places into its inline
 * popup: the logo, the header, the price action and the charger area.
 */

/** The home-charger logo heads the mini card while it awaits its content. */
@Composable
fun RennoFenPageMiniCardMainSection(awaitMiniCard: Boolean) {
    if (awaitMiniCard) {
        Logo()
    }
}

/** The card's header: the charger name, or the title for several chargers or for loading. */
@Composable
fun populateInlinePopupHeader(page: MiniCardPage, cardTitle: String) {
    Text(
        text = cardTitle,
        style = OKTheme.cviTypography.title
    )
}

/** The price action beside the header; it shows only while the page offers its price button. */
@Composable
fun populateRennoFenMiniCardCallActionOrNull(page: MiniCardPage, actions: StationViewModel, context: Context) {
    remember(page, actions, context) { MiniCardLayoutContent(page, actions, context, 0) }()
}

/** The charger area: a spinner while loading, then one charger or a pair of them. */
@Composable
fun populateRennoFenMiniCardOpenEVActionOrAutoSwitch(page: MiniCardPage, actions: StationViewModel, context: Context) {
    remember(page, actions, context) { MiniCardLayoutContent(page, actions, context, 1) }()
}
