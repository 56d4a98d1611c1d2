package androidx.compose.foundation.text.input.internal.selection

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.Handle
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Column as GlanceColumn
import androidx.glance.text.FontWeight
import androidx.glance.text.Text as GlanceText
import androidx.glance.text.TextStyle as GlanceTextStyle
import androidx.glance.unit.ColorProvider
import app.compose.lambdas4.FullWidthCard
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okstationskit.entities.MegaStation
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.parkingkit.components.price.ParkingAreaPrice
import dk.brarono.parkingkit.entities.areas.ParkingArea
import analytics.ModuleContentLambda
import analytics.StationFrontPageAction
import kotlin.jvm.internal.Ref
import app.compose7.ParkingModuleContent

/**
 * Two-argument callback and composable content shared by several call sites; [a] selects which one runs.
 */
class d : Function2<Any, Any, Any> {
    /**
     * 0, 4 and 5 are set by their own constructors, and the general constructor copies caseIndex,
     * which may be 1, 2 or 3. Any value outside 0 to 4 runs the parking branch.
     */
    val a: Int
    /**
     * c, d, e and f change type per case. Constructing with mismatched types fails only later,
     * when invoke casts them back.
     */
    val c: Any?
    val e: Any?
    val f: Any?
    val d: Any?
    val b: Boolean

    internal constructor(
        handle: Handle,
        state: TextFieldSelectionState,
        startRef: Ref.LongRef,
        endRef: Ref.LongRef,
        enabled: Boolean
    ) {
        this.a = 0
        this.c = startRef
        this.e = state
        this.f = handle
        this.d = endRef
        this.b = enabled
    }

    /**
     * For cases 1 to 5, obj is the Composer and obj2 the changed bit mask: the composable content
     * of the case runs in that composition. Case 0 instead takes a pointer change and an offset.
     */
    override operator fun invoke(obj: Any, obj2: Any): Any {
        when (a) {
            0 -> {
                // The selection handle's onDrag in TextFieldSelectionState's
                // detectSelectionHandleDragGestures: c is the total drag distance, d the drag's
                // start position, b whether the start handle is dragged.
                val dragTotalDistance = c as Ref.LongRef
                val state = e as TextFieldSelectionState
                val handle = f as Handle
                val dragBeginPosition = d as Ref.LongRef
                obj as PointerInputChange
                val delta = obj2 as Offset
                dragTotalDistance.element = (Offset(dragTotalDistance.element) + delta).packedValue
                // The dragged handle follows the pointer. The selection change that the library
                // derives from the text layout at that position is private to the library (its
                // layout state and updateSelection), which its own onDrag runs.
                state.updateHandleDragging(handle, Offset(dragBeginPosition.element) + Offset(dragTotalDistance.element))
                return Unit
            }
            else -> {
                val content: @Composable () -> Unit = { Content() }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(obj as Composer, obj2 as Int)
                return Unit
            }
        }
    }

