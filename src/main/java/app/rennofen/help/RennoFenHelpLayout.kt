/*
 * Builds a help screen in Compose. helpLayout stacks a heading, an optional vendor color guide, a
 * restart section and a contact section in one vertically scrolling column with 30 dp side
 * padding. The vendor name comes from the view model's repository, treated as a
 * HomeChargingRepository: it is the requested charger's vendor name, or else the one from the
 * first charger of the first station. The chat button passes the current Android context to the
 * view model's gotoChatScreen. All texts come from string resources and use the theme's Indigo100
 * color with its headline or body style.
 */
package app.rennofen.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import app.charging2.HomeChargingRepository
import app.evcharging.model.EVIdentifier
import app.station.RestartLayouts
import app.station.RestartPage
import app.station.StationDetailsViewModel
import app.ui.components.buildAdvancedShadow

object RennoFenHelpLayout {
    @Composable
    fun helpContactLayout(actions: StationDetailsViewModel) {
        // The context is read here, during composition, because the click lambda runs outside
        // composition, where LocalContext cannot be read.
        val context = LocalContext.current
        // The 50 dp bottom padding leaves space below the chat card, which is the last item in the
        // scrolling column.
        Column(
            modifier = Modifier.padding(bottom = 50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.EV_HOME_ME_SETTINGS_HELP_CONTACT_TITLE),
                modifier = Modifier.padding(bottom = 10.dp),
                color = ThemeAccess.colors.Indigo100,
                textAlign = TextAlign.Start,
                style = ThemeAccess.typography.headline
            )
            Text(
                text = stringResource(id = R.string.EV_HOME_ME_SETTINGS_HELP_CONTACT_DESCRIPTION),
                modifier = Modifier.padding(bottom = 10.dp),
                color = ThemeAccess.colors.Indigo100,
                textAlign = TextAlign.Start,
                style = ThemeAccess.typography.body
            )
            Spacer(Modifier.height(10.dp))

            // Chat Button
            Card(
                modifier = Modifier.fillMaxWidth().height(80.dp).buildAdvancedShadow(
                    color = Color.Black,
                    alpha = 0.11f,
                    borderRadius = 5.dp,
                    blurRadius = 7.dp,
                    offsetY = 1.dp,
                    offsetX = 0.dp
                ),
                shape = RoundedCornerShape(5.dp),
                elevation = 0.dp
            ) {
                // The trailing lambda runs on click and uses the context captured above.
                SecondaryButton(text = stringResource(id = R.string.help_contact_live_chat_button)) {
                    actions.gotoChatScreen(context)
                }
            }
        }
    }
    /**
     * The 40 dp top padding separates this heading from the top of the scrolling column.
     */
    @Composable
    fun helpContentHeader() {
        Column(
            modifier = Modifier.padding(top = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.EV_HOME_ME_SETTINGS_HELP_CONTENT_TITLE),
                modifier = Modifier.padding(bottom = 10.dp),
                color = ThemeAccess.colors.Indigo100,
                textAlign = TextAlign.Start,
                style = ThemeAccess.typography.headline
            )
            Text(
                text = stringResource(id = R.string.EV_HOME_ME_SETTINGS_HELP_CONTENT_DESCRIPTION),
                modifier = Modifier.padding(bottom = 10.dp),
                color = ThemeAccess.colors.Indigo100,
                textAlign = TextAlign.Start,
                style = ThemeAccess.typography.body
            )
        }
    }

    /**
     * rennoFenComp must be a HomeChargingRepository, because both lookups cast it without a check
     * and the cast throws ClassCastException for any other type.
     */
    @Composable
    internal fun helpLayout(
        modifier: Modifier,
        actions: StationDetailsViewModel,
        page: RestartPage,
        viewModel: HelpViewModel,
        stationId: String?,
        chargerId: String?
    ) {
        // nestedScroll with the interop connection sits outside verticalScroll, so it receives
        // this column's scroll deltas and can share them with a scrolling View parent.
        Column(
            modifier = modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 30.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            helpContentHeader()

            val repository = viewModel.rennoFenComp
            // getCharger is called only when both ids are non-null. For example, stationId "S1"
            // with chargerId null skips it and goes straight to the fallback. The lookup runs
            // during composition, so it repeats on every recomposition.
            val charger = if (stationId != null && chargerId != null) {
                val stationIdentifier = EVIdentifier(stationId)
                val chargerIdentifier = EVIdentifier(chargerId)
                (repository as HomeChargingRepository).getCharger(stationIdentifier, chargerIdentifier)
            } else {
                null
            }

            // Falls back to the first charger of the first station when no specific charger was found
            val cObj = charger?.vendorName
                ?: (repository as HomeChargingRepository).getStations().firstOrNull()?.chargers?.firstOrNull()?.vendorName
            // The vendor guide is skipped if neither the requested charger nor the first charger of the
            // first station has a vendor name, including when no stations exist.
            val vendorName = cObj

            // With no vendor name, the restart section follows the header directly.
            if (vendorName != null) RennoFenVendorColorGuide(vendorName)
            // The fifth argument is true only when the page both restricts restart and is offline.
            // For example, restrictsRestart true with isOffline false gives false. Both lambdas do
            // nothing; the first is remembered, so the same instance is passed on each
            // recomposition.
            RestartLayouts.RestartLayout(
                actions,
                page,
                fillSpace = false,
                remember { {} },
                if (page.restrictsRestart && page.isOffline) true else false,
                {}
            )
            // The contact section always comes last, after the restart section, whatever the
            // vendor lookup gave.
            helpContactLayout(actions = actions)
        }
    }
}
