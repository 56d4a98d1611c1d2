package androidx.compose.foundation.text.input.internal.selection

import accessgroups.AccessGroupHeader
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.c_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.material.SnackbarData
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.savedstate.serialization.SavedStateConfiguration
import buttons.NextButtonLayout
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import app.charging.schedule.ConstraintMeasurePolicy
import app.theme.OkColors
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotification
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import evcards.StationCardLayout
import helpcontact.HelpContact
import tooltip.TooltipStyle
import homeappswitch.HomeAppSwitchLayout
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.serialization.KSerializer
import app.map3.p
import shape.dk.okbil.pages.find.ev_charging.popover.confirmation.EVConfirmationUiState
import shape.dk.okbil.pages.shared.PresentNotificationComponent
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import app.ui.common.VSpacer as VerticalSpacer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.LocalContentColor
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose9.TopBar
import app.consumption.action.BrareRixAction
import app.guide.GuideItem
import app.ui.common.HSpacer
import app.widgets.data.SmallEVWidgetData
import app.widgets.data.SmallParkingWidgetData
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.selection.addPlatformTextContextMenuItems
import androidx.compose.foundation.text.textItem
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserver
import androidx.compose.runtime.composeImmediateRuntimeError
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.lambdas2.MiniCardPage
import app.compose.lambdas2.lockTitleResId
import app.compose.lambdas2.populateInlinePopupHeader
import app.evcharging.ui.ConnectorDescription
import arrival.ArrivalButtonPopupContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.scale
import androidx.savedstate.serialization.encodeToSavedState
import app.availability.AvailabilityView
import app.permission.Availability2
import com.google.maps.android.compose.LocalCameraPositionState
import com.google.maps.android.compose.MapClickListenerUpdater
import com.google.maps.android.compose.MapUpdater
import com.google.maps.android.compose.MapUpdaterState
import app.compose.map.BrandBadge
import app.compose.map.RestrictedBrandBadge
import badges.ChargeNowBrandBadge
import coil3.compose.AsyncImage
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade

