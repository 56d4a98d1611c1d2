/*
 * Builds the Compose mini card for a RennoFen charging station. RennoFenMiniCardLayout picks a
 * title from the page's chargersToShow state and fills the logo, header, header-right and content
 * slots of InlinePopupLayout, with closing wired to the StationViewModel. singleChargerContent
 * shows the first connector of one charger with a status line, a start/stop or auto-start control
 * and a more-options footer. doubleChargerContent shows two equal-width cards that all call one
 * overview callback. Both reuse footerButtons, and the cards and status fallbacks take their text
 * from lockTitleResId, which maps the charger's autoStart flag to an always-open or always-locked
 * title.
 */
package app.compose.lambdas2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.android.gms.internal.mlkit_vision_barcode.he_2
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import app.ui.components.HorizontalLine
import app.ui.components.InlinePopupLayout
import app.evcharging.ui.ConnectorButtonOrAutoStart
import app.evcharging.ui.ConnectorDescription
import app.evcharging.model.EVIdentifier
import app.bindings.AppContext
import app.common.RelativeDateFormatter
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import java.text.SimpleDateFormat
import java.util.Locale
import app.logging2.Logger2
import app.ui.common.VSpacer

@Composable
fun RennoFenMiniCardLayout(page: MiniCardPage, actions: StationViewModel) {
    val context = LocalContext.current

    Logger2.AutoStartLogger.debug("RennoFenMiniCardLayout page : $page")
    
    // A SingleChargerState uses the charger's name and falls back to the multiple-charger title
    // when the name is null. A ChargerPairState always gets that multiple-charger title, and any
    // other state shows the loading string.
    val cardTitle = when (val state = page.chargersToShow) {
        is SingleChargerState -> {
            state.charger.name ?: stringResource(R.string.EV_HOME_CHARGER_MULTIPLE_TITLE)
        }
        is ChargerPairState -> stringResource(R.string.EV_HOME_CHARGER_MULTIPLE_TITLE)
        else -> stringResource(R.string.loading)
    }

    // Closing the popup calls actions.onMiniCardClick with the Context read once above, and the
    // header-right and content slots get that same Context.
    InlinePopupLayout(
        onCloseClicked = { actions.onMiniCardClick(context) },
        Logo = { RennoFenPageMiniCardMainSection(awaitMiniCard = true) },
        Header = { populateInlinePopupHeader(page, cardTitle) },
        HeaderRightContent = { populateRennoFenMiniCardCallActionOrNull(page, actions, context) },
        Content = { populateRennoFenMiniCardOpenEVActionOrAutoSwitch(page, actions, context) },
    )
}

/**
 * Centres a fixed 16 dp icon, a 10 dp gap and the given text in a full-width row. The row itself
 * has no click handler, so callers attach clicks and padding through the modifier they pass in.
 */
@Composable
fun footerButtons(modifier: Modifier, text: String) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_minicard_more),
            contentDescription = "Home Charger More",
            modifier = Modifier.height(16.dp).width(16.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = text,
            style = OKTheme.cviTypography.buttonText
        )
    }
}

/**
 * Draws a flat card with 4 dp rounded corners. The inner Column is the click target, so taps
 * anywhere in its 16/35 dp padding also fire onClick. The label is the lock title from
 * lockTitleResId, not the charger name.
 */
@Composable
fun chargerCard(charger: RennoFenCharger, modifier: Modifier, onClick: () -> Unit) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = OKTheme.colors.surface.card,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .clickable { onClick() }
                .padding(
                    top = 16.dp,
                    bottom = 16.dp,
                    start = 35.dp,
                    end = 35.dp
                )
        ) {
            Text(
                text = stringResource(id = charger.lockTitleResId()),
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                textAlign = TextAlign.Center
            )
        }
    }
}


/**
 * Both chargerCards use weight(1f), so each takes half of the width left after the 18 dp side
 * padding and the 7 dp gap. Tapping either card or the footer calls the same showOverview.
 */
@Composable
fun doubleChargerContent(
    chargersToShow: ChargerPairState,
    showOverview: () -> Unit
) {
    Column(modifier = Modifier.padding(top = 19.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.Top
        ) {
            chargerCard(
                chargersToShow.chargerOne,
                Modifier.weight(1f),
                onClick = { showOverview() }
            )
            chargerCard(
                chargersToShow.chargerTwo,
                Modifier.weight(1f),
                onClick = { showOverview() }
            )
        }

        // The ConstraintLayout only centres the footer inside a full-width clickable strip, so
        // taps beside the icon and text also open the overview.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { showOverview() }
        ) {
            val footer = createRef()
            footerButtons(
                Modifier
                    .constrainAs(footer) { centerTo(parent) }
                    .padding(start = 25.dp, top = 15.dp, end = 25.dp, bottom = 15.dp),
                text = stringResource(R.string.EV_HOME_CHARGER_MORE_OPTIONS)
            )
        }
    }
}

