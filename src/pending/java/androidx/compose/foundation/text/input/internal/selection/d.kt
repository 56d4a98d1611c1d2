package androidx.compose.foundation.text.input.internal.selection

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationKt
import androidx.compose.foundation.contextmenu.f_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.Handle
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.AlphaKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitKt
import androidx.glance.layout.ColumnKt
import androidx.glance.text.FontWeight
import androidx.glance.unit.ColorProvider
import app.compose.lambdas4.CardComponents
import designsystem.AppCviColors
import designsystem.AppTypography
import dk.brarono.common.designsystem.theme.OKTheme.OkCviColors
import designsystem.ThemeLocals
import dk.brarono.okstationskit.entities.MegaStation
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.parkingkit.components.price.ParkingAreaPrice
import dk.brarono.parkingkit.entities.areas.ParkingArea
import analytics.ModuleContentLambda
import analytics.StationFrontPageAction
import kotlin.jvm.internal.Ref
import app.compose7.ParkingModuleContent
import themeaccess.ThemeAccessors
import unnamed.ComposeHelpers

/**
 * Two-argument callback and composable content shared by several call sites; [a] selects which one runs.
 */
@OptIn(InternalComposeApi::class)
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

    constructor(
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
     * For cases 1 to 5, obj is the Composer and obj2 the changed bit mask. Case 0 instead takes a
     * pointer change and an offset.
     */
    override operator fun invoke(obj: Any, obj2: Any): Any {
        when (a) {
            0 -> {
                return TextFieldSelectionState.i(
                    c as Ref.LongRef,
                    e as TextFieldSelectionState,
                    f as Handle,
                    d as Ref.LongRef,
                    b,
                    obj as PointerInputChange,
                    obj2 as Offset
                )
            }
            1 -> {
                val interactionSource = c as MutableInteractionSource
                val label = d as String?
                val onClick = e as Function0<*>
                val alphaState = f as State<*>
                val composer = obj as Composer
                val changed = obj2 as Int
                // The low two bits of changed equal to 2 mean no input changed. In that case the
                // composer may skip the whole button and keep its previous content.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(990457767, changed, -1,
                            "dk.brarono.evcharging.home.feature.charging_flow.schedule.RennoFenScheduleTimeButton.<anonymous> (RennoFenScheduleLayout.kt:827)")
                    }
                    val companion = Modifier.Companion
                    val indication: Indication?
                    if (label == null) {
                        composer.startReplaceGroup(302193846)
                        composer.endReplaceGroup()
                        indication = null
                    } else {
                        composer.startReplaceGroup(-1652818962)
                        indication = composer.consume(IndicationKt.getLocalIndication())
                        composer.endReplaceGroup()
                    }
                    val enabled = b
                    // The click wrapper is rebuilt only when enabled or onClick changes. Otherwise
                    // the remembered instance is reused across recompositions.
                    val inputsChanged = composer.changed(enabled) or composer.changed(onClick)
                    var remembered = composer.rememberedValue()
                    // Composer.Empty means nothing has been remembered at this slot yet, as on
                    // first composition.
                    if (inputsChanged || remembered === Composer.Empty) {
                        remembered = f_2(enabled, onClick, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    // The remembered wrapper is passed as the handler rather than onClick itself,
                    // so the enabled flag is captured with it.
                    val clickableModifier = ClickableKt.`clickable_O2vRcR0$default`(companion, interactionSource,
                        indication, false, null, null, remembered as Function0<*>, 28, null)
                    val alignment = Alignment.Companion
                    // TopStart is only the box default. Both children place themselves with
                    // align(Center).
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
                    val hashCode = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materializedModifier = ComposedModifierKt.materializeModifier(composer, clickableModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor: Function0<ComposeUiNode> = nodeCompanion.Constructor
                    // Emitting a layout node needs an applier. invalidApplier reports the error
                    // before any node is created.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // A node is created only while inserting. On recomposition the existing node
                    // is reused and just updated.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer: Composer = Updater.constructor_impl(composer)
                    val setCompositeKeyHash = ComposeHelpers.applyNodeUpdates(nodeCompanion, nodeComposer, policy,
                        nodeComposer, localMap)
                    // The composite key hash is written only when inserting or when it differs
                    // from the remembered value, which avoids redundant node updates.
                    if (nodeComposer.inserting || nodeComposer.rememberedValue() != hashCode) {
                        ComposeHelpers.rememberAndApply(setCompositeKeyHash, hashCode, nodeComposer, hashCode)
                    }
                    // The materialized modifier is used, so composed modifiers such as clickable
                    // are resolved against this composer before being set on the node.
                    Updater.set_impl_2(nodeComposer, materializedModifier, nodeCompanion.SetModifier)
                    val scope: BoxScope = BoxScopeInstance
                    // Label null shows the add icon, and otherwise the label text. The two fade
                    // against each other through alphaState.
                    if (label == null) {
                        composer.startReplaceGroup(-1340186705)
                        // The icon alpha is 1 minus alphaState while the text uses alphaState
                        // itself. At 0.25, for example, the icon is at 0.75 and the text at 0.25.
                        // alphaState must hold a Number or the cast throws.
                        val iconModifier = AlphaKt.alpha(
                            with(scope) {
                                SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(12f)).align(alignment.Center)
                            },
                            1 - (alphaState.value as Number).toFloat())
                        val painter: Painter = PainterResources_androidKt.painterResource(
                            dk.ok.android.obrono.R.drawable.add, composer, 0)
                        val iconColor: Long
                        // Only the chosen color depends on enabled. Each arm has its own replace
                        // group, and consume records a read of the app color local so the group
                        // recomposes when it changes.
                        if (enabled) {
                            composer.startReplaceGroup(-1339922492)
                            if (isTraceInProgress()) {
                                traceEventStart(-1186512686, 0, -1,
                                    "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)")
                            }
                            composer.consume(ThemeLocals.LocalAppCviColors)
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                            iconColor = AppCviColors.selectedIcon
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1339836219)
                            if (isTraceInProgress()) {
                                traceEventStart(-1186512686, 0, -1,
                                    "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)")
                            }
                            composer.consume(ThemeLocals.LocalAppCviColors)
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                            iconColor = AppCviColors.unselected
                            composer.endReplaceGroup()
                        }
                        // "icon add" is the accessibility content description.
                        IconKt.Icon_ww6aTOc_3(painter, "icon add", iconModifier, iconColor, composer, 48, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1339635525)
                        val textModifier = AlphaKt.alpha(
                            with(scope) { companion.align(alignment.Center) },
                            (alphaState.value as Number).toFloat())
                        ThemeAccessors.typography(composer)
                        val textStyle: TextStyle = AppTypography.labelStyle
                        // The explicit 17sp takes precedence over the font size of labelStyle.
                        val fontSize = TextUnitKt.getSp(17)
                        val textColor: Long
                        if (enabled) {
                            composer.startReplaceGroup(-1339327385)
                            ThemeAccessors.colors(composer, 0)
                            textColor = AppCviColors.selectedText
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1339243995)
                            ThemeAccessors.colors(composer, 0)
                            textColor = AppCviColors.unselected
                            composer.endReplaceGroup()
                        }
                        TextKt.Text__4IGK_g(label, textModifier, textColor, fontSize, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, textStyle, composer, 3072, 0, 65520)
                        composer.endReplaceGroup()
                    }
                    // Closes the node opened by startReusableNode. Both the icon and text paths
                    // must reach here to keep the groups balanced.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipped, so the content already emitted for this group stays as it was.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val station = c as StationProtocol
                val onClick = d as Function0<*>
                val onAction = e as Function1<*, *>
                val onSecondaryAction = f as Function0<*>
                val composer = obj as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1347471856, changed, -1,
                            "dk.brarono.frontpage.consumer.fuel.DieselModuleLayout.<anonymous> (DieselModuleLayout.kt:36)")
                    }
                    // A MegaStation shows its secondary station's name. Any other station falls
                    // back to an empty string when it has no name.
                    var name: String?
                    if (station is MegaStation) {
                        name = station.secondary.name
                    } else {
                        name = station.name
                        if (name == null) {
                            name = ""
                        }
                    }
                    val title = StringResources_androidKt.stringResource(
                        dk.ok.android.obrono.R.string.ok_valtalor, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventStart(-1186512686, 0, -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)")
                    }
                    // The value returned is unused. The call only records a read of
                    // LocalAppCviColors for this scope, and the accent comes from AppCviColors.
                    composer.consume(ThemeLocals.LocalAppCviColors)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val truckColor = AppCviColors.truckAccent
                    // The card action is rebuilt when onClick changes or the station is a
                    // different instance. changedInstance compares by identity, so a new but equal
                    // station also rebuilds it.
                    val inputsChanged = composer.changed(onClick) or composer.changedInstance(station)
                    var remembered = composer.rememberedValue()
                    if (inputsChanged || remembered === Composer.Empty) {
                        // The trailing index is 0 here and 1 in the fuel branch, so both cards
                        // share StationFrontPageAction while staying distinct.
                        remembered = StationFrontPageAction(onClick, station, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    // The card itself gets only the remembered action. The body lambda receives b,
                    // the station and both secondary callbacks.
                    CardComponents.fullWidthCard(
                        dk.brarono.okdevicekit.R.drawable.icon_service_truck_medium, title, name, truckColor, null,
                        null, remembered as Function0<*>,
                        ComposableLambdaKt.rememberComposableLambda(1665397796, true,
                            ModuleContentLambda(b, station, onAction, onSecondaryAction, 0), composer, 54),
                        composer, 12582912, 48
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Unlike case 2, the station may be null here. A null station shows an empty name.
                val station = c as StationProtocol?
                val onClick = d as Function0<*>
                val onAction = e as Function1<*, *>
                val onSecondaryAction = f as Function1<*, *>
                val composer = obj as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1002433999, changed, -1,
                            "dk.brarono.frontpage.consumer.fuel.FuelModuleLayout.<anonymous> (FuelModuleLayout.kt:36)")
                    }
                    var name: String?
                    if (station is MegaStation) {
                        // A MegaStation shows its primary station's name here, whereas case 2
                        // shows the secondary one.
                        name = station.primary.name
                    } else {
                        name = station?.name
                        if (name == null) {
                            name = ""
                        }
                    }
                    val title = StringResources_androidKt.stringResource(
                        dk.ok.android.obrono.R.string.ok_tankstation, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventStart(-1186512686, 0, -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)")
                    }
                    composer.consume(ThemeLocals.LocalAppCviColors)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val fuelColor = AppCviColors.fuelAccent
                    // Same remembering rule as the truck card: onClick by change and the station
                    // by instance, with null counting as an instance.
                    val inputsChanged = composer.changed(onClick) or composer.changedInstance(station)
                    var remembered = composer.rememberedValue()
                    if (inputsChanged || remembered === Composer.Empty) {
                        remembered = StationFrontPageAction(onClick, station, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    CardComponents.fullWidthCard(
                        dk.brarono.okdevicekit.R.drawable.icon_service_fuel_medium, title, name, fuelColor, null,
                        null, remembered as Function0<*>,
                        ComposableLambdaKt.rememberComposableLambda(120092261, true,
                            ModuleContentLambda(b, station, onAction, onSecondaryAction, 1), composer, 54),
                        composer, 12582912, 48
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val statusText = c as String
                val color = d as ColorProvider
                val title = e as String
                val subtitle = f as String
                val composer = obj as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-565685758, changed, -1,
                            "dk.brarono.appwidgets.ui.large.states.StatusText.<anonymous> (EVBraleTor.kt:168)")
                    }
                    // b picks a single status line or a column with title and subtitle. Separate
                    // replace groups let switching b replace the content instead of reusing it.
                    if (b) {
                        composer.startReplaceGroup(1107285788)
                        // The status line is 14sp medium weight in the given color, and the
                        // remaining style fields keep their defaults.
                        val fontSize = TextUnitKt.getSp(14)
                        val medium = FontWeight.Companion.getMedium_WjrlUT0()
                        androidx.glance.text.TextKt.Text(statusText, null,
                            androidx.glance.text.TextStyle(color, TextUnit.box_impl(fontSize),
                                FontWeight.box_impl(medium), null, null, null, null, 120, null), 0,
                            composer, 0, 10)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1107562835)
                        // The ColorProvider passed in is shared with the status line, so both
                        // layouts use the same color.
                        ColumnKt.Column_K4GKKTE(null, 0, 0,
                            ComposableLambdaKt.rememberComposableLambda(1084496168, true,
                                a_2(title, color, 10, subtitle), composer, 54) as Function3<*, *, *, *>,
                            composer, 3072, 7)
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached for a == 5 from the parking constructor, and for any index above 4 from
                // the general constructor.
                val parkingArea = c as ParkingArea
                val action = d as Function0<*>
                val secondaryAction = e as Function0<*>
                val price = f as ParkingAreaPrice
                val composer = obj as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-2144755704, changed, -1,
                            "dk.brarono.frontpage.consumer.parking.ParkingModuleLayout.<anonymous> (ParkingModuleLayout.kt:42)")
                    }
                    if (isTraceInProgress()) {
                        traceEventStart(131183241, 0, -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-okCviColors> (OKThemes.kt:65)")
                    }
                    // Parking reads the accent from LocalOkCviColors, whereas the station cards
                    // read the app color set.
                    val okColors = composer.consume(ThemeLocals.LocalOkCviColors) as OkCviColors
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val parkingColor = okColors.parkingAccent
                    // Both top slots render from parkingArea, each with its own index. The body
                    // gets b, both actions and the price.
                    CardComponents.fullWidthCardWithSlots(
                        dk.brarono.okdevicekit.R.drawable.icon_service_parking_medium,
                        ComposableLambdaKt.rememberComposableLambda(161796573, true,
                            ParkingModuleContent(parkingArea, 0), composer, 54),
                        ComposableLambdaKt.rememberComposableLambda(927109046, true,
                            ParkingModuleContent(parkingArea, 1), composer, 54),
                        Color.box_impl(parkingColor), null, null, null, false,
                        ComposableLambdaKt.rememberComposableLambda(2138471933, true,
                            ModuleContentLambda(b, action, secondaryAction, price), composer, 54),
                        composer, 100860336, 208
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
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