// One Function2 body shared by several lambdas: a picks the body that runs, b and c are its captured values.
@Suppress("UNCHECKED_CAST")
class i(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function2<Any?, Any?, Any?> {

    // Runs a composable body on the caller's composer: p1 is the Composer and p2 the changed
    // flags, as a composable lambda receives them. The body is skipped when the low two bits of
    // the flags equal 2 (the caller reports no input changed); the Compose compiler generates that
    // check again for the lambda. Every composable body in this class runs through here.
    private fun composeBody(p1: Any?, p2: Any?, body: @Composable () -> Unit): Any? {
        (body as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
        return Unit
    }

    private fun a(p1: Any?, p2: Any?): Any? {
        val onBack = this.b as Function0<Unit>
        val selectedIndex = this.c as MutableIntState
        // dk.brarono.profile.home_app_switch.HomeAppSwitchScreen (HomeAppSwitchScreen.kt:59)
        return composeBody(p1, p2) {
            // Remembered with no key, so the lambda built around the first selectedIndex instance
            // is kept for as long as this slot lives. Later instances passed in through c are not
            // picked up.
            val onSelect = remember { { index: Int -> selectedIndex.intValue = index } }
            HomeAppSwitchLayout.content(onBack, onSelect)
        }
    }

    private fun b(p1: Any?, p2: Any?): Any? {
        val context = this.b as Context
        val widgetState = this.c as SmallEVWidgetData
        // dk.brarono.appwidgets.ui.small.ev.remote.states.ActiveChargingState (ActiveChargingState.kt:40)
        return composeBody(p1, p2) {
            // The power value is formatted into the string resource, so the resource must accept a
            // format argument of that type.
            val powerText: String = context.getString(R.string.ev_widget_charger_power, widgetState.widgetEvData.power)
            // Glance text for the power line: 16sp, normal weight, widget_ev_text color.
            androidx.glance.text.Text(powerText,
                style = TextStyle(color = q1_2.b(R.color.widget_ev_text), fontSize = 16.sp,
                    fontWeight = FontWeight.Normal))
            val chargedText: String = context.getString(R.string.ev_widget_charged_kwh,
                widgetState.widgetEvData.chargedInKWh)
            // Glance text for the charged line: 12sp, medium weight, the same color as the power
            // line.
            androidx.glance.text.Text(chargedText,
                style = TextStyle(color = q1_2.b(R.color.widget_ev_text), fontSize = 12.sp,
                    fontWeight = FontWeight.Medium))
        }
    }

    private fun c(p1: Any?, p2: Any?): Any? {
        val snackbarData = this.b as SnackbarData
        val onAction = this.c as Function0<Unit>
        // dk.brarono.common.ui.components.ComposeSnackbar (ComposeSnackbar.kt:27)
        return composeBody(p1, p2) {
            val actionLabel = snackbarData.actionLabel
            // The button exists only while the snackbar has an action label. Its click lambda is
            // rebuilt when onAction changes, so the button never calls an onAction that was
            // replaced.
            if (actionLabel != null) {
                androidx.compose.material.TextButton(onClick = remember(onAction) { { onAction() } }) {
                    androidx.compose.material.Text(actionLabel)
                }
            }
        }
    }

    private fun f(p1: Any?, p2: Any?): Any? {
        val painter = this.b as Painter?
        val content = this.c as @Composable () -> Unit
        // dk.brarono.profile.user.okservices.ui.ServiceCard (PromotionViewContainer.kt:67)
        return composeBody(p1, p2) {
            // TopStart alignment with propagateMinConstraints off, so children keep their own size
            // inside the box.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // With a null painter only content is shown.
                if (painter != null) {
                    // matchParentSize makes the image take the box's size without affecting it, so
                    // the box is sized by content. FillBounds stretches the image to those bounds
                    // regardless of its aspect ratio.
                    Image(painter, null, Modifier.matchParentSize(), contentScale = ContentScale.FillBounds)
                }
                content()
            }
        }
    }

    private fun g(p1: Any?, p2: Any?): Any? {
        // Not a composable: p1 is the dialog builder and p2 the activity. The argument order must
        // match configureDialog.
        return PresentNotificationComponent.configureDialog(this.b as LocalNotification,
            this.c as PresentNotificationComponent, p1 as AlertDialog.Builder, p2 as BaseActivity)
    }

    private fun h(p1: Any?, p2: Any?): Any? {
        val context = this.b as Context
        val widgetState = this.c as SmallParkingWidgetData
        // dk.brarono.appwidgets.ui.small.parking.states.ActiveParkingState (ActiveParkingState.kt:24)
        return composeBody(p1, p2) {
            // The expiration text is formatted into the resource string. It is a single Glance
            // line at 18sp, normal weight.
            val expirationText: String = context.getString(R.string.small_parking_widget_expiration_title,
                widgetState.widgetParkingData.expirationText)
            androidx.glance.text.Text(expirationText,
                style = TextStyle(color = q1_2.b(R.color.widget_parking_text), fontSize = 18.sp,
                    fontWeight = FontWeight.Normal))
        }
    }

    private fun i(p1: Any?, p2: Any?): Any? {
        val help = this.b as GuideItem
        val onClick = this.c as Function0<Unit>
        // dk.brarono.evcharging.home.feature.settings.screens.chargersettings.ui.HomeChargingHelpModuleCard
        // (ChargerGuidesSection.kt:128)
        return composeBody(p1, p2) {
            // The outer node is a row, centered vertically. It holds the text column (a weighted
            // column with a card), a 6dp spacer and a fixed 87dp image.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 gives the text column all width left after the 6dp spacer and the 87dp
                // image. Padding is start 20, top 28, bottom 20. End uses the default, so the
                // column touches the spacer. SpaceBetween pushes the text block to the top and the
                // card to the bottom of the column.
                Column(
                    Modifier.weight(1f).padding(start = 20.dp, top = 28.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The inner column holds title and description, 4dp apart.
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                        androidx.compose.material.Text(stringResource(help.titleRes),
                            color = ThemeAccess.appCviColors.textPrimary, style = ThemeAccess.typography.title)
                        androidx.compose.material.Text(stringResource(help.subtitleRes),
                            color = ThemeAccess.appCviColors.textSecondary, style = ThemeAccess.typography.subtitle)
                    }
                    Spacer(Modifier.height(16.dp))
                    // Elevation is 0dp, so the card is set apart only by cardBackground and the
                    // card shape. onClick fires from the card, not the row.
                    androidx.compose.material.Card(
                        onClick = onClick,
                        shape = ThemeAccess.shapes.card,
                        backgroundColor = ThemeAccess.appCviColors.cardBackground,
                        elevation = 0.dp
                    ) {
                        // The card's label: read more, in the text button colour.
                        androidx.compose.material.Text(stringResource(R.string.read_more),
                            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            color = ThemeAccess.appCviColors.buttonTextColor, style = ThemeAccess.typography.buttonText)
                    }
                }
                HSpacer(6.dp)
                // Fixed 87dp width. Crop fills the row's height and cuts off whatever overflows.
                Image(painterResource(help.iconRes), null, Modifier.width(87.dp), contentScale = ContentScale.Crop)
            }
        }
    }

    private fun j(p1: Any?, p2: Any?): Any? {
        val formatter = this.b as Function1<BrareRixAction, Unit>
        val onClick = this.c as Function0<Unit>
        // dk.brarono.consumption_overview_feature.ui.views.BrareRix (BrareRix.kt:82): the screen's
        // top bar.
        return composeBody(p1, p2) {
            // b holds the events callback and c the back handler. The top bar takes them in the
            // opposite order, onBack first.
            TopBar(onBack = onClick, onTitleClick = formatter)
        }
    }

    private fun k(p1: Any?, p2: Any?): Any? {
        val style = this.b as TooltipStyle
        val arrowShape = this.c as GenericShape
        // dk.brarono.common.ui.components.hintbox.TooltipImpl (TooltipBase.kt:153)
        return composeBody(p1, p2) {
            val arrowWidth = style.tipWidth
            val arrowHeight = style.tipHeight
            // Width is the larger and height the smaller of the two arrow sizes, so the box is
            // always wider than tall. Example: arrowWidth 8dp and arrowHeight 16dp give a 16×8dp
            // box.
            val arrowSize = Modifier.size(maxOf(arrowWidth, arrowHeight), minOf(arrowWidth, arrowHeight))
            // The outline-colored arrow is drawn first, shifted 1dp towards its tip. The same-sized
            // arrow in the tooltip's color is drawn after it, unshifted, so only a rim of the
            // outline shows around it.
            Box(arrowSize.offset { IntOffset(0, -1.dp.roundToPx()) }
                .background(ThemeAccess.palette.outline, arrowShape))
            Box(arrowSize.background(style.color, arrowShape))
        }
    }

    private fun l(p1: Any?, p2: Any?): Any? {
        val style = this.b as TooltipStyle
        val content = this.c as @Composable RowScope.() -> Unit
        // dk.brarono.common.ui.components.hintbox.TooltipImpl (TooltipBase.kt:198)
        return composeBody(p1, p2) {
            val cornerRadius = style.cornerRadius
            val backgroundColor = style.color
            // The tooltip is at least as wide as the longer arrow side plus both corner radii, and
            // at most style.maxWidth. Example: arrow sides 16 and 8 with corner radius 8 give a
            // minimum of 16 + 16 = 32dp.
            val modifier = Modifier
                .shadow(4.dp, RoundedCornerShape(cornerRadius))
                .widthIn(min = maxOf(style.tipWidth, style.tipHeight) + cornerRadius * 2, max = style.maxWidth)
                .background(backgroundColor, RoundedCornerShape(cornerRadius))
                .padding(style.contentPadding)
            // The row centers its content on both axes.
            Row(modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // The content color is derived from the tooltip's background, so text inside
                // contrasts with it without setting its own color. The row scope is passed through
                // so content can use row modifiers.
                CompositionLocalProvider(LocalContentColor provides contentColorFor(backgroundColor)) {
                    content()
                }
            }
        }
    }
    /**
     * Dispatches on a. Kinds 0–2, 11, 17, 21 and 22 forward to other functions or write into an
     * array. Kinds 16, 18–20 and 23–28 call the private bodies above. Kinds 3–10, 12–15 and any
     * value outside 0–28, negative ones included, are handled here. Each kind assumes fixed types
     * for b, c, p1 and p2; any other type throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.a
        val second = this.c
        val first = this.b
        // Runs a composable kind's body with the composer (p1) and change flags (p2) this lambda
        // was invoked with; the Compose compiler makes the body's groups and skipping.
        fun composeCase(content: @Composable () -> Unit): Any? {
            (content as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
            return Unit
        }
        // Kind 2's removal of one slot's data: the slot must hold the data the caller saw.
        fun removeSlotData(slots: SlotWriter, slotIndex: Int, data: Any) {
            val removed = slots.clear(slotIndex)
            if (data !== removed) {
                composeImmediateRuntimeError("Slot table is out of sync (expected $data, got $removed)")
            }
        }
        // Kind 0's items: the platform's text items around the text field's own. Each item runs
        // its action, closes the menu unless its close check says no, and sets the toolbar state.
        fun textFieldContextMenuItems(
            state: TextFieldSelectionState,
            coroutineScope: CoroutineScope,
            builder: TextContextMenuBuilderScope,
            context: Context,
        ): Any? {
            val visualText = state.textFieldState.visualText
            builder.addPlatformTextContextMenuItems(
                context,
                state.editable,
                visualText.text,
                visualText.selection,
                state.platformSelectionBehaviors,
            ) {
                fun textFieldItem(
                    item: TextContextMenuItems,
                    enabled: Boolean,
                    desiredState: TextToolbarState = TextToolbarState.None,
                    closePredicate: (() -> Boolean)? = null,
                    onClick: () -> Unit,
                ) {
                    textItem(context.resources, item, enabled) {
                        onClick()
                        if (closePredicate?.invoke() ?: true) close()
                        state.updateTextToolbarState(desiredState)
                    }
                }
                fun textFieldSuspendItem(item: TextContextMenuItems, enabled: Boolean, onClick: suspend () -> Unit) {
                    textFieldItem(item, enabled) {
                        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { onClick() }
                    }
                }
                separator()
                textFieldSuspendItem(TextContextMenuItems.Cut, state.canCut()) { state.cut() }
                textFieldSuspendItem(TextContextMenuItems.Copy, state.canCopy()) { state.copy(state.textToolbarShown) }
                textFieldSuspendItem(TextContextMenuItems.Paste, state.canPaste()) { state.paste() }
                textFieldItem(
                    TextContextMenuItems.SelectAll,
                    state.canSelectAll(),
                    TextToolbarState.Selection,
                    { !state.textToolbarShown },
                ) { state.selectAll() }
                if (Build.VERSION.SDK_INT >= 26) {
                    textFieldItem(TextContextMenuItems.Autofill, state.canAutofill()) { state.autofill() }
                }
                separator()
            }
            return Unit
        }
        when (kind) {
            0 -> {
                val selectionState = first as TextFieldSelectionState
                val scope = second as CoroutineScope
                val menuScope = p1 as TextContextMenuBuilderScope
                // p2 is the Context and p1 the menu scope: the text field's own context menu items
                // (cut, copy, paste, select all, autofill) between two separators.
                return textFieldContextMenuItems(selectionState, scope, menuScope, p2 as Context)
            }
            1 -> {
                // The carousel's page scroll animation step: scrolls by the distance the animated
                // value moved since the last step.
                val previousValue = first as Ref.FloatRef
                val scrollScope = second as LazyLayoutScrollScope
                val currentValue = p1 as Float
                p2 as Float
                previousValue.element += scrollScope.scrollBy(currentValue - previousValue.element)
                return Unit
            }
            // p2 is passed through uncast.
            2 -> {
                // The slot table's deactivation of one remembered slot: node callbacks are told
                // they deactivate, remember observers (except reusable ones) and recompose scopes
                // are removed from the slot and released.
                val rememberManager = first as RememberManager
                val slots = second as SlotWriter
                val slotIndex = p1 as Int
                val data = p2
                when (data) {
                    is ComposeNodeLifecycleCallback -> rememberManager.deactivating(data)
                    is RememberObserverHolder -> if (data.wrapped !is ReusableRememberObserver) {
                        removeSlotData(slots, slotIndex, data)
                        rememberManager.forgetting(data)
                    }
                    is RecomposeScopeImpl -> {
                        removeSlotData(slots, slotIndex, data)
                        data.release()
                    }
                }
                return Unit
            }
            3 -> {
                val content = first as @Composable (Modifier) -> Unit
                val animatable = second as Animatable<*, *>
                // MicroOnboardingFinishedScreen.kt:215
                return composeCase {
                    // Padding grows linearly with the animated value. Example: a value of 0.5
                    // gives 12dp, and a value of 1 gives 24dp. The value must be a Number.
                    content(Modifier.padding(((animatable.value as Number).toFloat() * 24).dp))
                }
            }
            4 -> {
                val content = first as @Composable (Color) -> Unit
                val colorState = second as State<*>
                // ArrivalButton (ArrivalSortingButtons.kt:222)
                return composeCase {
                    // The state must hold a Color.
                    content(colorState.value as Color)
                }
            }
            5 -> {
                val visibleState = first as MutableTransitionState<Boolean>
                val onDismiss = second as Function0<Unit>
                // ArrivalSortingEvPopup (ArrivalSortingEvPopup.kt:64)
                return composeCase {
                    // Both transitions are default fades. Tapping the content dismisses.
                    AnimatedVisibility(
                        visibleState = visibleState,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        ArrivalButtonPopupContent(Modifier, onDismiss)
                    }
                }
            }
            6 -> {
                val station = first as EVChargingStation
                val location = second as EVChargingLocation
                // EVRemoteModuleLayout.kt:201
                return composeCase {
                    // The station card always gets the "available" string. The station and
                    // location come from b and c unchanged.
                    StationCardLayout.stationCard(station, location, stringResource(R.string.available))
                }
            }
            7 -> {
                val protocol = first as StationProtocol
                val onSelect = second as Function1<Any?, Unit>
                // FuelModuleLayout.kt:79
                return composeCase {
                    val text = stringResource(R.string.onboarding_start)
                    // The click lambda is rebuilt when protocol or onSelect changes.
                    val onClick = remember(protocol, onSelect) { { onSelect(protocol) } }
                    // The button padding is 20dp horizontal and 12dp vertical.
                    NextButtonLayout.nextButton(
                        text = text,
                        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
                        onClick = onClick,
                    )
                }
            }
            8 -> {
                val onClick = first as Function0<Unit>
                val charger = second as RennoFenCharger
                // HomeChargerMiniCardChargerCard (RennoFenMiniCardLayout.kt:179)
                return composeCase {
                    // Padding is start 14, top 10, end 14, bottom 14.
                    Column(
                        modifier = Modifier
                            .clickable { onClick() }
                            .padding(start = 14.dp, top = 10.dp, end = 14.dp, bottom = 14.dp),
                    ) {
                        // A null charger name shows as an empty title, not as a missing line.
                        // Single line, no soft wrap, ellipsized when too long. The same medium
                        // weight and label color are used as for the status line.
                        androidx.compose.material.Text(
                            text = charger.name ?: "",
                            color = ThemeAccess.appCviColors.labelColor,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                            style = ThemeAccess.typography.body,
                        )
                        // Bottom padding of 14dp only.
                        androidx.compose.material.Text(
                            text = stringResource(charger.lockTitleResId()),
                            modifier = Modifier.padding(bottom = 14.dp),
                            color = ThemeAccess.appCviColors.labelColor,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                            style = ThemeAccess.typography.body,
                        )
                        // A charger with no first connector shows no connector line.
                        charger.connectors.firstOrNull()?.let { connector ->
                            ConnectorDescription(connector, true, true, Modifier)
                        }
                    }
                }
            }
            9 -> {
                val cardState = first as MiniCardPage
                val label = second as String
                // RennoFenMiniCardLayout.kt:97
                return composeCase {
                    // The header spans the card's width: this card's page and its title.
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        populateInlinePopupHeader(cardState, label)
                    }
                }
            }
            10 -> {
                val permissionState = first as Availability2
                val onRequest = second as Function0<Unit>
                val body: @Composable () -> Unit = {
                    // Full width, height from the minimum intrinsic height, then an aspect ratio
                    // of 1.8. Example: 360dp wide gives 200dp tall.
                    Box(
                        modifier = l5_2.g(Modifier.fillMaxWidth().height(IntrinsicSize.Min), 16)
                            .aspectRatio(1.8f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Scaling by 1.3 draws the background 30% larger than the box. At 360dp
                        // wide it is drawn at 468dp and overflows the edges.
                        Image(
                            painter = painterResource(R.drawable.image_background_location_permission),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().scale(1.3f),
                        )
                        // The column is centered in the box with 20dp horizontal padding. Vertical
                        // padding uses its default.
                        Column(
                            modifier = Modifier.align(Alignment.Center).padding(horizontal = 20.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // A 40dp circle with an 8dp shadow. Ambient and spot shadow colors are
                            // both the palette's shadow.
                            Box(
                                modifier = Modifier.size(40.dp).shadow(
                                    elevation = 8.dp,
                                    shape = CircleShape,
                                    clip = false,
                                    ambientColor = ThemeAccess.colors.palette.shadow,
                                    spotColor = ThemeAccess.colors.palette.shadow,
                                ),
                                contentAlignment = Alignment.Center,
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.icon_location_permission_arrow),
                                    contentDescription = null,
                                )
                            }
                            VerticalSpacer(12.dp)
                            // The content animates whenever permissionState changes. The label
                            // string names the transition.
                            AnimatedContent(targetState = permissionState, label = "locationPermission") { state ->
                                AvailabilityView(state, onRequest)
                            }
                        }
                    }
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            11 -> {
                val contexts = first as Array<CoroutineContext?>
                val index = second as Ref.IntRef
                // p1 is ignored. Only the element is stored.
                val element = p2 as CoroutineContext.Element
                // Writes at the current index, then advances it. Example: index 0 stores into
                // contexts[0] and leaves index at 1. The array needs a free slot for every call,
                // or ArrayIndexOutOfBoundsException is thrown.
                contexts[index.element++] = element
                return Unit
            }
            12 -> {
                val maxLength = first as Ref.IntRef
                val nameState = second as MutableState<*>
                val body: @Composable () -> Unit = {
                    // A fixed color marks the counter only when the name is exactly maxLength
                    // long. Any other length uses the theme text color.
                    val counterColor = if ((nameState.value as String).length == maxLength.element) {
                        Color(4292542491L)
                    } else {
                        ThemeAccess.appCviColors.textPrimary
                    }
                    // Remaining characters as text. Example: maxLength 20 and a 6-character name
                    // give "14". A name longer than the limit shows a negative number.
                    val remaining = (maxLength.element - (nameState.value as String).length).toString()
                    // The counter sits in the name field, on the field's background.
                    androidx.compose.material.Text(
                        text = remaining,
                        modifier = Modifier.background(ThemeAccess.colors.palette.fieldBackground),
                        color = counterColor,
                    )
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            13 -> {
                val contact = first as HelpContact
                val context = second as Context
                val body: @Composable () -> Unit = {
                    // A constraint layout with 17dp padding: the contact's title over its value.
                    // Tapping it opens the contact through the context.
                    ConstraintLayout(
                        modifier = Modifier.padding(17.dp).clickable { contact.open(context) },
                    ) {
                        val (titleRef, valueRef) = createRefs()
                        androidx.compose.material.Text(
                            text = contact.title,
                            modifier = Modifier.constrainAs(titleRef) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            },
                            style = ThemeAccess.cviTypography.title,
                        )
                        androidx.compose.material.Text(
                            text = contact.value,
                            modifier = Modifier.constrainAs(valueRef) {
                                top.linkTo(titleRef.bottom)
                                start.linkTo(parent.start)
                            },
                            style = ThemeAccess.cviTypography.body,
                        )
                    }
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            14 -> {
                // The map subcomposition's content (maps-compose launchSubcomposition): the map
                // updater applies the state to the map under the map applier, then the click
                // listeners, then content with the camera position state provided.
                val mapState = first as MapUpdaterState
                val content = second as @Composable () -> Unit
                val body: @Composable () -> Unit = {
                    MapUpdater(mapState)
                    MapClickListenerUpdater()
                    // Child content reads the current camera position state through
                    // LocalCameraPositionState.
                    CompositionLocalProvider(
                        LocalCameraPositionState provides mapState.cameraPositionState,
                        content = content,
                    )
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            15 -> {
                val title = first as String
                val subtitle = second as String
                val body: @Composable () -> Unit = {
                    // Title and subtitle go straight to the header. No remembered state is
                    // involved.
                    AccessGroupHeader.header(title, subtitle, null)
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            16 -> return a(p1, p2)
            // The serializable saver's save: p2, the value, is encoded with the serializer and
            // configuration into a saved state. p1, the saver scope, is not used.
            17 -> return encodeToSavedState(first as KSerializer<Any>, p2 as Any, second as SavedStateConfiguration)
            18 -> return b(p1, p2)
            19 -> return c(p1, p2)
            20 -> return f(p1, p2)
            // Content for the confirmation screen is composed with the state in b and the callback
            // in c: the header's dismiss button, a close icon on the first page and a back icon on
            // later ones, calling the callback when tapped.
            21 -> {
                val state = first as EVConfirmationUiState
                val onDismissClicked = second as Function0<Unit>
                val body: @Composable () -> Unit = {
                    val icon = when (state.isFirstPage) {
                        true -> dk.brarono.okbilistkit.R.drawable.icon_navbar_close
                        else -> dk.brarono.okbilistkit.R.drawable.icon_navbar_back
                    }
                    androidx.compose.material3.IconButton(onClick = onDismissClicked, modifier = Modifier.padding(2.dp)) {
                        androidx.compose.material3.Icon(
                            painter = painterResource(icon),
                            contentDescription = "Close",
                            modifier = Modifier.size(24.dp),
                            tint = ThemeAccess.colors.neutral.icon,
                        )
                    }
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            // The station details header's circled badge (EVChargingStationsScreen's HeaderIcons):
            // the badge's image loaded with the context, or its text where it has no image.
            22 -> {
                val brandBadge = first as BrandBadge
                val context = second as Context
                val body: @Composable () -> Unit = {
                    // Only a charge-now or restricted badge reaches this content. Any other badge
                    // throws here.
                    val (imageUrl, text) = when (brandBadge) {
                        is ChargeNowBrandBadge -> brandBadge.imageUrl to brandBadge.text
                        is RestrictedBrandBadge -> brandBadge.logoLink to brandBadge.organizationName
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A badge without an image URL shows its text in the circle instead.
                    if (imageUrl == null) {
                        androidx.compose.material.Text(text = text, style = ThemeAccess.cviTypography.label)
                    } else {
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(imageUrl)
                                .crossfade(true)
                                .build(),
                            contentDescription = null,
                            imageLoader = context.imageLoader,
                            modifier = Modifier
                                .size(54.dp)
                                .padding(10.dp),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            23 -> return g(p1, p2)
            24 -> return h(p1, p2)
            25 -> return i(p1, p2)
            26 -> return j(p1, p2)
            27 -> return k(p1, p2)
            28 -> return l(p1, p2)
            else -> {
                val content = first as @Composable RowScope.() -> Unit
                val rowScope = second as RowScope
                val body: @Composable () -> Unit = {
                    // Reached for kind 29, which l creates, and for any kind outside 0–28. The row
                    // scope is passed through so content can use row modifiers.
                    rowScope.content()
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
        }
    }
}
