/*
 * Builds the Compose UI for one charging connector: a start button, a schedule button, an overlay
 * that replaces them while auto-start applies, and a one-line status with icon and text.
 * ConnectorButtonOrAutoStart either draws a 152x76 dp overlay card or hands off to
 * ConnectorButtonRow, which places ConnectorButtonSchedule and ConnectorButton in a chosen order.
 * ConnectorDescription pairs ConnectorDescriptionIcon with ConnectorDescriptionText, and both
 * derive their look from the connector status, the session status and the autoStart flag. The only
 * held state is a remembered flag in ConnectorButton; the two date helpers produce 24-hour times.
 */
package app.evcharging.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus
import app.bindingadapters.connectorStatusText
import collections.CollectionUtils
import collections.CollectionUtils as ListUtils2
import app.logging2.Logger2 as Logger
import dk.brarono.common.designsystem.theme.OKTheme
import app.theme.OKTypography
import app.ui.common.HSpacer
import app.ui.components.buildAdvancedShadow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Draws the 76x76 dp start button and leaves its content to ChargerComposable, which gets the
 * enabled flag, a state holder for the busy flag and the click handler.
 */
@Composable
fun ConnectorButton(
    connector: RennoFenConnector,
    modifier: Modifier,
    isBusy: Boolean,
    onClick: () -> Unit
) {
    // The remembered state is created once per composition position, and the next line overwrites
    // it with isBusy on every recomposition, so ChargerComposable always reads the latest caller
    // value through the same holder.
    val adhocLoading = remember { mutableStateOf(isBusy) }
    adhocLoading.value = isBusy;

    Logger.AutoStartLogger.verbose("[RennoFenAutoStart>>] state = ${adhocLoading.value} loading = $isBusy")

    val meta = connector.transaction
    // A scheduled session counts as enabled here even when canStartCharging is false.
    val hasScheduledTransaction = (meta?.status is SessionStatus.scheduled)
    // Enabled when any one holds: charging can start, the connector is unavailable, or a session
    // is scheduled. Enabled gives the red background, otherwise the card surface color.
    val enabled = (connector.canStartCharging ||
            connector.status is ConnectorStatus.unavailable || hasScheduledTransaction)
    val backgroundColor = if (enabled) OKTheme.appCviColors.Red100 else OKTheme.colors.appColors.cardSurface

    Card( modifier = Modifier.width(76.dp).height(76.dp).buildAdvancedShadow(
        Color.Black,
        0.2f,
        10.dp,
        12.dp,
        offsetX = 0.dp,
        offsetY = 0.dp
    ),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = backgroundColor,
        elevation = 0.dp
    ) {
        ChargerComposable(enabled, adhocLoading, onClick, connector);
    }
}

/**
 * Chooses between an auto-start overlay and the normal button row, based on connector and session
 * state.
 */
@Composable
fun ConnectorButtonOrAutoStart(
    connector: RennoFenConnector,
    isBusy: Boolean,
    sideBySide: Boolean,//option to swap sides
    isStartEnabled : Boolean,
    ignoreLock: Boolean,
    onStart: () -> Unit,
    onSchedule: (RennoFenConnector) -> Unit,
    modifier: Modifier)
{
    val metaInfo = connector.transaction;
    val status = connector.status
    val autoStart = connector.autoStart
    val transactionStatus = metaInfo?.status

    Logger.AutoStartLogger.verbose("[RennoFenAutoStart] autoStart: $autoStart, status: $status, transactionStatus: $transactionStatus, ignoreLock: $ignoreLock")

    // Overlay only when all five hold: autoStart is on, the connector is not charging, the session
    // is neither scheduled nor chargingSuspended (a null session passes both), and ignoreLock is
    // false. Example: autoStart on, status available, no transaction gives the overlay; the same
    // with ignoreLock true gives the row.
    val shouldShowOverlay = (autoStart &&
            status !is ConnectorStatus.charging &&
            transactionStatus !is SessionStatus.scheduled &&
            transactionStatus !is SessionStatus.chargingSuspended &&
            (!ignoreLock))

    // Available or unavailable connectors show the content of headerLambda; any other status, such
    // as suspendedEV, shows popupLambda in a card of the same size.
    if (shouldShowOverlay) {
        // Mostrar OverlayCard cuando autoStart es true y la condición es cierta
        if (status is ConnectorStatus.available ||
            status is ConnectorStatus.unavailable) {
            Card(
                modifier = Modifier
                    .width(152.dp)
                    .height(76.dp),
                shape = RoundedCornerShape(12.dp),
                backgroundColor = OKTheme.colors.appColors.cardBackground,
                elevation = 0.dp
            ) {
                (ComposableSingletons.headerLambda as @Composable () -> Unit)()
            }
        } else {
            Card(
                modifier = Modifier
                    .width(152.dp)
                    .height(76.dp),
                shape = RoundedCornerShape(12.dp),
                backgroundColor = OKTheme.colors.appColors.cardBackground,
                elevation = 0.dp
            ) {
                (ComposableSingletons.popupLambda as @Composable () -> Unit)()
            }
        }
    } else {
        // The row receives every argument except ignoreLock, which is used only in the check
        // above.
        ConnectorButtonRow(
            connector = connector,
            isBusy = isBusy,
            sideBySide = sideBySide,
            isStartEnabled = isStartEnabled,
            onStart = onStart,
            onSchedule = onSchedule,
            modifier = modifier
        )
    }
}

