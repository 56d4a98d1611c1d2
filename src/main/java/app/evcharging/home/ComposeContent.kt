/*
 * Renders one of several composable UI blocks from a single Function3 object, picked by the
 * integer kind set at construction. Every constructor packs its arguments into the same six
 * generic slots: a flag, two values and two callbacks. The chosen block casts those slots back to
 * concrete types, so what a slot means depends on kind. invoke receives the caller's argument,
 * composer and change flags. Kind 3 passes the slots straight to invokeBottomSheetContent, and
 * every other kind runs the content lambda, which dispatches through Content.
 */
package app.evcharging.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.permission.PermissionBase

import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

import app.ui.SwitchSettingCardContent

import app.charging.schedule.ComposeContentLambda
import app.charging.schedule.SwitchingComposeLambda

import app.compose3.ItemText
import app.compose.content.SubText
import app.compose.lambdas4.ModularRow as modularRow
import app.ui.components.OKGreenSwitch

import analytics.getPumpOrWashItems

import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okstationskit.entities.StationProtocol

import alnovia.toWashHallProducts

import collections.CollectionUtils

import shape.dk.okbil.pages.find.parking.popover.progress.invokeBottomSheetContent

/**
 * The unchecked casts are needed because the slots are typed Any? or Function<*> and are recast
 * differently for each kind.
 */
@Suppress("UNCHECKED_CAST")
class ComposeContent : Function3<Any?, Composer, Int, Unit> {
    /**
     * Picks the block: 0 for remote locations, 1 for a setting switch row, 2 for wash items, 3 for
     * a bottom sheet, and any other value for the charging speed row. It must match what the slots
     * hold, or a cast throws ClassCastException.
     */
    val kind: Int
    /**
     * Means onboarding versus list for kind 0, switch state for kinds 1 and 4, and placeholder
     * versus products for kind 2.
     */
    val flag: Boolean
    /**
     * Holds the location list, a title, the station protocol or a callback, depending on kind.
     */
    val firstValue: Any?
    val firstCallback: Function<*>
    val secondCallback: Function<*>
    val secondValue: Any?

    // Composable body; its compiled form takes the caller's composer and change flags
    private val content: @Composable (Any?) -> Unit = { argument -> Content(argument) }

    /**
     * Builds a kind 2 wash-items block. A null protocol yields no product list.
     */
    constructor(
        isLoading: Boolean,
        protocol: StationProtocol?,
        onProductPress: Function1<*, *>,
        onPlaceholderPress: () -> Unit,
        permission: PermissionBase
    ) {
        kind = 2
        flag = isLoading
        firstValue = protocol
        firstCallback = onProductPress
        secondCallback = onPlaceholderPress
        secondValue = permission
    }

    /**
     * For kind 3 the argument must be a ColumnScope. The other slots are passed in the order
     * secondCallback, firstValue, secondValue, firstCallback, so all four must hold () -> Unit
     * values.
     */
    override fun invoke(argument: Any?, composer: Composer, changed: Int) {
        if (kind == 3) {
            invokeBottomSheetContent(
                flag,
                secondCallback as () -> Unit,
                firstValue as () -> Unit,
                secondValue as () -> Unit,
                firstCallback as () -> Unit,
                argument as ColumnScope,
                composer,
                changed
            )
        }
        else {
            // The composable lambda implements the function types of every arity, which Kotlin's
            // checked cast to Function3 rejects (it reads the first one, arity 2).
            (content as androidx.compose.runtime.internal.ComposableLambda).invoke(argument, composer, changed)
        }
    }

    @Composable
    private fun Content(argument: Any?) {
        // Kind 3 never gets here because invoke handles it first.
        when (kind) {
            0 -> RemoteLocations(argument as Modifier)
            1 -> SwitchSettingRow()
            2 -> WashItems(argument as Modifier)
            else -> (argument as RowScope).ChargingSpeedContent()
        }
    }

