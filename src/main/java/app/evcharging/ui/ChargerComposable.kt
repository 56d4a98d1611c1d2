/*
 * Draws one of four pieces of charging UI: a connector tile, a charger row header, a map marker or
 * a top bar. Each public constructor fixes the kind and packs its arguments into the three untyped
 * slots and the enabled flag. When invoked, the class casts the slots back to the types that
 * constructor stored and passes them to a local composable for that kind. An instance is itself a
 * composable lambda, so it can be handed anywhere composable content is expected.
 */
package app.evcharging.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.TopBar
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus
import dk.brarono.okbilistkit.R
import app.evcharging.home.RennoFenChargerRowHeader
import app.map.cluster.AbstractImagePlaceholder
import app.map.cluster.clusterMarker
import app.map.cluster.largeMarker
import app.map.cluster.smallMarker
import app.map.cluster.ClusterGroup
import app.map.cluster.ClusterSingle
import app.theme.OKThemeLocals
import app.theme.OKTypography

/**
 * Composable content that renders one of several pieces of UI, selected by [kind]:
 * a connector button, a charger row header, an access group map marker or a top bar.
 */
class ChargerComposable private constructor(
    val kind: Int,
    val enabled: Boolean,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
) : @Composable () -> Unit {
    /**
     * Runs in composition and recomposes like any composable lambda. It keeps no state of its own
     * and reads only the constructor values.
     */
    @Composable
    override fun invoke() {
        // The primary constructor is private, so kind is always 0 to 3 as set by the public
        // constructors. Kind 3, like any other value not listed, falls to the else branch and
        // draws the top bar.
        when (kind) {
            0 -> {
                @Composable
                fun show_connector_status(is_loading_state: MutableState<Boolean>, on_click: () -> Unit, connector: RennoFenConnector) {
                    // The tile can't be tapped while it shows the spinner, which blocks a second
                    // tap during loading. Disabling the tile through enabled blocks taps as well.
                    val modifier = Modifier.fillMaxSize().clickable(
                        enabled = enabled && !is_loading_state.value,
                        onClick = {
                            on_click()
                            when (connector.status) {
                                is EVChargingStatus.ConnectorStatus.available -> {
                                    // The callback runs first, and loading is then set to true
                                    // only for an available connector. Nothing here sets loading
                                    // back to false; that is left to the holder of the state.
                                    is_loading_state.value = true
                                }
                                else -> {}
                            }
                        }
                    )
                    // Content is stacked from the bottom, so the icon sits above the label near
                    // the tile's lower edge.
                    Column(
                        modifier = modifier,
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The loading state replaces both the icon and the status label with a
                        // small white spinner.
                        if (is_loading_state.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(25.dp),
                                color = Color.White,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.icon_ev_pin_lightning_large),
                                contentDescription = "Charger",
                                modifier = Modifier.padding(bottom = 5.dp),
                                contentScale = ContentScale.FillHeight,
                            )
                            // Labels are resolved through the current Android context during
                            // composition, so they follow the app's resources for the device
                            // locale.
                            val context = LocalContext.current
                            val typography = OKThemeLocals.LocalTypography.current
                            // The first matching branch wins, so the order of the branches sets
                            // priority.
                            val statusBarText = when {
                                // A scheduled transaction shows Preparing whatever the connector
                                // reports, because this branch is checked before any connector
                                // status.
                                connector.transaction?.status is EVChargingStatus.SessionStatus.scheduled ->
                                    context.getString(R.string.HC_CONNECTOR_STATUS_PREPARING)
                                // A reinsertPlug status reads the same as available. Note that
                                // only the available status starts the spinner on a tap.
                                connector.status is EVChargingStatus.ConnectorStatus.reinsertPlug ||
                                        connector.status is EVChargingStatus.ConnectorStatus.available ->
                                    context.getString(R.string.HC_CONNECTOR_STATUS_AVAILABLE)
                                connector.status is EVChargingStatus.ConnectorStatus.preparing ->
                                    context.getString(R.string.HC_CONNECTOR_STATUS_PREPARING)
                                // Reserved connectors are labelled Available, not with a label of
                                // their own.
                                connector.status is EVChargingStatus.ConnectorStatus.reserved ->
                                    context.getString(R.string.HC_CONNECTOR_STATUS_AVAILABLE)
                                connector.status is EVChargingStatus.ConnectorStatus.charging ->
                                    context.getString(R.string.HC_CONNECTOR_STATUS_CHARGING)
                                connector.status is EVChargingStatus.ConnectorStatus.finishing ->
                                    context.getString(R.string.HC_CONNECTOR_STATUS_FINISHING)
                                // For example, if the connector is unavailable but the transaction
                                // status is charging, the charging branch above does not match,
                                // since it checks the connector. This branch matches instead and
                                // shows Charging rather than Out of order.
                                connector.status is EVChargingStatus.ConnectorStatus.unavailable &&
                                        connector.transaction?.status is EVChargingStatus.SessionStatus.charging ->
                                    context.getString(R.string.HC_CONNECTOR_STATUS_CHARGING)
                                // Unavailable with no charging transaction, including a null
                                // transaction, ends up as Out of order.
                                connector.status is EVChargingStatus.ConnectorStatus.unavailable ->
                                    context.getString(R.string.HC_CONNECTOR_STATUS_OUT_OF_ORDER)
                                connector.status is EVChargingStatus.ConnectorStatus.unknown ->
                                    context.getString(R.string.HC_CONNECTOR_STATUS_UNKNOWN)
                                connector.status is EVChargingStatus.ConnectorStatus.suspendedEV ->
                                    context.getString(R.string.HC_CONNECTOR_STATUS_SUSPENDED)
                                connector.status is EVChargingStatus.ConnectorStatus.suspendedEVSE ->
                                    context.getString(R.string.HC_CONNECTOR_STATUS_SUSPENDED_EVSE)
                                else ->
                                    context.getString(R.string.HC_CONNECTOR_STATUS_AVAILABLE)
                            }
                            Text(
                                text = statusBarText,
                                style = OKTypography.statusLabel,
                                modifier = Modifier.padding(bottom = 12.dp),
                                color = Color.White,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
                // The casts hold because only the connector constructor sets kind 0, and it fills
                // the slots in exactly this order.
                show_connector_status(primary as MutableState<Boolean>,
                    secondary as () -> Unit,
                    tertiary as RennoFenConnector)
            }
            1 -> {
                @Composable
                fun showChargerRowHeader(transaction: SessionStatus?, imageUrl: String, statusBarText: String, shouldShow: Boolean) {
                    // A null transaction counts as not scheduled-active, so the header receives
                    // false.
                    return RennoFenChargerRowHeader(imageUrl, statusBarText, Modifier, shouldShow, transaction?.isScheduledActive() ?: false)
                }
                // Here enabled carries shouldShow from the row-header constructor. The slots hold
                // the transaction, the image URL and the status text.
                showChargerRowHeader(primary as SessionStatus?,
                    secondary as String,
                    tertiary as String,
                    enabled)
            }
            2 -> {
                @Composable
                fun showMarker(station: AbstractImagePlaceholder, icon: Bitmap, statusBarText: String) { when (station) {
                    is ClusterSingle -> {
                        // Here enabled carries showAsSmall. When true a single station gets the
                        // small marker; when false it gets the large marker, with the text passed
                        // in as the organization name.
                        if (this@ChargerComposable.enabled) {
                            smallMarker(icon, statusBarText)
                        } else {
                            largeMarker(bitmap = icon, organizationName = statusBarText)
                        }
                    }
                    is ClusterGroup -> {
                        // A group marker is labelled with its count as text, for example 12
                        // becomes "12".
                        clusterMarker(station.count.toString())
                    }
                    else -> throw NoWhenBranchMatchedException()
                } }
                showMarker(primary as AbstractImagePlaceholder,
                    secondary as Bitmap,
                    tertiary as String)
            }
            else -> {
                @Composable
                fun topBar(text: String, back_click_action: () -> Unit, actions: @Composable (RowScope.() -> Unit)) {
                    // For the top bar, enabled carries isCentered, which is no transparency: the
                    // bar stays opaque.
                    TopBar(
                        text,
                        transparentBar = false,
                        navigationIcon = {
                            IconButton(onClick = back_click_action) {
                                Icon(Icons.Filled.ArrowBack, contentDescription = null)
                            }
                        },
                        actions = actions
                    )
                }
                // The slot order differs from the constructor's parameter order: the back action
                // is stored in secondary and the actions content in tertiary.
                topBar(primary as String,
                    secondary as () -> Unit,
                    tertiary as @Composable (RowScope.() -> Unit))
            }
        }
    }

    /**
     * Builds kind 1. shouldShow is stored in enabled, and the three values go into the slots in
     * parameter order.
     */
    constructor(transaction: SessionStatus?, imageUrl: String, statusBarText: String, shouldShow: Boolean) : this(
        1,
        shouldShow,
        transaction,
        imageUrl,
        statusBarText,
    )

    /**
     * Builds kind 3. Note that actions and back_click_action are swapped relative to the parameter
     * list when they are stored.
     */
    constructor(text: String, isCentered: Boolean, actions: @Composable (RowScope.() -> Unit), back_click_action: () -> Unit) : this(
        3,
        isCentered,
        text,
        back_click_action,
        actions,
    )

    /**
     * Builds kind 2. showAsSmall goes into enabled to choose between the small and large marker
     * for single stations.
     */
    constructor(station: AbstractImagePlaceholder, showAsSmall: Boolean, icon: Bitmap, statusBarText: String) : this(
        2,
        showAsSmall,
        station,
        icon,
        statusBarText,
    )

    /**
     * Builds kind 0. The loading state is passed in, not created here, so it survives new
     * instances and can be shared with the code that starts the charge.
     */
    constructor(enabled: Boolean, is_loading_state: MutableState<Boolean>, on_click: () -> Unit, connector: RennoFenConnector) : this(
        0,
        enabled,
        is_loading_state,
        on_click,
        connector,
    )
}