/**
 * Lays out the schedule and start buttons in one row, 8 dp apart and top-aligned.
 */
@Composable
fun ConnectorButtonRow(
    connector: RennoFenConnector,
    isBusy: Boolean,
    sideBySide: Boolean,
    isStartEnabled : Boolean,
    onStart: () -> Unit,
    onSchedule: (RennoFenConnector) -> Unit,
    modifier: Modifier,
    )
{
    // The schedule button is enabled by isBusy, and the start button gets isStartEnabled as its
    // isBusy value; the names are crossed at this boundary, so change both together.
    val middleButton: @Composable () -> Unit = {
        ConnectorButtonSchedule(connector = connector, modifier = Modifier, enabled = isBusy, onClick = onSchedule )
    }

    val rightButton: @Composable () -> Unit = {
        ConnectorButton(
            connector = connector,
            modifier = Modifier,
            isBusy = isStartEnabled,
            onClick = onStart
        )
    }

    // The default order is schedule then start; when sideBySide is true the list goes through
    // ListUtils2.reversed before drawing.
    val buttons = CollectionUtils
        .listOf( middleButton, rightButton )
        .let { if (sideBySide) ListUtils2.reversed(it) else it }

    Row( modifier = modifier,
        horizontalArrangement =  Arrangement.spacedBy(8.dp) ,
        verticalAlignment = Alignment.Top,
    ) {
        // Each lambda is invoked in list order, so the list order is the on-screen order from
        // start to end.
        buttons.forEach { it() }
    }
}

/**
 * Draws the 76 dp schedule button, whose look depends on whether a scheduled session exists that
 * isScheduledActive reports as not yet active.
 */
@Composable
fun ConnectorButtonSchedule(connector: RennoFenConnector, modifier: Modifier,
                            enabled:Boolean=true,
                            onClick: (RennoFenConnector) -> Unit) {
    // Check whether the connector has a scheduled session that is not active yet
    val meta = connector.transaction
    val status = meta?.status

    // True only for a scheduled session whose isScheduledActive() is false; a null transaction or
    // any other session status gives false.
    val hasActiveSession =  (status is SessionStatus.scheduled && !status.isScheduledActive())
    // Priority: a pending scheduled session gives white, else enabled gives red, else brown. The
    // text color is red on white and white otherwise.
    val background = if(hasActiveSession) OKTheme.appCviColors.White  else if (enabled) OKTheme.appCviColors.Red100 else OKTheme.appCviColors.Brown100
    val foreground = if(hasActiveSession) OKTheme.appCviColors.Red100 else OKTheme.appCviColors.White
    val text = if(hasActiveSession) stringResource(id = R.string.EV_HOME_MINI_CARD_SCHEDULE_BUTTON_SCHEDULED) else stringResource(
        id = R.string.EV_HOME_MINI_CARD_SCHEDULE_BUTTON_SCHEDULE
    )
    val icon = if(hasActiveSession) R.drawable.icon_map_homecharging_postponed else
                                    R.drawable.icon_map_homecharging_postpone

    Card( modifier = Modifier.size(76.dp).buildAdvancedShadow(
            Color.Black,
            0.2f,
            10.dp,
            12.dp,
            offsetX = 0.dp,
            offsetY = 0.dp
        ),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = background,
        elevation = 0.dp
        ) {
        // Clicks are ignored while enabled is false; when enabled, the handler receives this
        // connector.
        Column(modifier = Modifier.fillMaxSize().clickable(enabled = enabled) { onClick(connector) },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally)
        {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "Home Charger Icon",
                contentScale = ContentScale.Inside,
                alignment = Alignment.Center,
                modifier = Modifier.size(24.dp)
            );
            HSpacer(width = 4.dp)
            Text(  text,
                style = OKTypography.h100Bold,
                color = foreground,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(2.dp));
        }
    }
}

