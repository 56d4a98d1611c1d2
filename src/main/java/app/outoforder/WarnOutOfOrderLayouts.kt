/*
 * Builds the out-of-order warning content as one column: a title and description, then a header
 * card and an action card. The page, the view model and the dismiss callback pass unchanged
 * through the action card to the restart layout, which decides the restart controls. The header
 * card needs no inputs.
 */
package app.outoforder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.room.coroutines.b_2
import dk.brarono.common.designsystem.theme.OKTheme as OKThemeAccessor
import app.station.RestartLayouts
import app.station.RestartPage
import app.station.StationDetailsViewModel
import app.ui.components.CommonCardViews
import dk.ok.android.obrono.R

/**
 * Takes the view model as the source of actions for the restart layout, not for its own state.
 */
@Composable
fun RennoFenWarnOutOfOrderLayout(
    actions: StationDetailsViewModel,
    page: RestartPage,
    dismissAction: () -> Unit
) {
    // The 32dp horizontal padding insets every child; items stack from the top and align to the
    // start.
    Column(
        Modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        b_2.q(24, Modifier)
        Text(
            text = stringResource(id = R.string.EV_HOME_WARN_OUT_OF_ORDER_TITLE),
            style = OKThemeAccessor.cviTypography.title,
            color = OKThemeAccessor.appCviColors.textColor
        )
        b_2.q(14, Modifier)
        Text(
            text = stringResource(id = R.string.EV_HOME_WARN_OUT_OF_ORDER_DESCRIPTION),
            style = OKThemeAccessor.cviTypography.body,
            color = OKThemeAccessor.appCviColors.Indigo100
        )
        b_2.q(20, Modifier)
        // The header card gets null as its first argument, as the action card does.
        CommonCardViews.OKBaseCardWrap(null, content = { headerLayout() })

        // 11dp separates the two cards, and 55dp closes the column at the bottom.
        Spacer(modifier = Modifier.height(11.dp))

        CommonCardViews.OKBaseCardWrap(
            null,
            content = {
                bottomLayout(
                    page,
                    actions,
                    dismissAction
                )
            }
        )
        Spacer(modifier = Modifier.height(55.dp))
    }
}

/** The header card: the wait-and-retry description (ChargingFlowComposables.Header). */
@Composable
private fun headerLayout() {
    // Invokes the composable lambda directly with the current composer and 0 rather than through
    // composable-call syntax.
    ChargingFlowComposables.Header.invoke(currentComposer, 0)
}

/**
 * The action card: the restart prompt under the restart title (ChargingFlowComposables.Footer),
 * inset like the header card's text.
 */
@Composable
private fun bottomLayout(page: RestartPage, actions: StationDetailsViewModel, dismissAction: () -> Unit) {
    // withMeLink is true only when the page both restricts restart and is offline; for example,
    // restricted but online gives false. fillSpace is false so the layout keeps its own size
    // inside the card.
    RestartLayouts.RestartLayout(
        actions,
        page,
        fillSpace = false,
        dismissAction = dismissAction,
        withMeLink = page.restrictsRestart && page.isOffline,
        header = { ChargingFlowComposables.Footer.invoke(currentComposer, 0) },
        modifier = Modifier.padding(horizontal = 17.dp)
    )
}