/**
 * Expects a charger with at least one connector, because first() throws NoSuchElementException on
 * an empty list. Only that first connector is described and controlled here.
 */
@Composable
fun singleChargerContent(
    controller: EVIdentifier,
    charger: RennoFenCharger,
    enabled: Boolean,
    isLoading: Boolean,
    actions: StationViewModel
) {
    val context = LocalContext.current
    val connector = charger.connectors.first()
    Column(modifier = Modifier) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // With 0.9f the separator spans 90% of the width, and the enclosing Column centres it.
            HorizontalLine(modifier = Modifier.fillMaxWidth(0.9f), topPadding = 0.dp, bottomPadding = 0.dp)
        }
        // Charging shows the planned end time, scheduled shows the schedule, otherwise the lock setting title
        val s = when (val status = connector.transaction?.status) {
            is EVChargingStatus.SessionStatus.charging -> {
                // A charging session with no scheduledEnd leaves endText null, and the status then
                // falls back to the lock title.
                val date = status.scheduledEnd
                val endText = if (date == null) {
                    null
                } else {
                    // The minutes are read with Locale.ROOT so the "00" check compares plain
                    // digits. A 14:00 end passes the pattern "HH", and a 14:30 end passes "HH:mm".
                    val minutes = SimpleDateFormat("mm", Locale.ROOT).format(date)
                    val formattedEndTime =
                        nd_2.s(date, if (minutes == "00") "HH" else "HH:mm")
                    val relativeDay = RelativeDateFormatter.formatRelativeDay(
                        AppContext.get(),
                        date
                    )
                    // When RelativeDateFormatter returns no relative day for the date, the text
                    // uses scheduled_end_format with the "d. MMM" day-and-month pattern instead of
                    // the relative format.
                    if (relativeDay == null) {
                        AppContext.get().getString(
                            R.string.scheduled_end_format,
                            nd_2.s(date, "d. MMM"),
                            formattedEndTime
                        )
                    } else {
                        AppContext.get().getString(
                            R.string.scheduled_end_relative_format,
                            relativeDay,
                            formattedEndTime
                        )
                    }
                }
                endText ?: stringResource(charger.lockTitleResId())
            }

            is EVChargingStatus.SessionStatus.scheduled -> {
                // An active schedule shows the lock title. Otherwise the result of he_2.b is
                // shown. Because also runs before the elvis, the log line is written even when
                // that result is null and the lock title is used.
                if (status.isScheduledActive()) {
                    stringResource(charger.lockTitleResId())
                } else {
                    he_2.b(
                        context, status.scheduledStart,
                        status.scheduledEnd
                        )
                        .also {
                            Logger2.AutoStartLogger.info("[MiniCardLayout] schedule time formatted: $it")
                        } ?: stringResource(charger.lockTitleResId())
                }
            }

            else -> stringResource(charger.lockTitleResId())
        }
        // SpaceBetween, together with weight(1f) on the text column, keeps the connector control
        // at the right edge while longer status text wraps within the remaining width.
        Row(
            modifier = Modifier
                .padding(18.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                ConnectorDescription(connector, true, false, Modifier, usingCard = false)
                VSpacer(6.dp)
                Text(
                    text = s,
                    color = OKTheme.textColors.secondary,
                    style = OKTheme.cviTypography.bodyText
                )
            }
            // Both callbacks pass the controller, charger, first connector and the composition's
            // Context to the view model. Start/stop goes through onStartStopCharging, and
            // connector value changes go through onConnectorAction.
            ConnectorButtonOrAutoStart(
                connector,
                enabled,
                true,
                isLoading,
                false,
                { actions.onStartStopCharging(controller, charger, connector, context) },
                { value -> actions.onConnectorAction(value, controller, charger, connector, context) },
                Modifier
            )
        }
        Divider(color = OKTheme.colors.surface.divider, thickness = 1.dp)
        val moreOptionsText = stringResource(R.string.EV_HOME_CHARGER_MORE_OPTIONS)
        // Unlike doubleChargerContent, this footer calls onMoreOptionsClick with the controller
        // instead of an overview callback. The padding is added after clickable, so the padded
        // area stays inside the click target.
        val moreOptionsModifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = {
                    actions.onMoreOptionsClick(controller, context)
                }
            )
        footerButtons(
            moreOptionsModifier.padding(start = 25.dp, top = 15.dp, end = 25.dp, bottom = 15.dp),
            text = moreOptionsText
        )
    }
}

/**
 * Returns the always-open title when autoStart is true and the always-locked title otherwise.
 * chargerCard uses it for its label, and it supplies every fallback status text in
 * singleChargerContent.
 */
fun RennoFenCharger.lockTitleResId(): Int {
    return if (autoStart) {
        R.string.EV_HOME_ME_SETTINGS_LOCK_ALWAYS_OPEN_TITLE
    } else {
        R.string.EV_HOME_ME_SETTINGS_LOCK_ALWAYS_LOCK_TITLE
    }
}