    @Composable
    private fun RemoteLocations(detailsModifier: Modifier) {
        val onShowStationListPress = secondCallback as () -> Unit
        val remoteLocations = firstValue as List<EVChargingLocation>
        val remoteStations = secondValue as Map<String, EVChargingStation>?
        val onRemoteStationPress = firstCallback as (EVChargingLocation?) -> Unit
        // While flag is set, an onboarding section whose action opens the station list replaces
        // the location list.
        if (flag) {
            OnboardingProgressSection(detailsModifier, stringResource(R.string.onboarding_start_ev), stringResource(R.string.onboarding_start), onShowStationListPress)
        }
        else {
            Column(detailsModifier, verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                // The header appears only for exactly one location. For example, with two
                // locations headerText is null and isFirst is false for each item.
                val headerText: String? = if (remoteLocations.size == 1) stringResource(dk.brarono.okbilistkit.R.string.charging_station) else null
                for (location in remoteLocations) {
                    // Stations are looked up by the location id's value. A null map or a missing
                    // key passes a null station to the item.
                    RemoteLocationItem(location, remoteStations?.get(location.locationId.value), onRemoteStationPress, headerText = headerText, isFirst = remoteLocations.size == 1)
                }
            }
        }
    }

    @Composable
    private fun SwitchSettingRow() {
        val onCheckedChange = firstCallback as (Boolean) -> Unit
        val title = firstValue as String
        val description = secondValue as String?
        val onDescriptionPress = secondCallback as () -> Unit
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(title, Modifier.padding(end = 16.dp), color = OKTheme.appCviColors.textPrimary, style = OKTheme.cviTypography.body)
                // The description shows only while the switch is on and a description exists, so
                // toggling animates it in or out.
                AnimatedVisibility(
                    flag && description != null,
                    content = SwitchSettingCardContent(description, onDescriptionPress) as @Composable AnimatedVisibilityScope.() -> Unit
                )
            }
            OKGreenSwitch(flag, onCheckedChange)
        }
    }

    @Composable
    private fun WashItems(modifier: Modifier) {
        val protocol = firstValue as StationProtocol?
        val onProductPress = firstCallback as Function1<*, *>
        val onPlaceholderPress = secondCallback as () -> Unit
        val permission = secondValue as PermissionBase
        // When flag is set, the product list is replaced by a single placeholder item that calls
        // onPlaceholderPress.
        val items = if (flag) {
            CollectionUtils.listOfItem(SwitchingComposeLambda(10, onPlaceholderPress) as @Composable () -> Unit)
        }
        else {
            // Without a protocol, getPumpOrWashItems receives null products.
            val products = if (protocol != null) toWashHallProducts(protocol) else null
            // Keyed on onProductPress, so the wrapped press handler is rebuilt only when that
            // callback changes.
            val onItemPress = remember(onProductPress) { androidx.compose.runtime.snapshots.b_2(onProductPress, 14) }
            getPumpOrWashItems(products, onItemPress)
        }
        // Items go into a horizontally scrollable row spaced 8dp apart, along with an extra
        // composable built from flag and permission.
        modularRow(items, modifier, ComposeContentLambda(flag, permission, 4) as @Composable () -> Unit, 8.dp, scrollable = true)
    }

    @Composable
    private fun RowScope.ChargingSpeedContent() {
        val onCheckedChange = firstCallback as (Boolean) -> Unit
        val icon = secondCallback as @Composable () -> Unit
        val title = firstValue as String
        val subtitle = secondValue as String
        Box(Modifier.size(44.dp), contentAlignment = Alignment.Center) {
            icon()
        }
        Column(Modifier.weight(1f).padding(start = 4.dp)) {
            ItemText(title)
            Spacer(Modifier.height(4.dp))
            SubText(subtitle)
        }
        OKGreenSwitch(flag, onCheckedChange)
    }

    /**
     * General constructor, the only way to get kinds 0 and 3. The caller must put types into the
     * slots that match what the chosen kind casts them to.
     */
    constructor(flag: Boolean, secondCallback: () -> Unit, firstValue: Any?, secondValue: Any?, firstCallback: Function<*>, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.secondCallback = secondCallback
        this.firstValue = firstValue
        this.secondValue = secondValue
        this.firstCallback = firstCallback
    }

    /**
     * Builds a kind 1 setting row. The description may be null, which hides it even while checked.
     */
    constructor(checked: Boolean, onCheckedChange: (Boolean) -> Unit, title: String, description: String?, onDescriptionPress: () -> Unit) {
        kind = 1
        flag = checked
        firstCallback = onCheckedChange
        firstValue = title
        secondValue = description
        secondCallback = onDescriptionPress
    }

    /**
     * Builds a charging speed row with kind 4. The icon goes into the secondCallback slot because
     * it is a function value.
     */
    constructor(checked: Boolean, onCheckedChange: (Boolean) -> Unit, icon: @Composable () -> Unit, title: String, subtitle: String) {
        kind = 4
        flag = checked
        firstCallback = onCheckedChange
        secondCallback = icon
        firstValue = title
        secondValue = subtitle
    }
}