/**
 * Shows the connector status line; isBusy chooses a padded, spaced row, while the idle path shows
 * icon and text without a spacer, optionally inside a rounded card.
 */
@Composable
fun ConnectorDescription(connector: RennoFenConnector, isBusy: Boolean, showScheduled: Boolean,
                         modifier: Modifier, usingCard : Boolean = true) {
    if (isBusy) {
        // Padding is added only when usingCard is true, even though the busy path never draws a
        // card.
        val moduleModifier = if (usingCard) Modifier.padding(horizontal = 8.dp, vertical = 4.dp) else Modifier
        Row(
            modifier = moduleModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ConnectorDescriptionIcon(connector, Modifier)
            HSpacer(width = 5.dp)
            // Only this path forwards isBusy and showScheduled, so the scheduled time window can
            // appear only while busy.
            ConnectorDescriptionText(connector, isBusy, showScheduled)
        }
    } else {
        if (usingCard) {
            Card(modifier = Modifier,
                    shape = RoundedCornerShape(20.dp),
                    backgroundColor = OKTheme.colors.appColors.cardBackground,
                    elevation = 0.dp ) {
                Row( modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    ConnectorDescriptionIcon(connector, Modifier)
                    // Passing false for both flags always yields the plain status text from
                    // connectorStatusText.
                    ConnectorDescriptionText(connector, false, false)
                }
            }
        } else {
            Row( modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ConnectorDescriptionIcon(connector, Modifier)
                ConnectorDescriptionText(connector, false, false)
            }
        }
    }
}

/**
 * Picks a 16 dp status icon; branches are checked top to bottom and the first match wins.
 */
@Composable
fun ConnectorDescriptionIcon(connector: RennoFenConnector, modifier: Modifier = Modifier) {
    val connectorStatus = connector.status
    val sessionStatus = connector.transaction?.status
    // isScheduledActive() is read on the session status itself; with no session this is false.
    val hasActiveSession = sessionStatus?.isScheduledActive() ?: false
    val connectorEnabled = connector.autoStart

    val draw = when{
        // The first two branches catch unavailable connectors that show the reserve icon
        // (auto-start on, or a charging session); any other unavailable connector reaches the next
        // branch and shows the available icon.
        connectorEnabled && connectorStatus is ConnectorStatus.unavailable -> dk.brarono.okbilistkit.R.drawable.charge_status_reserve
        connectorStatus is ConnectorStatus.unavailable && sessionStatus is SessionStatus.charging -> dk.brarono.okbilistkit.R.drawable.charge_status_reserve
        connectorStatus is ConnectorStatus.available || connectorStatus is ConnectorStatus.reinsertPlug || connectorStatus is ConnectorStatus.preparing || connectorStatus is ConnectorStatus.unavailable ->
            dk.brarono.okbilistkit.R.drawable.charge_status_available
        connectorStatus is ConnectorStatus.reserved
                || connectorStatus is ConnectorStatus.charging
                || connectorStatus is ConnectorStatus.unknown
                || connectorStatus is ConnectorStatus.suspendedEV
        -> dk.brarono.okbilistkit.R.drawable.charge_status_reserve
        connectorStatus is ConnectorStatus.finishing -> dk.brarono.okbilistkit.R.drawable.charge_status_available
        // suspendedEVSE shows the scheduled icon only when the session is not scheduled-active;
        // with an active session it falls to else and shows the available icon.
        connectorStatus is ConnectorStatus.suspendedEVSE && !hasActiveSession -> dk.brarono.okbilistkit.R.drawable.charge_status_scheduled
        else -> dk.brarono.okbilistkit.R.drawable.charge_status_available
    }

    Image(painter = painterResource(draw),
        contentDescription = "Home Charger Icon",
        contentScale = ContentScale.Fit,
        modifier = modifier.size(16.dp))
}