    @Composable
    private fun Content() {
        when (a) {
            1 -> {
                // RennoFenScheduleTimeButton's content (RennoFenScheduleLayout.kt).
                val interactionSource = c as MutableInteractionSource
                val label = d as String?
                @Suppress("UNCHECKED_CAST")
                val onClick = e as () -> Unit
                val alphaState = f as State<*>
                val indication: Indication? = if (label == null) null else LocalIndication.current
                val enabled = b
                // The click wrapper is rebuilt only when enabled or onClick changes, so the enabled
                // flag is captured with it.
                val handler = remember(enabled, onClick) { { if (enabled) onClick() } }
                // TopStart is only the box default. Both children place themselves with
                // align(Center).
                Box(modifier = Modifier.clickable(interactionSource = interactionSource, indication = indication, onClick = handler)) {
                    // Label null shows the add icon, and otherwise the label text. The two fade
                    // against each other through alphaState.
                    if (label == null) {
                        // The icon alpha is 1 minus alphaState while the text uses alphaState
                        // itself. At 0.25, for example, the icon is at 0.75 and the text at 0.25.
                        // alphaState must hold a Number or the cast throws.
                        // "icon add" is the accessibility content description.
                        Icon(
                            painter = painterResource(dk.ok.android.obrono.R.drawable.add),
                            contentDescription = "icon add",
                            modifier = Modifier.size(12.dp).align(Alignment.Center)
                                .alpha(1 - (alphaState.value as Number).toFloat()),
                            tint = if (enabled) OKTheme.appCviColors.selectedIcon else OKTheme.appCviColors.unselected
                        )
                    } else {
                        // The explicit 17sp takes precedence over the font size of labelStyle.
                        Text(
                            text = label,
                            modifier = Modifier.align(Alignment.Center).alpha((alphaState.value as Number).toFloat()),
                            color = if (enabled) OKTheme.appCviColors.selectedText else OKTheme.appCviColors.unselected,
                            fontSize = 17.sp,
                            style = OKTheme.typography.labelStyle
                        )
                    }
                }
            }
            2 -> {
                // DieselModuleLayout's card (DieselModuleLayout.kt).
                val station = c as StationProtocol
                @Suppress("UNCHECKED_CAST")
                val onClick = d as () -> Unit
                val onAction = e as Function1<*, *>
                val onSecondaryAction = f as Function0<*>
                // A MegaStation shows its secondary station's name. Any other station falls
                // back to an empty string when it has no name.
                val name: String = if (station is MegaStation) station.secondary.name else station.name ?: ""
                // The card action is rebuilt when onClick changes or the station is a different
                // instance. The trailing index is 0 here and 1 in the fuel branch, so both cards
                // share StationFrontPageAction while staying distinct.
                val action = remember(onClick, station) { StationFrontPageAction(onClick, station, 0) }
                // The card itself gets only the remembered action. The body receives b, the
                // station and both secondary callbacks.
                @Suppress("UNCHECKED_CAST")
                FullWidthCard(
                    icon = dk.brarono.okdevicekit.R.drawable.icon_service_truck_medium,
                    title = stringResource(dk.ok.android.obrono.R.string.ok_valtalor),
                    subTitle = name,
                    color = OKTheme.appCviColors.truckAccent,
                    onTrailingClick = action as () -> Unit,
                    content = ModuleContentLambda(b, station, onAction, onSecondaryAction, 0) as @Composable (Modifier) -> Unit
                )
            }
            3 -> {
                // FuelModuleLayout's card (FuelModuleLayout.kt). Unlike case 2, the station may be
                // null here. A null station shows an empty name.
                val station = c as StationProtocol?
                @Suppress("UNCHECKED_CAST")
                val onClick = d as () -> Unit
                val onAction = e as Function1<*, *>
                val onSecondaryAction = f as Function1<*, *>
                // A MegaStation shows its primary station's name here, whereas case 2 shows the
                // secondary one.
                val name: String = if (station is MegaStation) station.primary.name else station?.name ?: ""
                // Same remembering rule as the truck card: onClick by change and the station by
                // instance, with null counting as an instance.
                val action = remember(onClick, station) { StationFrontPageAction(onClick, station, 1) }
                @Suppress("UNCHECKED_CAST")
                FullWidthCard(
                    icon = dk.brarono.okdevicekit.R.drawable.icon_service_fuel_medium,
                    title = stringResource(dk.ok.android.obrono.R.string.ok_tankstation),
                    subTitle = name,
                    color = OKTheme.appCviColors.fuelAccent,
                    onTrailingClick = action as () -> Unit,
                    content = ModuleContentLambda(b, station, onAction, onSecondaryAction, 1) as @Composable (Modifier) -> Unit
                )
            }
            4 -> {
                // The app widget's StatusText (EVBraleTor.kt).
                val statusText = c as String
                val color = d as ColorProvider
                val title = e as String
                val subtitle = f as String
                // b picks a single status line or a column with title and subtitle.
                if (b) {
                    // The status line is 14sp medium weight in the given color, and the remaining
                    // style fields keep their defaults.
                    GlanceText(
                        text = statusText,
                        style = GlanceTextStyle(color = color, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    )
                } else {
                    // The ColorProvider passed in is shared with the status line, so both layouts
                    // use the same color.
                    @Suppress("UNCHECKED_CAST")
                    GlanceColumn(content = a_2(title, color, 10, subtitle) as @Composable ColumnScope.() -> Unit)
                }
            }
            else -> {
                // ParkingModuleLayout's card (ParkingModuleLayout.kt). Reached for a == 5 from the
                // parking constructor, and for any index above 4 from the general constructor.
                val parkingArea = c as ParkingArea
                @Suppress("UNCHECKED_CAST")
                val action = d as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val secondaryAction = e as () -> Unit
                val price = f as ParkingAreaPrice
                // Parking reads the accent from the OK colour set, whereas the station cards read
                // the app colour set. Both top slots render from parkingArea, each with its own
                // index. The body gets b, both actions and the price.
                @Suppress("UNCHECKED_CAST")
                FullWidthCard(
                    icon = dk.brarono.okdevicekit.R.drawable.icon_service_parking_medium,
                    title = ParkingModuleContent(parkingArea, 0) as @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
                    subTitle = ParkingModuleContent(parkingArea, 1) as @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
                    color = OKTheme.okCviColors.parkingAccent,
                    content = ModuleContentLambda(b, action, secondaryAction, price) as @Composable (Modifier) -> Unit
                )
            }
        }
    }

    /**
     * Always selects the parking branch (5).
     */
    constructor(
        parkingArea: ParkingArea,
        enabled: Boolean,
        action: Function0<*>,
        secondaryAction: Function0<*>,
        price: ParkingAreaPrice
    ) {
        this.a = 5
        this.c = parkingArea
        this.b = enabled
        this.d = action
        this.e = secondaryAction
        this.f = price
    }

    /**
     * Shared by cases 1 to 3, and caseIndex must match the argument types. Case 1 needs a
     * MutableInteractionSource, a nullable String, a click function and an alpha State. Cases 2
     * and 3 need a station, a click function and two action callbacks.
     */
    constructor(
        subject: Any?,
        action: Any?,
        enabled: Boolean,
        function: Function<*>,
        secondaryAction: Any?,
        caseIndex: Int
    ) {
        this.a = caseIndex
        this.c = subject
        this.d = action
        this.b = enabled
        this.e = function
        this.f = secondaryAction
    }

    /**
     * Always selects the widget status branch (4).
     */
    constructor(
        enabled: Boolean,
        statusText: String,
        color: ColorProvider,
        title: String,
        subtitle: String
    ) {
        this.a = 4
        this.b = enabled
        this.c = statusText
        this.d = color
        this.e = title
        this.f = subtitle
    }
}