/**
 * Renders the status text on one line, ellipsized, with a color chosen by rules that track the
 * icon branches above.
 */
@Composable
fun ConnectorDescriptionText(connector: RennoFenConnector, isBusy: Boolean, showScheduled: Boolean, style: TextStyle = OKTheme.cviTypography.caption) {
    val connectorStatus = connector.status
    val meta = connector.transaction;
    val sessionStatus = meta?.status

    // isBusy forces indigo before any status check. Otherwise unavailable is indigo with
    // auto-start or a charging session and red without; reserved, charging, unknown and
    // suspendedEV are indigo; everything else is red.
    val textColor: Color =
        if (isBusy ) OKTheme.appCviColors.Indigo100
        else if ((connector.autoStart && connectorStatus is ConnectorStatus.unavailable)
            || (connectorStatus is ConnectorStatus.unavailable && sessionStatus is SessionStatus.charging)) OKTheme.appCviColors.Indigo100
        else if (connectorStatus is ConnectorStatus.available || connectorStatus is ConnectorStatus.reinsertPlug ||
                 ((connectorStatus is ConnectorStatus.preparing) || connectorStatus is ConnectorStatus.unavailable)) OKTheme.appCviColors.Red100
        else if (connectorStatus is ConnectorStatus.reserved ||
            connectorStatus is ConnectorStatus.charging ||
            connectorStatus is ConnectorStatus.unknown ||
            connectorStatus is ConnectorStatus.suspendedEV) OKTheme.appCviColors.Indigo100
        else OKTheme.appCviColors.Red100

    val text = when {
        (isBusy && showScheduled && meta?.status is SessionStatus.scheduled) -> {
            val transactionView = (meta?.status  as? SessionStatus.scheduled);
            val context = LocalContext.current
            val startTime: String? = transactionView?.scheduledStart?.let {
                val start = transactionView?.scheduledStart?.let { formatHourMinute(it) }
                val end = transactionView?.scheduledEnd?.let { formatHourMinute(it) }

                // With no end time the string resource EV_HOME_TITLE_STARTS is formatted with the
                // start time; with both, the result is like "07:05 - 09:30".
                if (end == null) {
                    context.getString(dk.brarono.okbilistkit.R.string.EV_HOME_TITLE_STARTS, start)
                } else {
                    "$start - $end"
                }
            };
            // A scheduled session without scheduledStart makes startTime null, which falls back to
            // the status text.
            startTime ?: connector.connectorStatusText(LocalContext.current)
        }
        else -> connector.connectorStatusText(LocalContext.current)
    }

    Text( text,
        color = textColor,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = style)

}

/**
 * Formats a date as 24-hour hours and minutes, e.g. 14:05 gives "14:05", using the default time
 * zone of SimpleDateFormat; new formatters are built on each call.
 */
fun formatHourMinute(date: Date): String {
    val minuteFormat = SimpleDateFormat("mm", Locale.ROOT)
    val hourFormat = SimpleDateFormat("HH", Locale.ROOT)
    return "${hourFormat.format(date)}:${minuteFormat.format(date)}"
}

/**
 * Like formatHourMinute but drops the minutes on the full hour: 14:00 gives "14", 14:05 gives
 * "14:05".
 */
fun formatHourOrMinute(date: Date): String {
    val minuteFormat = SimpleDateFormat("mm", Locale.ROOT)
    val hourFormat = SimpleDateFormat("HH", Locale.ROOT)

    // The Calendar uses the default time zone, matching the formatters, so the minute test agrees
    // with the printed minutes.
    val calendar = Calendar.getInstance()
    calendar.time = date

    val minutes = calendar.get(Calendar.MINUTE)

    return if (minutes == 0) {
        "${hourFormat.format(date)}"
    } else {
        "${hourFormat.format(date)}:${minuteFormat.format(date)}"
    }
}
